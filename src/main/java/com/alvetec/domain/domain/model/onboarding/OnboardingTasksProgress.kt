/*
 * Holds onboarding task progress for the user, logbook and channel categories, plus an overall
 * total and optional author slugs. progressForCategory maps a category to its progress, with null
 * meaning overall, and percentForCategory turns that progress into a whole percent.
 */
package com.alvetec.domain.domain.model.onboarding

data class OnboardingTasksProgress(
    val overall: OnboardingCategoryProgress,
    val user: OnboardingCategoryProgress,
    val logbook: OnboardingCategoryProgress,
    val channel: OnboardingCategoryProgress,
    val primaryLogbookAuthorSlug: String?,
    val primaryChannelAuthorSlug: String?
) {
    fun progressForCategory(category: OnboardingTaskCategory?): OnboardingCategoryProgress = when (category) {
        null -> overall
        OnboardingTaskCategory.USER -> user
        OnboardingTaskCategory.LOGBOOK -> logbook
        OnboardingTaskCategory.CHANNEL -> channel
    }

    fun percentForCategory(category: OnboardingTaskCategory?): Int {
        val progress = progressForCategory(category)

        // A total of zero or less returns 0, so the division never divides by zero.
        if (progress.total <= 0) {
            return 0
        }

        // Integer division truncates: 3 of 4 gives 75, and 2 of 3 gives 66.
        return (progress.completed * 100) / progress.total
    }
}
