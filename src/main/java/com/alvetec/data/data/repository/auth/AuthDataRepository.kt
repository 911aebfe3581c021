/*
 * Authentication repository that passes sign-in, password recovery, promo checks and registration
 * to the API service and keeps the current auth data in Hawk storage under one key. Registration
 * goes through fetchOrThrowFormValidation from FormValidator, which can use the injected form
 * error parser. refreshToken reads the stored refresh token, calls the API and writes the new auth
 * data back. The isRefreshing flag stops concurrent refreshes: it is set inside a synchronized
 * block and cleared in finally.
 */
package com.alvetec.data.data.repository.auth

import android.util.Log
import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.auth.LoginRequest
import com.alvetec.data.data.model.requests.auth.RecoverPasswordRequest
import com.alvetec.data.data.model.requests.auth.RecoverPasswordResetRequest
import com.alvetec.data.data.model.requests.auth.RefreshTokenRequest
import com.alvetec.data.data.model.requests.auth.RegistrationCheckPromoRequest
import com.alvetec.data.data.model.requests.auth.RegistrationRequest
import com.alvetec.data.data.model.response.auth.toAuthData
import com.alvetec.data.data.repository.FormValidator
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.orhanobut.hawk.Hawk
import java.io.IOException

class AuthDataRepository(
    private val api: AuthApiService,
    override val formErrorParser: ValidationErrorParser<ValidationError>
) : AuthRepository, FormValidator {
    /**
     * Volatile because the flag is read in logs and reset in finally outside the synchronized
     * block. The private setter means only refreshToken changes it.
     */
    @Volatile
    override var isRefreshing: Boolean = false
        private set

    override suspend fun signIn(email: String, password: String): AuthData {
        val request = LoginRequest(username = email, password = password)
        return api.login(request).toAuthData()
    }

    override suspend fun recoverPassword(email: String) {
        api.recoverPassword(RecoverPasswordRequest(email))
    }

    override suspend fun recoverPasswordRequest(email: String) {
        api.recoverPasswordRequest(RecoverPasswordRequest(email))
    }

    override suspend fun recoverPasswordReset(token: String, password: String): String {
        val request = RecoverPasswordResetRequest(token = token, password = password)
        // Only the email from the response's data field is returned to the caller.
        return api.recoverPasswordReset(request).data.email
    }

    override suspend fun checkPromo(promo: String) {
        api.registerCheckPromo(RegistrationCheckPromoRequest(invite_code = promo))
    }

    override suspend fun register(
        promoCode: String,
        username: String,
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ) {
        // Arguments are positional, so their order must match the RegistrationRequest constructor.
        // The two empty strings fill fields this method does not take.
        val request = RegistrationRequest(
            username,
            password,
            firstName,
            lastName,
            email,
            "",
            "",
            promoCode ?: ""
        )
        fetchOrThrowFormValidation { api.register(request) }
    }

    override suspend fun saveAuthData(authData: AuthData) {
        Hawk.put(EXTRA_AUTH_DATA, authData)
    }

    override fun getAuthData(): AuthData? {
        // Returns null when nothing is stored, for example after deleteAuthData.
        return Hawk.get(EXTRA_AUTH_DATA, null)
    }

    override suspend fun deleteAuthData() {
        Hawk.delete(EXTRA_AUTH_DATA)
    }

    // Returns null without a request while another refresh is in progress or when the refresh fails;
    // a network failure is thrown instead, so the caller does not end the session over it.
    override suspend fun refreshToken(): AuthData? {
        Log.d("APP_TAG", "refreshToken: isRefreshing $isRefreshing")
        // The flag is checked and set atomically before any request, so a call arriving during
        // an ongoing refresh returns null instead of sending a second refresh.
        val acquired = synchronized(this) {
            if (isRefreshing) false else { isRefreshing = true; true }
        }
        return if(acquired) {
            try {
                val currentAuthData = Hawk.get<AuthData>(EXTRA_AUTH_DATA)
                Log.d("APP_TAG", "refreshToken: pre refresh isRefreshing $isRefreshing")
                // A missing refresh token is sent as an empty string rather than skipping the
                // request.
                api.refreshToken(
                    RefreshTokenRequest(currentAuthData.refreshToken ?: "")
                ).toAuthData().also {
                    // The refreshed data replaces the stored data before it is returned, so later
                    // getAuthData calls see the new tokens.
                    Hawk.put(EXTRA_AUTH_DATA, it)
                    Log.d("APP_TAG", "refreshToken: after refresh isRefreshing $isRefreshing")
                }
            } catch (throwable: Throwable) {
                // Only an IOException that is not an ApiException is rethrown. An ApiException
                // falls through to the null result like any other failure.
                if (throwable is IOException && throwable !is ApiException) throw throwable
                // Any other failure during the refresh yields null, and the stored auth data stays
                // unchanged.
                throwable.printStackTrace()
                null
            }finally {
                // Runs on success, on a null result and on a rethrow. Without it, the flag would
                // stay set and every later refresh would return null.
                isRefreshing = false
                Log.d("APP_TAG", "refreshToken: finally refresh isRefreshing $isRefreshing")
            }
        }else{
            // The caller does not wait for the other refresh's result; it gets null straight away.
            null
        }
    }


    companion object {
        /**
         * One key shared by saveAuthData, getAuthData, deleteAuthData and refreshToken.
         */
        const val EXTRA_AUTH_DATA = "extra_auth_data"
    }
}
