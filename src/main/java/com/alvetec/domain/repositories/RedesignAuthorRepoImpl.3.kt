package com.alvetec.domain.repositories

import android.util.Log
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.settings.UserSettingsRequest
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.model.users.PushStates
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RedesignAuthorRepoImpl(
    private val fansApi: FansApiService,
    private val ioScope: CoroutineScope
) : RedesignAuthorRepo {

    private companion object {
        private const val ONBOARDING_USERS_KEY = "ONBOARDING_SHOWN_USERS"
    }

    override fun isHiddenRedactAble(): Boolean {
        // Blocks the calling thread until the cached profile is read. A missing profile or status
        // gives false.
        return runBlocking {
            val myProfile = getMyCachedUserDetails()
            when (myProfile?.hidden_status) {
                UserDetailsHiddenStatus.hidden_new,
                UserDetailsHiddenStatus.hidden_redactable -> true

                else -> false
            }
        }
    }

    override fun isHiddenUsable(): Boolean {
        return runBlocking {
            val myProfile = getMyCachedUserDetails()
            when (myProfile?.hidden_status) {
                UserDetailsHiddenStatus.hidden_usable -> true
                else -> false
            }
        }
    }

    override suspend fun needToShowOnboardingForCurrentUser(): Boolean {
        // Without a cached slug the answer is false, and no request is made.
        val mySlug = getMyCachedSlug() ?: return false
        val currentUsers: MutableList<String>? = Hawk.get(ONBOARDING_USERS_KEY, null)

        // True when the current slug is not yet recorded on the device. A missing list counts as
        // not shown.
        val result = !(currentUsers?.contains(mySlug) ?: false)
        Log.d("APP_TAG", "RedesignAuthorRepoImpl isOnboardingShownForCurrentUser: $result")

        // The server's ui_show_onboarding flag decides the result
        val response = fansApi.getUserSettingsAsync()
        // A failed request is not caught here and reaches the caller.
        return response.data.ui_states.ui_show_onboarding
    }

    override fun setOnboardingShown() {
        val mySlug = getMyCachedSlug() ?: return
        val currentUsers: MutableList<String>? = Hawk.get(ONBOARDING_USERS_KEY, null)
        // With no stored list, a new one-item list is created. For example, ["a"] plus slug "b"
        // becomes ["a", "b"].
        val newList = currentUsers?.plus(mySlug) ?: listOf(mySlug)
        // The local record is written before the server request, so it stays even if that request
        // fails.
        Hawk.put(ONBOARDING_USERS_KEY, newList)

        // Returns at once. The empty handler stops any uncaught failure from reaching the scope,
        // and runCatching logs request errors.
        ioScope.launch(
            CoroutineExceptionHandler { _, _ -> }
        ) {
            runCatching {
                fansApi.saveUserSettingsAsync(
                    UserSettingsRequest(ui_show_onboarding = false)
                )
            }.onFailure { error ->
                Timber.e(error, "Failed to update ui_show_onboarding")
            }
        }
    }


    override suspend fun getPushStates(): PushStates {
        return fansApi.getUserSettingsAsync().data.toPushStates()
    }

    override suspend fun setPushStates(pushStates: PushStates): PushStates {
        // Returns the states from the server's reply, not the values passed in.
        val apiResponseChained = fansApi.saveUserSettingsAsync(
            UserSettingsRequest(
                notifications_enabled = pushStates.isManagementEnabled,
                notifications_followers = pushStates.isFollowersEnabled,
                notifications_posts_likes = pushStates.isPostsLikesEnabled,
                notifications_comments_likes = pushStates.isCommentsLikesEnabled,
                notifications_posts = pushStates.isPostsEnabled,
                notifications_reposts = pushStates.isRepostsEnabled,
                notifications_comments = pushStates.isCommentsEnabled,
                notifications_replies = pushStates.isRepliesEnabled,
                notifications_rewards = pushStates.isRewardsEnabled,
            )
        ).data

        return apiResponseChained.toPushStates()
    }

}
