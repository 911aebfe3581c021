/*
 * Bundles a task list with its overall progress as one result.
 */
package com.alvetec.domain.domain.model.onboarding

data class OnboardingTasksData(
    val tasks: List<OnboardingTask>,
    val progress: OnboardingTasksProgress
)
