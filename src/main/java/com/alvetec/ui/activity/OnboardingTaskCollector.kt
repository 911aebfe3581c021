/*
 * Collects onboarding tasks from a flow. For each emitted task, it opens a rich sheet through the
 * activity's navigator with the task's id, points, and the title and body built from it.
 */
package com.alvetec.ui.activity

import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.mtasks.OnboardingTaskRichCopy

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingTaskCollector(
    private val activity: MainActivity,
) : FlowCollector<OnboardingTask> {

    override suspend fun emit(value: OnboardingTask) {
        activity.appNavigator.showOnboardingTaskRichSheet(
            value.id,
            OnboardingTaskRichCopy.title(value),
            OnboardingTaskRichCopy.body(value),
            value.mPoints,
        )
    }
}
