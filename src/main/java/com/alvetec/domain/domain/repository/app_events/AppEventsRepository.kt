/*
 * Declares plain, non-suspending reads and writes of app-level state: a cached current ride, shown
 * counters, ride display and force-close flags, and markers for the feedback, onboarding and
 * first-time auth screens. Onboarding is the only marker kept per user id.
 */
package com.alvetec.domain.domain.repository.app_events

import com.alvetec.domain.domain.model.users.UserCurrentRide

interface AppEventsRepository {
    fun cacheCurrentRide(userCurrentRide: UserCurrentRide)
    fun increaseShownPopupCount()
    fun getPostShownCount(): Int

    fun setShouldShowCurrentRide(value: Boolean)

    fun setUserCurrentRideForceClose(value: Boolean)

    fun getCachedCurrentRide(): UserCurrentRide?

    fun clearCurrentRide()

    fun getUserCurrentRideForceClose(): Boolean

    fun isFeedbackPopupWasShown(): Boolean

    fun setFeedbackPopupWasShown(shown: Boolean)

    fun isUnauthorizedOnboardingWasShown(): Boolean

    fun setUnauthorizedOnboardingWasShown(value: Boolean)

    fun isOnboardingWasShown(userId: Int): Boolean

    fun setOnboardingWasShown(userId: Int, value: Boolean)

    fun isFirstTimeAuthShown(): Boolean

    fun setFirstTimeAuthShown(isShown: Boolean)
}
