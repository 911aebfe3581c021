/*
 * Tests how the global search view model starts searches. Its explore repository is a
 * java.lang.reflect.Proxy that records each searchAuthorsGlobal or searchPostsGlobal call in
 * searches as "authors:q" or "posts:q", so the assertions read the exact order of searches. Koin
 * is restarted with a stub navigator and the fake resources around each test. Time only moves when
 * the test idles Robolectric's main looper, so debounce delays run on the looper clock, not wall
 * time.
 */
package com.alvetec.ui.fragment.global_search

import android.app.Application
import android.os.Looper
import com.alvetec.domain.domain.eventbus.SingleEventBusImpl
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import java.lang.reflect.Proxy
import java.time.Duration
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
 * The global search's query rules: it searches only once typing has paused for 800 ms, with the
 * query trimmed; a blank query searches nothing; switching between authors and posts searches the
 * current query again at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalSearchVmTest {

    /**
     * Filled by the proxy repository in call order and read directly by the assertions.
     */
    private val searches = mutableListOf<String>()

    @Before
    fun setUp() {
        // Stops any Koin left running by an earlier test, since startKoin fails while one is
        // already started.
        stopKoin()
        startKoin {
            modules(
                module {
                    single<AppNavigator> { stub(AppNavigator::class.java) }
                    single<AppResources> { resources }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aQueryIsSearchedOnceTypingPausesAndAgainAtOnceOnAModeSwitch() {
        val vm = searchVm()

        // "bm" is replaced before its delay ends, so the wait restarts for "  bmw ".
        vm.onQueryEdited("bm")
        vm.onQueryEdited("  bmw ")
        idle(Duration.ofMillis(799))
        // At 799 ms the 800 ms pause has not yet passed, so nothing has been searched.
        assertEquals(emptyList<String>(), searches)

        idle(Duration.ofMillis(10))
        // At 809 ms the single search runs with the trimmed "bmw", and "bm" is never searched.
        assertEquals(listOf("authors:bmw"), searches)

        vm.onModeSelected(GlobalSearchMode.POSTS)
        // The mode switch searches without waiting; running the queued main-looper work is enough.
        idle(Duration.ZERO)
        assertEquals(listOf("authors:bmw", "posts:bmw"), searches)
    }

    @Test
    fun aBlankQuerySearchesNothing() {
        val vm = searchVm()

        vm.onQueryEdited("   ")
        // Well past the pause, a blank query still searches nothing, and neither does the mode
        // switch after it.
        idle(Duration.ofSeconds(2))
        vm.onModeSelected(GlobalSearchMode.POSTS)
        idle(Duration.ZERO)

        assertEquals(emptyList<String>(), searches)
    }

    private fun searchVm(): GlobalSearchVm {
        // args[0] is the query the view model passed; it is recorded as given.
        val exploreRepo = proxy(RedesignExploreRepo::class.java) { name, args ->
            when (name) {
                "searchAuthorsGlobal" -> {
                    searches += "authors:${args[0]}"
                    // Empty pages are returned so the view model gets a result; every other
                    // repository method returns null.
                    AuthorsList(emptyList(), 1, 1, 0, 0)
                }
                "searchPostsGlobal" -> {
                    searches += "posts:${args[0]}"
                    PostsList(emptyList(), 1, 1, 0, 0)
                }
                else -> null
            }
        }
        // One bus serves as both receiver and emitter and also goes to PostsUseCase, so events
        // sent through one reach the others.
        val bus = SingleEventBusImpl()
        return GlobalSearchVm(
            appNavigator = stub(AppNavigator::class.java),
            appResources = resources,
            exploreRepo = exploreRepo,
            authorRepo = stub(RedesignAuthorRepo::class.java),
            postsUseCase = PostsUseCase(stub(PostsRepository::class.java), bus),
            eventBus = bus,
            eventBusEmitter = bus,
        )
    }

    private fun idle(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
    }

    /**
     * Every get...String method answers "text" plus its first argument; any other method returns
     * null.
     */
    private val resources: AppResources = proxy(AppResources::class.java) { name, args ->
        if (name.startsWith("get") && name.endsWith("String")) "text ${args[0]}" else null
    }

    private fun <T> stub(type: Class<T>): T = proxy(type) { _, _ -> null }

    /**
     * Object methods never reach answer: equals is false even for the proxy itself, and hashCode
     * is always 0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T
}
