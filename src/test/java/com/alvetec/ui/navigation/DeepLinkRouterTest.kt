/*
 * Checks `DeepLinkRouter` by the calls it makes on recording proxies. Before each test, Hawk is
 * initialised, the pending link and the shared state are reset, and Koin is started when none is
 * running. Koin holds a recording navigator, a recording author repository, and an auth repository
 * whose `getAuthData` answers the current `authData`. All proxies write into `calls` in the
 * companion object, so one list shows the router's whole sequence of calls. Changing `authData`
 * during a test switches the router between signed out and signed in.
 */
package com.alvetec.ui.navigation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.orhanobut.hawk.Hawk
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The router's rules, seen through the navigator calls they make. The navigator and repositories
 * are recording proxies, handed to the router for each test; all record into [calls].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterTest {

    @Before
    fun setUp() {
        // Hawk must be initialised with a context before anything stores or reads through it.
        Hawk.init(ApplicationProvider.getApplicationContext()).build()
        // Clears any link left pending by an earlier test.
        DeepLinkPending.clear()
        // `calls` and `authData` live in the companion object and outlive each test instance, so
        // they are reset here.
        calls.clear()
        authData = null
        // `tearDown` stops Koin after every test, so this normally starts a fresh context each
        // time.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                modules(
                    module {
                        single<AppNavigator> { recording(AppNavigator::class.java) }
                        single<AuthRepository> {
                            // `authData` is read on every call, so setting it later in a test
                            // changes what the router sees. Every other method answers null.
                            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, method, _ ->
                                if (method.name == "getAuthData") authData else null
                            } as AuthRepository
                        }
                        single<AuthorRepository> { recording(AuthorRepository::class.java) }
                    },
                )
            }
        }
        // Runs after Koin is up, so the recording fakes are registered before it.
        AppStart.deepLinkRouterOfThisStart()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun eachLinkKindGoesToItsScreen() {
        // Each link maps to the single call it must produce, checked one at a time with `calls`
        // cleared before each.
        val routes = mapOf(
            "https://stage.app.example/" to "toTabHome()",
            "https://www.stage.app.example/auth/new-password?token=t0k" to "toRecoverPasswordReset(t0k)",
            "https://stage.app.example/auth/new-password" to "showSnack(Invalid password reset link, RED)",
            "https://stage.app.example/posts/my-first-post" to "openPostDetails(my-first-post, null)",
            "https://stage.app.example/other/vehicle/abc" to "toWebUrl(https://stage.app.example/other/vehicle/abc)",
            "https://other.example/posts/x" to "toWebUrl(https://other.example/posts/x)",
        )
        routes.forEach { (url, expected) ->
            calls.clear()
            DeepLinkRouter.handleUrl(url)
            // The link is the assertion message, so a failure names the case that broke.
            assertEquals(url, listOf(expected), calls)
        }
        // A reserved first segment is not an author slug.
        calls.clear()
        // This link produces two calls: a red snack, then the same link opened as a web page.
        DeepLinkRouter.handleUrl("https://stage.app.example/settings")
        assertEquals(
            listOf(
                "showSnack(Link is not supported in the app, RED)",
                "toWebUrl(https://stage.app.example/settings)",
            ),
            calls,
        )
    }

    @Test
    fun chatLinkWaitsForLoginThenOpensTheRoom() {
        // The room id is percent-encoded. The expected call receives it decoded, "!room:host",
        // with the query left out.
        val link = "https://stage.app.example/messages/%21room%3Ahost?code=1"
        DeepLinkRouter.handleUrl(link)
        // While `authData` is null, the router asks for auth with `true` and keeps the link
        // pending, unchanged.
        assertEquals(listOf("toAuth(true)"), calls)
        assertEquals(link, DeepLinkPending.peek().toString())

        // Still signed out: the link stays pending.
        calls.clear()
        DeepLinkRouter.tryConsumePending()
        assertEquals(listOf("toAuth(true)"), calls)

        calls.clear()
        // A non-null `AuthData` makes the router treat the user as signed in.
        authData = AuthData("token")
        DeepLinkRouter.tryConsumePending()
        assertEquals(listOf("toChatMessages(!room:host, false)"), calls)
        // Consuming the pending link clears it.
        assertEquals(null, DeepLinkPending.peek())
    }

    private companion object {
        /**
         * Shared by every recording proxy, in the order the calls happen.
         */
        val calls = mutableListOf<String>()
        var authData: AuthData? = null

        @Suppress("UNCHECKED_CAST")
        fun <T> recording(type: Class<T>): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                calls += "${method.name}(${args.orEmpty().joinToString()})"
                // Methods returning a primitive boolean answer false, because null cannot be
                // unboxed into one. Everything else answers null.
                if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            } as T
    }
}
