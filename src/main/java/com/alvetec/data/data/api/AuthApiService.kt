/*
 * Declares the HTTP calls for sign-in, registration, password recovery, token refresh and profile
 * lookups, which Retrofit implements at runtime. Every method is a suspend function, so a non-2xx
 * response or network failure is thrown as an exception rather than returned. Calls made for a
 * signed-in user take the full Authorization header value as an argument on each call, including
 * any scheme prefix, and nothing here stores it.
 */
package com.alvetec.data.data.api

import com.alvetec.data.data.model.requests.RegistrationCompleteRequest
import com.alvetec.data.data.model.requests.auth.GoogleAuthRequest
import com.alvetec.data.data.model.requests.auth.LoginRequest
import com.alvetec.data.data.model.requests.auth.RecoverPasswordRequest
import com.alvetec.data.data.model.requests.auth.RecoverPasswordResetRequest
import com.alvetec.data.data.model.requests.auth.RefreshTokenRequest
import com.alvetec.data.data.model.requests.auth.RegistrationCheckPromoRequest
import com.alvetec.data.data.model.requests.auth.RegistrationRequest
import com.alvetec.data.data.model.requests.auth.SocialAuthFbRequest
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequest
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.data.data.model.response.ServerResponse
import com.alvetec.data.data.model.response.auth.AuthDataResponse
import com.alvetec.data.data.model.response.auth.RecoverPasswordResetResponse
import com.alvetec.data.data.model.response.authors.AuthorProfileResponse
import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.authors.UserDetailsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AuthApiService {

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL. Paths without the slash, such as login's, are added after the base
     * URL's path.
     */
    @POST("/api/public/auth/facebook")
    suspend fun authFb(
        @Body request: SocialAuthFbRequest
    ): AuthDataResponse

    @POST("/api/public/auth/google")
    suspend fun authGoogle(
        @Body request: GoogleAuthRequest
    ): AuthDataResponse

    @POST("api/public/login")
    suspend fun login(
        @Body request: LoginRequest
    ): AuthDataResponse

    @POST("/api/public/change/email")
    suspend fun changeEmail(
        @Header("Authorization") auth: String,
        @Body changeEmailRequest: ChangeEmailRequest
    )

    /**
     * This method has no return type, so the response body is discarded. Success shows only as the
     * call returning without throwing.
     */
    @POST("/api/public/user/registration")
    suspend fun register(
        @Body request: RegistrationRequest
    )

    @POST("/api/public/user/registration/check-invite-code")
    suspend fun registerCheckPromo(
        @Body request: RegistrationCheckPromoRequest
    )

    @POST("api/public/user/registration/check-username")
    suspend fun checkUserNameRegister(
        @Body changeEmailRequest: CheckUserNameRequest
    )

    @POST("api/public/user/login/check-username")
    suspend fun checkLoginUserName(
        @Body changeEmailRequest: CheckUserNameRequest
    )

    @POST("/api/public/user/login/check-email")
    suspend fun checkEmailLogin(
        @Body changeEmailRequest: ChangeEmailRequest
    )

    @POST("/api/public/user/recover-password/request")
    suspend fun recoverPasswordRequest(
        @Body request: RecoverPasswordRequest
    )

    /**
     * Unlike the other two recovery calls, this one parses the response into a ServerResponse
     * wrapping RecoverPasswordResetResponse.
     */
    @POST("/api/public/user/recover-password/reset")
    suspend fun recoverPasswordReset(
        @Body request: RecoverPasswordResetRequest
    ) : ServerResponse<RecoverPasswordResetResponse>

    @POST("/api/public/user/recover-password")
    suspend fun recoverPassword(
        @Body request: RecoverPasswordRequest
    )

    /**
     * The star projection leaves the payload type open, so callers get no typed data from the
     * response.
     */
    @POST("api/user/registration/social/complete")
    suspend fun completeRegistration(
        @Header("Authorization") auth: String,
        @Body request: RegistrationCompleteRequest
    ): ServerResponse<*>

    /**
     * No Authorization header is sent, because the refresh token travels in the body. The result
     * has the same type as the login responses.
     */
    @POST("api/token/refresh")
    suspend fun refreshToken(
        @Body request: RefreshTokenRequest
    ): AuthDataResponse

    @GET("/api/me")
    suspend fun getProfile(
        @Header("Authorization") auth: String
    ): ServerResponse<UserDetailsResponse>

    /**
     * Retrofit URL-encodes slug by default, so a slash or space in it is escaped rather than
     * splitting the path.
     */
    @PUT("api/author/{slug}/profile")
    suspend fun updateAuthor(
        @Header("Authorization") auth: String,
        @Path("slug") slug: String,
        @Body updateRequest: AuthorUpdateRequest
    ): ServerResponse<AuthorProfileResponse>

    @GET("/api/me/author")
    suspend fun getCurrentAuthorAsync(
        @Header("Authorization") auth: String
    ): ServerResponse<AuthorResponse>

    /**
     * Although the path is under the public prefix, this call still takes a non-null Authorization
     * value.
     */
    @GET("/api/public/author/{slug}/profile")
    suspend fun getAuthorProfile(
        @Header("Authorization") auth: String,
        @Path("slug") slug: String
    ): ServerResponse<AuthorProfileResponse>
}
