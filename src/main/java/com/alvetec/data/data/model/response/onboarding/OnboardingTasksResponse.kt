package com.alvetec.data.data.model.response.onboarding

/**
 * The onboarding task list with its progress; either may be absent.
 */
data class OnboardingTasksResponse(
    val tasks: List<OnboardingTaskResponse>? = null,
    val progress: OnboardingTasksProgressResponse? = null,
)
