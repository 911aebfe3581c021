package com.alvetec.ui.fragment.redesign.mtasks

import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.navigation.AppNavigator

/**
 * Maps an [OnboardingTaskCtaType] to the correct destination using [AppNavigator].
 *
 * For tasks whose destination depends on state, the navigator selects the
 * appropriate entry point based on what has already been created:
 * - [OnboardingTaskCtaType.ADD_LOGBOOK_COVER] → opens edit cover for primary logbook,
 *   or creation if none exists yet.
 * - [OnboardingTaskCtaType.CREATE_LOGBOOK_POST] → opens post editor for primary logbook,
 *   or creation if none exists yet.
 * - etc.
 */
class OnboardingTaskCtaNavigator(
    private val appNavigator: AppNavigator,
    private val mTaskService: MTaskService,
    private val authorRepo: RedesignAuthorRepo,
) {

    /**
     * Navigates to the correct screen for [task]. [context] is currently not used.
     */
    suspend fun navigate(task: OnboardingTask, context: OnboardingTasksContext) {
        when (task.ctaType) {

            OnboardingTaskCtaType.ADD_LOGBOOK ->
                appNavigator.toLogbookCreation()

            OnboardingTaskCtaType.UPLOAD_USER_PICTURE -> {
                // With no slug the navigation does nothing at all. No fallback screen is opened.
                val slug = authorRepo.getMySlug()
                    ?: return
                appNavigator.toSettingsAvatar(slug)
            }

            OnboardingTaskCtaType.ADD_USER_DESCRIPTION ->
                appNavigator.toSettingsPersonal()

            OnboardingTaskCtaType.CREATE_USER_POST -> {
                // A user post is opened with the user's own profile, unlike logbook and channel
                // posts.
                val myProfile = authorRepo.getMyProfile()
                appNavigator.toRedesignPostEditor(myProfile)
            }

            // The task's mPoints value is passed to the follow list along with the list kind.
            OnboardingTaskCtaType.FOLLOW_LOGBOOKS ->
                appNavigator.toOnboardingFollowList("logbook", task.mPoints)

            OnboardingTaskCtaType.FOLLOW_CHANNELS ->
                appNavigator.toOnboardingFollowList("channel", task.mPoints)

            OnboardingTaskCtaType.ADD_CHANNEL ->
                appNavigator.navigateToCreateChannel()

            OnboardingTaskCtaType.ADD_LOGBOOK_COVER -> {
                navigatePrimaryLogbook { slug ->
                    appNavigator.toLogbookEditCover(slug)
                }
            }

            // This routes to the same cover editor as ADD_LOGBOOK_COVER, and falls back to logbook
            // creation when there is no primary logbook.
            OnboardingTaskCtaType.UPLOAD_LOGBOOK_PICTURES -> {
                navigatePrimaryLogbook { slug ->
                    appNavigator.toLogbookEditCover(slug)
                }
            }

            OnboardingTaskCtaType.ADD_LOGBOOK_DETAILS -> {
                navigatePrimaryLogbook { slug ->
                    appNavigator.toLogbookEditAdditionalInfo(slug)
                }
            }

            // The first and second post tasks share one route, so the task type does not change
            // which logbook is used.
            OnboardingTaskCtaType.CREATE_LOGBOOK_POST,
            OnboardingTaskCtaType.CREATE_SECOND_LOGBOOK_POST -> {
                navigatePrimaryLogbookPost()
            }

            OnboardingTaskCtaType.ADD_CHANNEL_COVER -> {
                navigatePrimaryChannel { slug ->
                    appNavigator.toChannelEditAvatar(slug)
                }
            }

            OnboardingTaskCtaType.CREATE_CHANNEL_POST,
            OnboardingTaskCtaType.CREATE_SECOND_CHANNEL_POST -> {
                navigatePrimaryChannelPost()
            }

            // No navigation for these via CTA
            OnboardingTaskCtaType.SIGN_UP,
            OnboardingTaskCtaType.POST_COMMENT -> Unit
        }
    }

    // ── Primary logbook and channel helpers ───────────────────────────────────

    private fun navigatePrimaryLogbook(action: (slug: String) -> Unit) {
        // A null progress is treated like a missing logbook, so the user is sent to creation.
        val slug = mTaskService.progress?.primaryLogbookAuthorSlug
        if (slug != null) {
            action(slug)
        } else {
            // No logbook yet → direct to creation
            appNavigator.toLogbookCreation()
        }
    }

    private fun navigatePrimaryChannel(action: (slug: String) -> Unit) {
        // A null progress or slug sends the user to channel creation.
        val slug = mTaskService.progress?.primaryChannelAuthorSlug
        if (slug != null) {
            action(slug)
        } else {
            appNavigator.navigateToCreateChannel()
        }
    }

    private suspend fun navigatePrimaryLogbookPost() {
        // The return inside run exits navigatePrimaryLogbookPost, so the post editor is opened
        // only once a primary logbook slug exists.
        val slug = mTaskService.progress?.primaryLogbookAuthorSlug
            ?: run {
                appNavigator.toLogbookCreation()
                return
            }
        // Resolve logbook author profile to pass to toRedesignPostEditor
        val fullInfo = authorRepo.getFullLogbookInfoBySlug(slug)
        // The post is attributed to the logbook's author profile, not the user's own profile.
        appNavigator.toRedesignPostEditor(fullInfo.author)
    }

    private suspend fun navigatePrimaryChannelPost() {
        val slug = mTaskService.progress?.primaryChannelAuthorSlug
            ?: run {
                appNavigator.navigateToCreateChannel()
                return
            }
        val fullInfo = authorRepo.getFullChannelInfoBySlug(slug)
        appNavigator.toRedesignPostEditor(fullInfo.author)
    }
}
