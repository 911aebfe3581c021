/*
 * Declares the contract for Google, Facebook and Apple sign-in and for finishing a pre-authorized
 * profile's registration. It covers starting each auth flow, fetching tokens, checking a username,
 * and saving or completing name, email and slug. The companion holds the fixed Apple request
 * parameters and a volatile state value shared across threads. A settable activity reference and
 * an activity-result callback tie the flows to the host activity.
 */
package com.alvetec.domain.managers.social

import android.content.Intent
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.ui.activity.MainActivity

interface SocialLoginManager {
  companion object {
    const val APPLE_CLIENT_ID = "APPLE_CLIENT_ID_PLACEHOLDER"
    const val APPLE_REDIRECT_URI = "https://testing.app.example/auth/apple/callback"
    const val APPLE_SCOPE = "name email"
    /**
     * This is a fixed string, separate from the per-request random value kept in appleAuthState.
     */
    const val APPLE_STATE = "apple_auth_state"
    /**
     * The random state sent with the latest Apple sign-in request; the callback must bring it back.
     */
    @Volatile var appleAuthState: String? = null
  }

  /**
   * Mutable and nullable, so callers must check it before using the activity.
   */
  var mainAct: MainActivity?
  suspend fun getPreAuthorizedProfileData(): UserDetails?
  suspend fun checkUsernameFree(username: String): String
  suspend fun setPreAuthorizedProfileEmail(newEmail: String)
  fun startSavedRegisterComplete()
  suspend fun savePreAuthorizedProfileData(firstName: String, lastName: String, slug: String)
  suspend fun completeRegistration(firstName: String, lastName: String, email: String, slug: String)
  fun hasNoCompletedRegistration(): Boolean
  suspend fun startGoogleAuthFlow()
  suspend fun getGoogleAuthToken(): String
  suspend fun startFbAuthFlow()
  suspend fun getFbAuthToken(): String
  suspend fun startAppleAuthFlow()
  /**
   * Matches the Activity result callback signature, so results of flows started from an activity
   * can be passed in here.
   */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
