/*
 * Pairs the number of onboarding items in one category with how many are completed.
 */
package com.alvetec.domain.domain.model.onboarding

data class OnboardingCategoryProgress(
    val total: Int,
    val completed: Int
)
