/*
 * Persists one-off UI flags, a popup counter and the user's cached current ride in Hawk key-value
 * storage, behind AppEventsRepository. Each getter reads its key with a default (false, 0, an
 * empty map or null), so keys that were never written read as "not shown" or absent. Each setter
 * overwrites its key. Onboarding state is one per-user map that is rewritten whole on every
 * update, and ride changes go through a read-copy-write of the cached ride.
 */
package com.alvetec.data.data.repository

import com.alvetec.domain.domain.model.users.UserCurrentRide
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.orhanobut.hawk.Hawk

class AppEventsDataRepository : AppEventsRepository {
    private companion object {
        const val POST_SHOWN_COUNT = "com.alvetec.ui.fragment.onboarding.extras.POST_SHOWN_COUNT"
        const val USER_CURRENT_RIDE = "com.alvetec.ui.fragment.onboarding.extras.USER_CURRENT_RIDE"
        const val USER_CURRENT_RIDE_FORCE_CLOSE = "com.alvetec.ui.fragment.onboarding.extras.USER_CURRENT_RIDE_FORCE_CLOSE"
        const val ONBOARDING_WAS_SHOW_MAP =
            "com.alvetec.ui.fragment.onboarding.extras.ONBOARDING_WAS_SHOW_MAP"
        const val UNAUTHORIZED_ONBOARDING_WAS_SHOW =
            "com.alvetec.ui.fragment.onboarding.extras.UNAUTHORIZED_ONBOARDING_WAS_SHOW"
        const val FIRST_AUTH_WAS_SHOW =
            "com.alvetec.ui.fragment.onboarding.extras.FIRST_AUTH_WAS_SHOW"
        const val FEEDBACK_WAS_SHOW =
            "com.alvetec.ui.fragment.onboarding.extras.FEEDBACK_WAS_SHOW"
    }

    /**
     * Users with no entry in the map count as not having seen onboarding.
     */
    override fun isOnboardingWasShown(userId: Int) =
        getOnboardingShowMap()[userId] ?: false

    private fun getOnboardingShowMap(): Map<Int, Boolean> =
        Hawk.get(ONBOARDING_WAS_SHOW_MAP, mapOf())

    override fun isUnauthorizedOnboardingWasShown() =
        Hawk.get(UNAUTHORIZED_ONBOARDING_WAS_SHOW, false)

    override fun setUnauthorizedOnboardingWasShown(value: Boolean) {
        Hawk.put(UNAUTHORIZED_ONBOARDING_WAS_SHOW, value)
    }

    override fun isFirstTimeAuthShown() = Hawk.get(FIRST_AUTH_WAS_SHOW, false)

    override fun setFirstTimeAuthShown(isShown: Boolean) {
        Hawk.put(FIRST_AUTH_WAS_SHOW, isShown)
    }

    /**
     * Copies the stored map, sets one user's entry and writes the whole map back, so other users'
     * entries are kept; for example, stored {5=true} plus setOnboardingWasShown(7, false) stores
     * {5=true, 7=false}.
     */
    override fun setOnboardingWasShown(userId: Int, value: Boolean) {
        val currentMap = getOnboardingShowMap()
        val map = currentMap.toMutableMap()
        map[userId] = value
        Hawk.put(ONBOARDING_WAS_SHOW_MAP, map)
    }

    override fun getPostShownCount(): Int {
        return Hawk.get(POST_SHOWN_COUNT, 0)
    }

    override fun setUserCurrentRideForceClose(value: Boolean) {
        Hawk.put(USER_CURRENT_RIDE_FORCE_CLOSE, value)
    }

    override fun getUserCurrentRideForceClose(): Boolean =
        Hawk.get(USER_CURRENT_RIDE_FORCE_CLOSE, false)

    override fun isFeedbackPopupWasShown(): Boolean = Hawk.get(FEEDBACK_WAS_SHOW, false)

    /**
     * Reads then writes, so a stored 3 becomes 4, and with nothing stored the default 0 becomes 1.
     */
    override fun increaseShownPopupCount() {
        Hawk.put(POST_SHOWN_COUNT, getPostShownCount() + 1)
    }

    override fun setFeedbackPopupWasShown(shown: Boolean) {
        Hawk.put(FEEDBACK_WAS_SHOW, shown)
    }

    override fun cacheCurrentRide(userCurrentRide: UserCurrentRide) {
        Hawk.put(USER_CURRENT_RIDE, userCurrentRide)
    }

    /**
     * Null when no ride has been cached or after clearCurrentRide.
     */
    override fun getCachedCurrentRide(): UserCurrentRide? = Hawk.get(USER_CURRENT_RIDE, null)

    /**
     * Does nothing when no ride is cached; otherwise it re-stores the cached ride with only
     * isNotificationOn changed.
     */
    override fun setShouldShowCurrentRide(value: Boolean) {
        getCachedCurrentRide()?.let {
            cacheCurrentRide(it.copy(isNotificationOn = value))
        }
    }

    override fun clearCurrentRide() {
        Hawk.delete(USER_CURRENT_RIDE)
    }
}
