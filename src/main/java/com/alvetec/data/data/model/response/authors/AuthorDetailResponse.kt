/*
 * Converts user, channel and logbook network responses into their domain models, filling absent
 * optional values with fixed defaults so the domain side gets concrete values for those fields.
 * Nested pieces such as location, media, handbook entries and crossposting data are handed to
 * converter extensions from sibling packages, each called only when its source value is present.
 * Logbook co-owner lists pass through a private converter that drops any entry lacking an id or a
 * convertible user. No state is shared between the functions, so they can be called in any order.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.common.toCity
import com.alvetec.data.data.model.response.common.toRegion
import com.alvetec.data.data.model.response.handbook.toHandbookGeneration
import com.alvetec.data.data.model.response.handbook.toHandbookModel
import com.alvetec.data.data.model.response.handbook.toV1
import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.data.data.model.response.settings.crossposting.toCrosspostingData
import com.alvetec.data.data.model.response.users.toCountry
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.domain.domain.model.author.LogbookSubOwnerEntry
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.toLogbookSubOwnerStatus
import com.alvetec.domain.domain.model.author.toUserDetailsHiddenStatus

/**
 * Points prefer mPoints over points and fall back to 0, so mPoints null with points 12 gives 12,
 * and both null gives 0. Missing invite and password-reset numbers become -1 rather than 0.
 * Missing completion flags (password, email, registration) become true, while missing popup,
 * profile-change and invite flags become false.
 */
fun UserDetailsResponse.toUserDetails(): UserDetails {
    return UserDetails(
        name = this.name,
        slug = this.slug,
        firstname = this.firstname,
        surname = this.surname,
        email = this.email,
        gender = this.gender,
        country = this.country?.toCountry(),
        region = this.region?.toRegion(),
        city = this.city?.toCity(),
        birthDate = this.birthDate,
        picture = this.picture?.toTusMedia(),
        unviewedInteractions = this.unviewedInteractions ?: 0,
        needChangeProfile = this.needChangeProfile ?: false,
        points = this.mPoints ?: this.points ?: 0,
        show_make_open_popup = this.show_make_open_popup ?: false,
        reset_password_after_days = this.reset_password_after_days ?: -1,
        hidden_status = this.hidden_status.toUserDetailsHiddenStatus(),
        invite_code = this.invite_code ?: "",
        can_invite = this.can_invite ?: false,
        max_invites_count = this.max_invites_count ?: -1,
        available_invites_count = this.available_invites_count ?: -1,
        is_password_filled = this.is_password_filled ?: true,
        is_email_filled = this.is_email_filled ?: true,
        is_registration_completed = this.is_registration_completed ?: true,
        socialInfo = this.social_info,
        crossposting_info = this.crossposting_info?.toCrosspostingData(),
    )
}

/**
 * Only the popup flag and the password-reset days get defaults here, using the same false and -1
 * as the user mapping; the other fields are copied unchanged.
 */
fun ChannelDetailsResponse.toChannelDetails(): ChannelDetails {
    return ChannelDetails(
        name = this.name,
        slug = this.slug,
        staffCount = this.staffCount,
        picture = this.picture?.toTusMedia(),
        series = this.series,
        isVendor = this.is_vendor,
        show_make_open_popup = this.show_make_open_popup ?: false,
        reset_password_after_days = this.reset_password_after_days ?: -1,
    )
}

/**
 * Returns null when the user is missing or when its author conversion gives null, since a
 * LogbookOwnerEntry needs an author.
 */
private fun LogbookSubOwnerResponse.toEntry(): LogbookOwnerEntry? {
    val user = user?.toAuthor() ?: return null
    return LogbookOwnerEntry(
        author = user,
        startedAt = startedAt,
        finishedAt = finishedAt,
    )
}

/**
 * Stricter than toEntry, because it needs both an id and a convertible user. For example, an id of
 * null yields null whatever the user holds. A missing status stays null instead of getting a
 * default.
 */
private fun LogbookSubOwnerResponse.toDetailedEntry(): LogbookSubOwnerEntry? {
    val entryId = id ?: return null
    val user = user?.toAuthor() ?: return null
    return LogbookSubOwnerEntry(
        id = entryId,
        author = user,
        status = status?.toLogbookSubOwnerStatus(),
        startedAt = startedAt,
        finishedAt = finishedAt,
    )
}

/**
 * The handbook model is converted in two steps, first to V1 and then to the domain model, and the
 * engine field is filled from the response's type. Both co-owner lists become empty when null, and
 * entries rejected by toDetailedEntry are dropped, so three entries with one lacking an id map to
 * two. A missing transfer lock counts as unlocked.
 */
fun LogbookDetailsResponse.toLogbookDetails(): LogbookDetails {
    return LogbookDetails(
        slug = this.slug,
        id = this.id,
        ownerSlug = this.ownerSlug,
        name = this.name,
        yearOfPurchase = this.purchaseYear,
        color = this.color,
        condition = this.condition,
        vin = this.vin,
        bodyStyle = this.bodyStyle,
        yearOfIssue = this.issueYear,
        engine = this.type,
        engineDisplacement = this.engineDisplacement,
        transmission = this.transmission,
        horsepower = this.horsepower,
        drivetrain = this.drivetrain,
        licensePlate = this.licensePlate,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt,
        model = this.model?.toV1()?.toHandbookModel(),
        picture = this.picture?.toTusMedia(),
        cover = this.cover?.toTusMedia(),
        pictures = this.pictures?.map { it.toTusMedia() },
        ownership = this.ownership,
        vehicle_status = this.vehicle_status,
        generation = this.generation?.toHandbookGeneration(),
        country = this.country?.toCountry(),
        region = this.region?.toRegion(),
        city = this.city?.toCity(),
        is_vendor = this.is_vendor,
        rating = this.rating,
        subOwners = this.subOwners?.mapNotNull { it.toDetailedEntry() } ?: emptyList(),
        pendingSubOwners = this.pendingSubOwners?.mapNotNull { it.toDetailedEntry() } ?: emptyList(),
        isTransferLocked = this.isTransferLocked ?: false,
        transferReceiverName = this.transferRecieverName,
    )
}
