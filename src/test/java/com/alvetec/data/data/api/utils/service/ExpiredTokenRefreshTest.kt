/*
 * Points RetrofitServiceCreator at the MockWebServer through BackendHost.PROPERTY and initializes
 * Hawk on the Robolectric context. It saves AuthData("old", "r1") through an AuthDataRepository
 * backed by the OAuth service, so the API service built from that repository starts with those
 * tokens. Each test first answers with 601 "Expired JWT Token". One test follows with a refresh
 * reply and the retried call's reply; the other follows with a 401. The recorded requests, the
 * Authorization headers and the count of session invalidations are then checked.
 */
package com.alvetec.data.data.api.utils.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.repository.auth.AuthDataRepository
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.session.SessionInvalidator
import com.orhanobut.hawk.Hawk
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A call rejected for an expired token refreshes the token through the auth service and is sent
 * again; when the refresh fails the session is invalidated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpiredTokenRefreshTest {

    private val server = MockWebServer()
    /**
     * Raised by the invalidator the API service creates; JUnit builds a new instance per test, so
     * each test starts at 0.
     */
    private var invalidations = 0
    private lateinit var authRepository: AuthDataRepository

    @Before
    fun setUp() {
        server.start()
        System.setProperty(BackendHost.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Application>()
        Hawk.init(context).build()
        val parser = ValidationErrorParser(Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ValidationError::class.java))
        // Built after the property is set, so the token refresh goes to the same mock server as
        // the API calls.
        authRepository = AuthDataRepository(RetrofitServiceCreator.createOauthService(), parser)
        // "old" is the access token the first call should carry, and "r1" the refresh token
        // expected in the refresh body.
        runBlocking { authRepository.saveAuthData(AuthData("old", "r1")) }
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.shutdown()
    }

    /**
     * The sessionInvalidator factory hands out an object whose invalidation only increments the
     * counter.
     */
    private fun api() = RetrofitServiceCreator.createApiService(
        authRepository,
        LocalizationProvider(ApplicationProvider.getApplicationContext()) { "en" },
        sessionInvalidator = {
            object : SessionInvalidator {
                override suspend fun invalidateUnrecoverableSession() {
                    invalidations++
                }
            }
        }
    )

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        // Three replies in order: the rejection, the refresh answer with new tokens, and the
        // retried call's data.
        server.enqueue(MockResponse().setResponseCode(601).setBody("""{"code": 601, "message": "Expired JWT Token"}"""))
        server.enqueue(MockResponse().setBody("""{"token": "new", "refresh_token": "r2"}"""))
        server.enqueue(MockResponse().setBody("""{"data": {"count_unviewed": 3}}"""))

        val counts = runBlocking { api().getInteractionsStatisticAsync() }.data

        // The body holds only count_unviewed, yet total is expected to be 3.
        assertEquals(3, counts.total)
        val first = server.takeRequest()
        val refresh = server.takeRequest()
        val retry = server.takeRequest()
        assertEquals("Bearer old", first.getHeader("Authorization"))
        assertEquals("/api/token/refresh", refresh.path)
        // The stored refresh token is sent as a JSON body to the refresh path.
        assertEquals("""{"refresh_token":"r1"}""", refresh.body.readUtf8())
        assertEquals("/api/me/interactions/statistic", retry.path)
        // The retry carries "new", so the refreshed token is in place before the call is sent
        // again.
        assertEquals("Bearer new", retry.getHeader("Authorization"))
        assertEquals(0, invalidations)
    }

    @Test
    fun failedRefreshInvalidatesTheSession() {
        server.enqueue(MockResponse().setResponseCode(601).setBody("""{"code": 601, "message": "Expired JWT Token"}"""))
        // Only two replies are queued: the rejection and a refused refresh.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code": 401, "message": "Invalid refresh token"}"""))

        val error = runCatching { runBlocking { api().getInteractionsStatisticAsync() } }.exceptionOrNull()

        // The refresh's 401 reaches the caller as ApiException, the session is invalidated once,
        // and two requests show that no retry was sent.
        assertEquals(401, (error as ApiException).code)
        assertEquals(1, invalidations)
        assertEquals(2, server.requestCount)
    }
}
