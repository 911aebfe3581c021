/*
 * Holds one activated boost with its cost, duration in hours, start and expiry strings, and
 * optional author and post data. It derives a display label for what the boost targets.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostActivation(
    val id: Int,
    val code: BoostTypeCode?,
    val title: String,
    val description: String,
    val benefits: List<String>,
    val category: BoostCategory?,
    val effect: BoostEffect?,
    val targetKind: BoostTargetKind?,
    val cost: Int,
    val durationHours: Int,
    val authorSlug: String?,
    val authorName: String?,
    val postId: Int?,
    val postSlug: String?,
    val postLink: String?,
    val startedAt: String?,
    val expiresAt: String?
) {
    /**
     * The branches are checked in order, so a post link wins over author name. For example, a
     * CHANNEL boost of POST kind with a link gives "Post: …". The label is null when the field a
     * branch needs is blank.
     */
    val goalLabel: String?
        get() = when {
            targetKind == BoostTargetKind.POST && !postLink.isNullOrBlank() -> "Post: $postLink"
            category == BoostCategory.CHANNEL && !authorName.isNullOrBlank() -> "Channel: $authorName"
            category == BoostCategory.LOGBOOK && !authorName.isNullOrBlank() -> "Logbook: $authorName"
            else -> null
        }
}
