/*
 * Sets BackendHost.PROPERTY to the MockWebServer's root URL. It then builds the OAuth, API, public
 * and Matrix services through RetrofitServiceCreator and makes one call on each. Four replies are
 * queued in call order, each shaped so that its call's response parses. The recorded request paths
 * are then checked in that same order. The property is cleared after the test so later tests in
 * the JVM do not inherit the host.
 */
package com.alvetec.data.data.api.utils.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.data.data.model.requests.auth.LoginRequest
import com.alvetec.data.data.repository.common.LocalizationProvider
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.session.SessionInvalidator
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With the alvetec.backend setting, every service RetrofitServiceCreator builds calls this
 * machine, on the paths of the app's URLs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendHostTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty(BackendHost.PROPERTY)
        server.shutdown()
    }

    /**
     * An AuthRepository stub that always reports the token "token". It is not refreshing, and
     * refreshToken gives null, so the authenticated services have auth data without any stored
     * session.
     */
    private object SignedIn : AuthRepository {
        override val isRefreshing = false
        override fun getAuthData() = AuthData("token")
        override suspend fun signIn(email: String, password: String) = AuthData("token")
        override suspend fun register(promoCode: String, username: String, firstName: String, lastName: String, email: String, password: String) = Unit
        override suspend fun checkPromo(promo: String) = Unit
        override suspend fun recoverPasswordRequest(email: String) = Unit
        override suspend fun recoverPasswordReset(token: String, password: String) = ""
        override suspend fun saveAuthData(authData: AuthData) = Unit
        override suspend fun deleteAuthData() = Unit
        override suspend fun refreshToken(): AuthData? = null
        override suspend fun recoverPassword(email: String) = Unit
    }

    @Test
    fun everyServiceReachesTheConfiguredBackend() {
        // Started explicitly so that server.url below yields the real port before the property is
        // set and the services are built.
        server.start()
        System.setProperty(BackendHost.PROPERTY, server.url("/").toString())
        val localization = LocalizationProvider(ApplicationProvider.getApplicationContext()) { "en" }
        // The services take a factory for the SessionInvalidator rather than an instance; the
        // object it returns does nothing.
        val invalidator = {
            object : SessionInvalidator {
                override suspend fun invalidateUnrecoverableSession() = Unit
            }
        }
        // MockWebServer serves replies first in, first out, so these must follow the calls below:
        // login token, statistic data, an empty one-page tag list, then the Matrix token.
        server.enqueue(MockResponse().setBody("""{"token": "t"}"""))
        server.enqueue(MockResponse().setBody("""{"data": {}}"""))
        server.enqueue(MockResponse().setBody("""{"data": {"items": [], "current_page": 1, "last_page": 1, "total": 0, "count": 0}}"""))
        server.enqueue(MockResponse().setBody("""{"matrix_token": "m"}"""))

        // The four calls run one after another in a single blocking coroutine, so the requests
        // reach the server in the order they are taken.
        runBlocking {
            RetrofitServiceCreator.createOauthService().login(LoginRequest("ann", "secret"))
            RetrofitServiceCreator.createApiService(SignedIn, localization, sessionInvalidator = invalidator)
                .getInteractionsStatisticAsync()
            RetrofitServiceCreator.createPublicService(SignedIn, localization, sessionInvalidator = invalidator)
                .getTagsAsync(query = "bmw")
            RetrofitServiceCreator.createMatrixApiService(SignedIn, localization, sessionInvalidator = invalidator)
                .getMatrixToken()
        }

        assertEquals("/api/public/login", server.takeRequest().path)
        assertEquals("/api/me/interactions/statistic", server.takeRequest().path)
        // The test passes only the query, yet page=1 and per-page=25 are expected in the path.
        assertEquals("/api/public/tag?query=bmw&page=1&per-page=25", server.takeRequest().path)
        assertEquals("/api/matrix/login", server.takeRequest().path)
    }
}
