/*
 * Checks which navigator call `BoostResultsVm.openBoostedPost` makes for four kinds of results. It
 * does this by recording every call on a proxy `AppNavigator` into `calls`. Koin is restarted
 * around the test with that same navigator and a stub `AppResources`, and the view model gets the
 * navigator directly. The main looper is drained before the recorded calls are compared, in order,
 * against the expected list.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.app.Application
import android.os.Looper
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostKeyResults
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opening a boosted post from its results: by the post slug the results carry, else by the slug
 * in a /posts/<slug> link, else through the link itself; with neither, nothing opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BoostResultsVmTest {

    /**
     * Each entry is the method name followed by its arguments joined with ", ", for example
     * "openPostDetails(my-car, null)". The assertion compares these strings exactly.
     */
    private val calls = mutableListOf<String>()
    private val navigator: AppNavigator =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, method, args ->
            calls += "${method.name}(${args.orEmpty().joinToString()})"
            null
        } as AppNavigator

    @Before
    fun setUp() {
        // `startKoin` throws if a global Koin context is already running, so any leftover context
        // is stopped first.
        stopKoin()
        startKoin {
            modules(
                module {
                    single { navigator }
                    // Every method of this stub answers null.
                    single<AppResources> { stub(AppResources::class.java) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aBoostedPostOpensBySlugThenByLinkSlugThenByLink() {
        // The repository stub also answers null to everything. Only `openBoostedPost` is exercised
        // here.
        val vm = BoostResultsVm(navigator, stub(BoostsRepository::class.java))

        // The slug is present, so it wins over the link's own slug "other", and the expected call
        // names "my-car".
        vm.openBoostedPost(results(slug = "my-car", link = "https://stage.app.example/posts/other"))
        // A blank slug counts as absent. The link's slug is still found despite the capital
        // "Posts" and the trailing slash, giving "my-bike".
        vm.openBoostedPost(results(slug = " ", link = "https://stage.app.example/Posts/my-bike/"))
        // With no slug and a link that is not a posts path, the whole link goes to `openDeepLink`.
        vm.openBoostedPost(results(slug = null, link = "https://stage.app.example/garage/42"))
        // With neither a slug nor a link, nothing is recorded, so the expected list holds three
        // calls for four results.
        vm.openBoostedPost(results(slug = null, link = null))
        // Runs work posted to the main looper, so calls made from there are recorded before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(
                "openPostDetails(my-car, null)",
                "openPostDetails(my-bike, null)",
                "openDeepLink(https://stage.app.example/garage/42)",
            ),
            calls,
        )
    }

    /**
     * Only `postSlug` and `postLink` vary between cases. Every other field of the boost is fixed
     * filler.
     */
    private fun results(slug: String?, link: String?) = BoostResults(
        boost = BoostActivation(
            id = 7, code = null, title = "Feed boost", description = "", benefits = emptyList(),
            category = null, effect = null, targetKind = BoostTargetKind.POST, cost = 100,
            durationHours = 24, authorSlug = "me", authorName = "Me", postId = 3, postSlug = slug,
            postLink = link, startedAt = null, expiresAt = null,
        ),
        keyResults = BoostKeyResults(null, null, null, null, null),
        postInteractions = null,
    )

    /**
     * Builds an interface proxy whose every method returns null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stub(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } as T
}
