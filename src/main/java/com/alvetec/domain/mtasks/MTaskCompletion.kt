/*
 * Turns finished user actions into onboarding task reports: each function picks one or more
 * OnboardingTaskCtaType values and passes them with a slug to MTaskService.controlCompletedTask.
 * The object holds no state of its own, and the caller supplies the service on every call. Callers
 * choose which slug to pass, so some reports are keyed by a user, some by a logbook and some by a
 * channel.
 */
package com.alvetec.domain.mtasks

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import java.util.Locale

object MTaskCompletion {

    /**
     * Branches on author.type and always reports with the author's own slug: a user post reports
     * one task, a logbook post three and a channel post two, while any other poster type reports
     * nothing. A logbook post also reports UPLOAD_LOGBOOK_PICTURES, the same task
     * afterLogbookPicturesUploaded reports.
     */
    fun afterPostPublished(service: MTaskService, author: Author) {
        val slug = author.slug
        when (author.type) {
            PosterType.USER -> {
                service.controlCompletedTask(OnboardingTaskCtaType.CREATE_USER_POST, slug)
            }
            PosterType.LOGBOOK -> {
                service.controlCompletedTask(OnboardingTaskCtaType.CREATE_LOGBOOK_POST, slug)
                service.controlCompletedTask(OnboardingTaskCtaType.CREATE_SECOND_LOGBOOK_POST, slug)
                service.controlCompletedTask(OnboardingTaskCtaType.UPLOAD_LOGBOOK_PICTURES, slug)
            }
            PosterType.CHANNEL -> {
                service.controlCompletedTask(OnboardingTaskCtaType.CREATE_CHANNEL_POST, slug)
                service.controlCompletedTask(OnboardingTaskCtaType.CREATE_SECOND_CHANNEL_POST, slug)
            }
            else -> Unit
        }
    }

    fun afterLogbookCreated(service: MTaskService, authorSlug: String) {
        // The logbook promo prefs are cleared before ADD_LOGBOOK is reported, so the clearing
        // happens even if the report call throws.
        LogbookPromoPrefs.clearAfterLogbookCreated()
        service.controlCompletedTask(OnboardingTaskCtaType.ADD_LOGBOOK, authorSlug)
    }

    fun afterUserAvatarSaved(service: MTaskService, userSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.UPLOAD_USER_PICTURE, userSlug)
    }

    fun afterUserBioSaved(service: MTaskService, userSlug: String, bio: String) {
        // A blank bio reports nothing; for example, "   " trims to "" and the function returns
        // early.
        if (bio.trim().isEmpty()) return
        service.controlCompletedTask(
            OnboardingTaskCtaType.ADD_USER_DESCRIPTION,
            userSlug,
        )
    }

    fun afterCommentPosted(service: MTaskService, userSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.POST_COMMENT, userSlug)
    }

    /**
     * Logbook cover, pictures and details tasks are keyed by the logbook slug rather than a user
     * slug.
     */
    fun afterLogbookCoverSaved(service: MTaskService, logbookSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.ADD_LOGBOOK_COVER, logbookSlug)
    }

    fun afterLogbookPicturesUploaded(service: MTaskService, logbookSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.UPLOAD_LOGBOOK_PICTURES, logbookSlug)
    }

    fun afterLogbookDetailsSaved(service: MTaskService, logbookSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.ADD_LOGBOOK_DETAILS, logbookSlug)
    }

    fun afterChannelCreated(service: MTaskService, userSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.ADD_CHANNEL, userSlug)
    }

    fun afterChannelCoverSaved(service: MTaskService, channelSlug: String) {
        service.controlCompletedTask(OnboardingTaskCtaType.ADD_CHANNEL_COVER, channelSlug)
    }

    /** Онбординг подписок: [type] — `logbook` или `channel`. */
    fun afterFollowOnboardDone(
        service: MTaskService,
        userSlug: String,
        type: String,
    ) {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "Logbook" or
        // "CHANNEL" still match; any other value is silently ignored.
        when (type.lowercase(Locale.ROOT)) {
            "logbook" -> service.controlCompletedTask(OnboardingTaskCtaType.FOLLOW_LOGBOOKS, userSlug)
            "channel" -> service.controlCompletedTask(OnboardingTaskCtaType.FOLLOW_CHANNELS, userSlug)
        }
    }
}
