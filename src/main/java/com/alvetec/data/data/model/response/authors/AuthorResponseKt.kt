/*
 * Maps the network AuthorResponse to the domain Author. Enum-like strings are parsed without
 * throwing, and missing optional values are replaced with defaults such as false, 0 or an empty
 * string.
 */
@file:JvmName("AuthorResponseKt")

package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.data.data.model.response.toCounters
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.repository.poster.PosterType

import java.util.Locale

/**
 * Each enum parse falls back to a fixed value on an unknown string. The nested owner_author is
 * converted by calling this same function recursively.
 */
fun AuthorResponse.toAuthor(): Author {
    val type = type?.let {
        try {
            // Uppercasing with Locale.US keeps the result independent of the device language; for
            // example, "user" becomes "USER" before valueOf.
            PosterType.valueOf(it.uppercase(Locale.US))
        } catch (e: IllegalArgumentException) {
            // valueOf throws IllegalArgumentException for names outside PosterType; that becomes
            // null, and the elvis then falls back to USER.
            null
        }
    } ?: PosterType.USER

    // verified is true when the flag is true or when verification_status is "confirmed". A null or
    // unlisted status maps to UNKNOWN.
    return Author(
        id = id,
        type = type,
        name = name,
        canonicalName = canonicalName,
        slug = slug.orEmpty(),
        counters = counters?.toCounters(),
        rating = rating ?: 0,
        promoted = promoted ?: false,
        verified = verified == true || verification_status.orEmpty() == "confirmed",
        verificationStatus = when (verification_status) {
            "being_checked" -> AuthorVerificationStatus.being_checked
            "not_checked" -> AuthorVerificationStatus.not_checked
            "confirmed" -> AuthorVerificationStatus.confirmed
            "rejected" -> AuthorVerificationStatus.rejected
            else -> AuthorVerificationStatus.UNKNOWN
        },
        isOnline = isOnline ?: false,
        subscription = subscription.let {
            try {
                // Same uppercase-then-valueOf parse; any unmatched subscription string yields
                // NOT_AVAILABLE.
                SubscriptionStatus.valueOf(it.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: SubscriptionStatus.NOT_AVAILABLE,
        role = role.let {
            try {
                // Any unmatched role string yields AuthorRole.NONE.
                AuthorRole.valueOf(it.uppercase(Locale.US))
            } catch (e: IllegalArgumentException) {
                null
            }
        } ?: AuthorRole.NONE,
        isAssigned = isAssigned ?: false,
        isMuted = isMuted ?: false,
        isBlocked = isBlocked ?: false,
        isVendor = isVendor ?: false,
        description = description ?: "",
        picture = picture?.toTusMedia(),
        url = url,
        cover = cover?.toTusMedia(),
        position = position ?: 0,
        ownership = ownership,
        vehicleStatus = vehicle_status,
        owner_author = owner_author?.toAuthor(),
        common_followers = common_followers?.map { it.toAuthorCommonFollower() },
        matrix_id = matrix_id,
        isNeedShowReviewLB = showReviewToast ?: false
    )
}
