/*
 * The client chains OfflineResponseCacheInterceptor, given a Robolectric application context,
 * before BaseResponseInterceptor. One test primes the cache with a good reply for a URL and then
 * shuts the server down. It expects the next call to the same URL to return the stored body,
 * marked with the X-Alvetec-Offline-Cache header. The other test expects an HTTP error reply that
 * does arrive to surface as an ApiException rather than the cached body.
 */
package com.alvetec.data.data.api.utils.cache

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.data.data.api.utils.BaseResponseInterceptor
import com.alvetec.data.data.exceptions.ApiException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The offline cache as the API client orders it: cache first, then BaseResponseInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineResponseCacheInterceptorTest {

    private val server = MockWebServer()
    private val client = OkHttpClient.Builder()
        .addInterceptor(OfflineResponseCacheInterceptor(ApplicationProvider.getApplicationContext()))
        .addInterceptor(BaseResponseInterceptor())
        .build()

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Defaults to the same feed URL, so the entry stored by one call is the one looked up by the
     * next.
     */
    private fun get(url: HttpUrl = server.url("/api/feed?page=1")) = client.newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun networkFailureServesTheLastGoodReply() {
        server.enqueue(MockResponse().setBody("""{"data": [1, 2]}"""))
        // Taken while the server still runs, so the offline call targets the same host, port and
        // query as the cached one.
        val url = server.url("/api/feed?page=1")
        get().close()
        // After shutdown the next call cannot connect, which is the network failure the cache is
        // expected to answer.
        server.shutdown()

        val offline = get(url)

        assertEquals("1", offline.header("X-Alvetec-Offline-Cache"))
        assertEquals("""{"data": [1, 2]}""", offline.body!!.string())
    }

    @Test
    fun serverErrorIsNotReplacedByTheCachedReply() {
        server.enqueue(MockResponse().setBody("""{"data": [1, 2]}"""))
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"code": 404, "message": "Gone"}"""))
        get().close()

        // The second queued reply is a 404 that does reach the client; runCatching keeps the
        // thrown exception for the cast below.
        val error = runCatching { get() }.exceptionOrNull()

        assertEquals(404, (error as ApiException).code)
    }
}
