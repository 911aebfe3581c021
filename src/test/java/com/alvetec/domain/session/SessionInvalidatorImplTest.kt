/*
 * Tests SessionInvalidatorImpl's logout against repository objects that each append a tag to
 * events when called, so the list records which cleanups ran and in what order. Those objects read
 * and clear the authData, cachedAuthor and tokenCleanup fields, so a test can check what was
 * cleared and can make one step fail. setUp fills the task service and sets the logbook promo
 * flag, which gives each test data that logout must remove.
 */
package com.alvetec.domain.session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.domain.author
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.onboarding.OnboardingCategoryProgress
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksProgress
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepository
import com.alvetec.domain.unused
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionInvalidatorImplTest {

    /**
     * Every repository object below appends to this list. Comparing it with a whole list checks
     * both which calls were made and their order.
     */
    private val events = mutableListOf<String>()
    private var authData: AuthData? = AuthData("access")
    /**
     * Returned by getCachedAuthor and set to null by clearAuthorCache, so a null here means the
     * author cache was cleared.
     */
    private var cachedAuthor: Author? = author("driver")
    /**
     * A var so that a test can replace it. Once the third test makes it throw, "token" is never
     * recorded.
     */
    private var tokenCleanup: () -> Unit = { events += "token" }

    private val noProgress = OnboardingCategoryProgress(0, 0)
    /**
     * Built eagerly, because setUp calls updateData on it. Its repository returns no tasks, with
     * all four category progresses at zero and two nulls.
     */
    private val mTaskService = MTaskService(object : OnboardingTasksRepository by unused() {
        override suspend fun getTasks() = OnboardingTasksData(
            emptyList(),
            OnboardingTasksProgress(noProgress, noProgress, noProgress, noProgress, null, null),
        )
    })

    /**
     * Lazy, so it is built on first use inside a test, after setUp has run. Interface members not
     * overridden here are delegated to the result of unused().
     */
    private val invalidator by lazy {
        SessionInvalidatorImpl(
            usersRepository = object : UsersRepository by unused() {
                override suspend fun removeCachedUser() { events += "user" }
                override suspend fun removePermittedAuthors() { events += "permitted" }
            },
            authorRepository = object : AuthorRepository by unused() {
                override fun getCachedAuthor() = cachedAuthor
                override suspend fun clearAuthorCache() { cachedAuthor = null; events += "author" }
            },
            authRepository = object : AuthRepository by unused() {
                override fun getAuthData() = authData
                override suspend fun deleteAuthData() { authData = null; events += "auth" }
            },
            tokenRepository = object : TokenRepository by unused() {
                override suspend fun clearFirebaseToken() = tokenCleanup()
            },
            eventsRepository = object : AppEventsRepository by unused() {
                override fun setShouldShowCurrentRide(value: Boolean) {}
                override fun clearCurrentRide() { events += "ride" }
            },
            eventBusEmitter = object : SingleEventBusEmitter by unused() {
                override fun onUserLogout() { events += "logout" }
            },
            createPostRepo = object : CreatePostRepo by unused() {
                override suspend fun finalize() { events += "draft" }
            },
            mTaskService = mTaskService,
        )
    }

    @Before
    fun setUp() {
        Hawk.init(ApplicationProvider.getApplicationContext()).build()
        // Loads the repository's data into the service, so the first test can check that logout
        // empties dataFlow.
        runBlocking { mTaskService.updateData() }
        LogbookPromoPrefs.markPendingOnNextEntry()
    }

    @Test
    fun `logout clears every store before it tells listeners`() = runBlocking {
        invalidator.invalidateUnrecoverableSession()

        assertNull(authData)
        assertNull(cachedAuthor)
        assertNull(mTaskService.dataFlow.value)
        assertFalse(LogbookPromoPrefs.isPendingOnNextEntry)
        // Every cleanup tag comes before "logout", so listeners are told only after all the stores
        // have been cleared.
        assertEquals(
            listOf("draft", "author", "token", "auth", "ride", "user", "permitted", "logout"),
            events,
        )
    }

    @Test
    fun `a second logout finds nothing to clear and stays quiet`() = runBlocking {
        invalidator.invalidateUnrecoverableSession()
        // The first call leaves authData and cachedAuthor null. The count checks that the second
        // call emits no further "logout".
        invalidator.invalidateUnrecoverableSession()

        assertEquals(1, events.count { it == "logout" })
    }

    @Test
    fun `a failing token cleanup does not stop the logout`() = runBlocking {
        tokenCleanup = { throw IllegalStateException("no token service") }

        invalidator.invalidateUnrecoverableSession()

        assertNull(authData)
        // The cleanups after the failing token step still run, and the logout event is still the
        // last one recorded.
        assertEquals("logout", events.last())
    }
}
