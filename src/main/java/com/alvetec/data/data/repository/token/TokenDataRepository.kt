/*
 * Keeps the push token in Hawk storage and sends it to two backends: a Matrix pushers API and a
 * REST notification device endpoint. saveFirebaseToken must run first, since sendFirebaseToken,
 * clearFirebaseToken and sendLanguage all read the stored token and make no remote call when it is
 * absent. Registration and removal each call the two backends in separate runCatching blocks, so a
 * failure in one is logged and the other still runs. A stored sent flag is set true only by
 * sendLanguage and false only by clearFirebaseToken.
 */
package com.alvetec.data.data.repository.token

import android.content.Context
import android.os.Build
import android.util.Log
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.api.MatrixPusherDeleteRequest
import com.alvetec.data.data.api.MatrixPusherRegisterRequest
import com.alvetec.data.data.model.requests.notification.NotificationDeviceDeleteRequest
import com.alvetec.data.data.model.requests.notification.NotificationDeviceUpsertRequest
import com.alvetec.data.data.model.requests.token.TokenRequest
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.orhanobut.hawk.Hawk
import java.util.Locale
import timber.log.Timber

class TokenDataRepository(
    private val api: FansApiService,
    private val matrixApi: MatrixApiService,
    private val authRepository: AuthRepository,
    private val context: Context,
    private val authorRepository: AuthorRepository
) : TokenRepository {
    companion object {
        const val EXTRA_FIREBASE_TOKEN = "extra_firebase_token"
        /**
         * Hawk key of the Boolean flag read by isFirebaseTokenSended; it reads as false when never
         * written.
         */
        const val EXTRA_FIREBASE_TOKEN_SENDED = "extra_firebase_token_sended"
    }

    override fun saveFirebaseToken(token: String) {
        Hawk.put(EXTRA_FIREBASE_TOKEN, token)
    }

    override suspend fun isFirebaseTokenSended(): Boolean {
        return Hawk.get(EXTRA_FIREBASE_TOKEN_SENDED, false)
    }

    override suspend fun sendFirebaseToken() {
        // Without auth data nothing is sent and the stored token stays in place, so a later call
        // after login can still use it.
        if (authRepository.getAuthData() == null) return

        val me = authorRepository.getCachedAuthor()
        // The fallback keeps the device name well formed, e.g. model Pixel 7 with no cached author
        // gives Pixel 7_no_slug.
        val meSlug = me?.slug ?: "no_slug"

        val pushkey = Hawk.get<String?>(EXTRA_FIREBASE_TOKEN, null) ?: return

        // 1) Register the pusher in the Matrix pushers API.
        runCatching {
            val existingPushers = matrixApi.pushList().data.pushers
            Log.d("APP_TAG_PUSH", "sendFirebaseToken: existingPushers $existingPushers")
            // Only pushers whose key equals the stored token are deleted before registering;
            // pushers with other keys are left in place.
            existingPushers.forEach {
                if (it.pushkey == pushkey) {
                    // A pusher with the same pushkey is deleted before registering again.
                    Log.d("APP_TAG_PUSH", "sendFirebaseToken: pusher delete $it")
                    matrixApi.pushDelete(
                        MatrixPusherDeleteRequest(
                            pushkey = it.pushkey,
                            appId = it.app_id ?: "com.alvetec.application.stage"
                        )
                    )
                }
            }
            val pusherRequest = buildPusherRequest(pushkey, meSlug)
            Log.d("APP_TAG_PUSH", "sendFirebaseToken: register push $pusherRequest")
            matrixApi.pushRegister(pusherRequest)
            Log.d("APP_TAG_PUSH", "sendFirebaseToken: register push success")
        }.onFailure { Timber.e(it, "Matrix push register failed") }

        // 2) REST /notification/device upsert.
        runCatching {
            val deviceName = "${Build.MODEL ?: "Android"}_$meSlug"
            val resp = api.upsertNotificationDevice(
                NotificationDeviceUpsertRequest(token = pushkey, type = "android", alias = deviceName)
            )
            // A non-2xx response is turned into an exception here so that onFailure logs it with
            // the HTTP code instead of it passing unnoticed.
            check(resp.isSuccessful) { "notification/device upsert failed: ${resp.code()}" }
        }.onFailure { Timber.e(it, "notification/device upsert failed") }
    }

    override suspend fun clearFirebaseToken() {
        if (authRepository.getAuthData() == null) {
            // The sent flag is reset even when the remote calls are skipped.
            setFirebaseTokenSended(false)
            return
        }
        val pushkey = Hawk.get<String?>(EXTRA_FIREBASE_TOKEN, null) ?: run {
            setFirebaseTokenSended(false)
            return
        }

        // 1) Matrix pusher delete.
        runCatching {
            // Deletion uses the package name as the app id, the same value buildPusherRequest
            // registers with.
            matrixApi.pushDelete(
                MatrixPusherDeleteRequest(
                    pushkey = pushkey,
                    appId = context.packageName
                )
            )
        }.onFailure { Timber.e(it, "Matrix pushDelete failed") }

        // 2) REST /notification/device delete.
        runCatching {
            val resp = api.deleteNotificationDevice(
                NotificationDeviceDeleteRequest(token = pushkey, type = "android")
            )
            check(resp.isSuccessful) { "notification/device delete failed: ${resp.code()}" }
        }.onFailure { Timber.e(it, "notification/device delete failed") }

        // Reached whether or not either remote call failed, since both failures are caught above;
        // the stored token itself is not removed.
        setFirebaseTokenSended(false)
    }

    override suspend fun sendLanguage() {
        // Runs only when a token is stored; an exception from the API call propagates and leaves
        // the flag unchanged.
        Hawk.get<String?>(EXTRA_FIREBASE_TOKEN, null)?.let {
            api.updateFirebaseTokenAsync(TokenRequest(it))
            setFirebaseTokenSended(true)
        }
    }

    /**
     * Builds the pusher registration body.
     */
    private fun buildPusherRequest(pushkey: String, userSlug: String): MatrixPusherRegisterRequest {
        val appId = context.packageName
        val deviceName = "${Build.MODEL ?: "Android"}_$userSlug"
        // Language code only, e.g. en for an en_US default locale.
        val lang = Locale.getDefault().language
        return MatrixPusherRegisterRequest(
            pushkey = pushkey,
            appId = appId,
            deviceName = deviceName,
            platform = "android",
            lang = lang
        )
    }

    private fun setFirebaseTokenSended(isSended: Boolean) {
        Hawk.put(EXTRA_FIREBASE_TOKEN_SENDED, isSended)
    }
}
