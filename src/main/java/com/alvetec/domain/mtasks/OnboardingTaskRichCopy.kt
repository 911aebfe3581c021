/*
 * Supplies rich toast copy for onboarding tasks, with built-in English text for two CTA types and
 * the task's own fields for all others.
 */
package com.alvetec.domain.mtasks

import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType

/** Заголовок/текст rich-тоста задачи; остальные задачи — [OnboardingTask.richToastTitle] и [OnboardingTask.richToastText]. */
object OnboardingTaskRichCopy {

    fun title(task: OnboardingTask): String = when (task.ctaType) {
        OnboardingTaskCtaType.CREATE_CHANNEL_POST -> "First entry published!"

        OnboardingTaskCtaType.ADD_CHANNEL_COVER -> "Stylish channel!"

        else -> task.richToastTitle
    }

    /**
     * For the two built-in cases, the task's mPoints value is placed into the text. All other
     * tasks get their richToastText passed through normalizeBody.
     */
    fun body(task: OnboardingTask): String {
        val points = task.mPoints
        return when (task.ctaType) {
            OnboardingTaskCtaType.CREATE_CHANNEL_POST ->
                "Your channel is live! You've received $points MPoints. " +
                    "Keep sharing updates to engage with the community."
            OnboardingTaskCtaType.ADD_CHANNEL_COVER ->
                "You've set a channel cover and earned $points MPoints. " +
                    "A great visual makes your car's story much more attractive."
            else -> normalizeBody(task.richToastText)
        }
    }

    /**
     * Removes trailing whitespace and at most one final period: "Done.  " becomes "Done", and
     * "Wait..." becomes "Wait..".
     */
    fun normalizeBody(text: String): String =
        text.trimEnd().removeSuffix(".").trimEnd()
}
