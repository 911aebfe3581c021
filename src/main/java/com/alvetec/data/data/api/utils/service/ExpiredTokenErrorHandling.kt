package com.alvetec.data.data.api.utils.service

import android.util.Log
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.session.SessionInvalidator
import java.io.IOException
import java.net.HttpURLConnection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

// Mutex shared by all intercepted requests, so concurrent 401s are handled one at a time.
private val mutex = RetrofitServiceCreator.mutex

internal suspend fun handleExpiredTokenErrorBlock(
    repository: AuthRepository,
    requests: Int,
    chain: Interceptor.Chain,
    oldAccessToken: String?,
    localizationProvider: LocalizationProvider,
    sessionInvalidator: () -> SessionInvalidator,
): Response {
    // The lock also covers the retry below, so queued 401s run one after another and each one sees
    // the token stored by the one before it.
    mutex.withLock {
        var timeout = 0
        // Wait for ongoing token refresh to complete
        while (repository.isRefreshing && timeout < 60) {
            Log.d(
                "APP_TAG",
                "requests $requests handle401Error: ${chain.request().url} repository.isRefreshing ${repository.isRefreshing} && $timeout < 60"
            )
            // At most 60 waits of 500 ms, about 30 seconds, before giving up.
            delay(500)
            timeout++
        }
        Log.d(
            "APP_TAG",
            "requests $requests handle401Error: ${chain.request().url} $timeout"
        )
        // The ongoing refresh did not finish within 60 waits of 500 ms
        if (timeout >= 60) {
            failUnrecoverable(requests, sessionInvalidator, "Token refresh timeout")
        }

        // Check if token was already refreshed by another concurrent request
        val currentAccessToken = repository.getAuthData()?.accessToken
        // Two null tokens also count as the same, so a request sent without a token still goes
        // through the refresh path.
        val isSameTokens = oldAccessToken == currentAccessToken
        Log.d(
            "APP_TAG",
            "requests $requests handle401Error: ${chain.request().url} isSameTokens $isSameTokens"
        )
        if (isSameTokens) {
            // Token hasn't been refreshed, attempt refresh
            val hasRefreshToken = !repository.getAuthData()?.refreshToken.isNullOrBlank()
            // A blank refresh token is treated the same as a missing one.
            if (!hasRefreshToken) {
                failUnrecoverable(requests, sessionInvalidator, "Not authenticated")
            }

            val response = try {
                repository.refreshToken()
            } catch (e: Throwable) {
                if (e is CancellationException || (e !is ApiException && e is IOException)) throw e
                Log.d(
                    "APP_TAG",
                    "requests $requests handle401Error: refreshToken failed ${e.message}"
                )
                failUnrecoverable(requests, sessionInvalidator, "Token refresh failed: ${e.message}")
            }
            if (response == null) {
                failUnrecoverable(requests, sessionInvalidator, "Token refresh failed")
            }
        }

        // At this point we should have a fresh token
        val newToken = repository.getAuthData()?.accessToken

        // Each failUnrecoverable call returns Nothing, so past these checks newToken is known to
        // be non-null.
        if (newToken.isNullOrBlank()) {
            failUnrecoverable(requests, sessionInvalidator, "No token available after refresh")
        }

        // The refresh left the same access token in place
        if (oldAccessToken != null && newToken == oldAccessToken) {
            failUnrecoverable(
                requests,
                sessionInvalidator,
                "Expired JWT Token",
                419
            )
        }

        // Retry the request with new token
        Log.d(
            "APP_TAG",
            "requests $requests handle401Error: ${chain.request().url} retry with new token"
        )
        val requestBuilder = with(RetrofitServiceCreator) {
            chain.request().newBuilder().addRequiredHeaders(
                newToken,
                localizationProvider.currentLocalizationCode
            )
        }

        return chain.proceed(requestBuilder.build())
    }
}

/**
 * Invalidates the session and throws an [ApiException] with the given code and reason.
 * Errors from the invalidation are ignored; the exception is thrown regardless.
 */
private suspend fun failUnrecoverable(
    requests: Int,
    sessionInvalidator: () -> SessionInvalidator,
    reason: String,
    code: Int = HttpURLConnection.HTTP_UNAUTHORIZED,
): Nothing {
    Log.d("APP_TAG", "requests $requests handle401Error: unrecoverable ($reason)")
    try {
        sessionInvalidator().invalidateUnrecoverableSession()
    } catch (_: Throwable) {
    }
    throw ApiException(code, reason)
}
