/*
 * Models a poster (user, channel or logbook) as a serializable data item and derives display
 * values from its fields. The avatar getters choose between picture and cover by poster type, and
 * getAnyExistingImage chains them as a fallback. getAuthorName builds a display name, optionally
 * shortened. The companion supplies placeholder instances, and anonymousCoAuthor is made by
 * copying empty().
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.Counters
import com.alvetec.domain.domain.model.base.BaseItem
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toRedesignLogbookOwnershipStatus

import java.io.Serializable

data class Author(
    override val id: Int,
    val type: PosterType,
    val name: String,
    val canonicalName: String,
    val slug: String,
    val counters: Counters?,
    val rating: Int,
    val promoted: Boolean,
    val verified: Boolean,
    val verificationStatus: AuthorVerificationStatus,
    val isOnline: Boolean,
    val subscription: SubscriptionStatus,
    val role: AuthorRole,
    val isAssigned: Boolean,
    val isMuted: Boolean,
    val isBlocked: Boolean,
    val isVendor: Boolean,
    val description: String,
    val picture: TusMedia?,
    val url: String,
    val cover: TusMedia?,
    val position: Int,
    val ownership: Int?,
    val vehicleStatus: Int?,
    val owner_author: Author?,
    val common_followers: List<AuthorCommonFollower>?,
    val matrix_id: String?,
    var isNeedShowReviewLB: Boolean = false
) : BaseItem, Serializable {

    /**
     * Checks the cover's id rather than the cover itself, so a cover object with a null id counts
     * as not set.
     */
    fun isLogbookCoverSet() = cover?.id != null

    fun getMainAvatarBig(): TusMedia? = when (type) {
        PosterType.USER -> picture
        // A channel uses its cover only when the cover has an id; otherwise it uses picture, even
        // if picture is null.
        PosterType.CHANNEL -> if (cover?.id != null) cover else picture
        PosterType.LOGBOOK -> cover
    }

    fun getMainAvatarCircle(): TusMedia? = when (type) {
        PosterType.USER -> picture
        // Prefers a picture with an id, then a cover with an id, and otherwise falls back to
        // picture, which may be null or lack an id.
        PosterType.CHANNEL -> when {
            picture?.id != null -> picture
            cover?.id != null -> cover
            else -> picture
        }
        PosterType.LOGBOOK -> cover
    }

    /**
     * Returns the image the main avatar does not use: cover for users and picture for channels and
     * logbooks.
     */
    fun getSecondAvatar(): TusMedia? = when (type) {
        PosterType.USER -> cover
        PosterType.CHANNEL -> picture
        PosterType.LOGBOOK -> picture
    }

    /**
     * A null ownership maps to null, which never equals FORMER, so the result is false.
     */
    fun isLogbookFormerRide(): Boolean = vehicleStatus != null &&
            vehicleStatus == RedesignLogbookOwnership.MY.serverValue &&
            ownership?.toRedesignLogbookOwnershipStatus() == RedesignLogbookOwnershipStatus.FORMER

    /**
     * For a logbook with no cover, this falls through to its picture.
     */
    fun getAnyExistingImage(): TusMedia? = getMainAvatarBig() ?: getSecondAvatar()

    fun getAuthorName(maxLength: Int? = null): AuthorName {
        return AuthorName(
            slug = slug,
            posterType = type,
            name = when (maxLength) {
                // Shortens canonicalName, not name. For example, "Mountain" with maxLength 5
                // becomes "Mount…", so the result is maxLength plus one characters.
                null -> canonicalName
                else -> if (canonicalName.length > maxLength) canonicalName.take(maxLength) + "\u2026" else canonicalName
            },
            isVerified = verified
        )

    }

    /**
     * True only for a logbook whose owner has a slug different from slugToCheck; a missing owner
     * or slug gives false.
     */
    fun isLogbookSubOwnerAuthor(slugToCheck: String) =
        type == PosterType.LOGBOOK && owner_author?.slug?.let { it != slugToCheck } ?: false

    companion object {
        /**
         * Placeholder with id -1 and slug "no_slug"; ownership and vehicleStatus are 0 rather than
         * null.
         */
        fun empty() = Author(
            id = -1,
            type = PosterType.LOGBOOK,
            name = "",
            canonicalName = "",
            slug = "no_slug",
            counters = null,
            rating = 0,
            promoted = false,
            verified = false,
            verificationStatus = AuthorVerificationStatus.UNKNOWN,
            isOnline = false,
            subscription = SubscriptionStatus.PRIVATE,
            role = AuthorRole.NONE,
            isAssigned = false,
            isMuted = false,
            isBlocked = false,
            isVendor = false,
            description = "",
            picture = null,
            url = "",
            cover = null,
            position = 0,
            ownership = 0,
            vehicleStatus = 0,
            owner_author = null,
            common_followers = null,
            matrix_id = null
        )

        /**
         * Keeps every field of empty() that is not overridden, but changes the id to -3, the type
         * to user and the slug to an empty string.
         */
        fun anonymousCoAuthor() = empty().copy(
            id = -3,
            type = PosterType.USER,
            name = "Anonymous",
            canonicalName = "Anonymous",
            slug = "",
            subscription = SubscriptionStatus.NOT_AVAILABLE,
            picture = null,
            url = "",
            cover = null
        )
    }
}
