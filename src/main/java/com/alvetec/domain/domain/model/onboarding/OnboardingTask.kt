/*
 * Immutable snapshot of one onboarding task: its category and call-to-action, mPoints, sort
 * position, completion and toast state, plus nullable ids of a target logbook or channel.
 */
package com.alvetec.domain.domain.model.onboarding

data class OnboardingTask(
    val id: Int,
    val text: String,
    val explanation: String,
    val category: OnboardingTaskCategory,
    val ctaType: OnboardingTaskCtaType,
    val mPoints: Int,
    val sortOrder: Int,
    val richToastTitle: String,
    val richToastText: String,
    val completed: Boolean,
    val richToastDismissed: Boolean,
    val targetLogbookId: Int?,
    val targetLogbookAuthorSlug: String?,
    val targetChannelId: Int?
)
