/*
 * Builds MTaskService on a repository fake that delegates to unused() and overrides only two
 * members. getTasks returns what reply produces, and dismissRichToast records the id. Before each
 * test Hawk is initialized and updateData loads three tasks: task 1 (USER, SIGN_UP, done), task 2
 * (USER, open) and task 3 (LOGBOOK, open). The tests check category filtering, that a failed
 * reload keeps dataFlow, the effects of dismissing a toast, and which profiles show the progress
 * widget.
 */
package com.alvetec.domain.mtasks

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.domain.domain.model.onboarding.OnboardingCategoryProgress
import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCategory
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksData
import com.alvetec.domain.domain.model.onboarding.OnboardingTasksProgress
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepository
import com.alvetec.domain.unused
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MTaskServiceTest {

    /**
     * sortOrder equals id, so list order follows the ids; every task is worth 10 points and has no
     * target logbook or channel.
     */
    private fun task(
        id: Int,
        category: OnboardingTaskCategory,
        ctaType: OnboardingTaskCtaType,
        completed: Boolean = false,
    ) = OnboardingTask(
        id = id, text = "task $id", explanation = "", category = category, ctaType = ctaType,
        mPoints = 10, sortOrder = id, richToastTitle = "", richToastText = "",
        completed = completed, richToastDismissed = false, targetLogbookId = null,
        targetLogbookAuthorSlug = null, targetChannelId = null,
    )

    /**
     * Zero progress for the categories these tests do not look at.
     */
    private val none = OnboardingCategoryProgress(total = 0, completed = 0)
    /**
     * The "my-car" slug in the progress is the logbook the widget test treats as primary.
     */
    private val tasksData = OnboardingTasksData(
        tasks = listOf(
            task(1, OnboardingTaskCategory.USER, OnboardingTaskCtaType.SIGN_UP, completed = true),
            task(2, OnboardingTaskCategory.USER, OnboardingTaskCtaType.ADD_USER_DESCRIPTION),
            task(3, OnboardingTaskCategory.LOGBOOK, OnboardingTaskCtaType.ADD_LOGBOOK_COVER),
        ),
        progress = OnboardingTasksProgress(none, none, OnboardingCategoryProgress(3, 1), none, "my-car", null),
    )

    /**
     * A var so a test can swap in a failing reply before reloading.
     */
    private var reply: () -> OnboardingTasksData = { tasksData }
    private val dismissed = mutableListOf<Int>()
    /**
     * Any other repository member called by the service fails through unused().
     */
    private val service = MTaskService(object : OnboardingTasksRepository by unused() {
        override suspend fun getTasks() = reply()
        override suspend fun dismissRichToast(taskId: Int) { dismissed += taskId }
    })

    @Before
    fun setUp() {
        Hawk.init(ApplicationProvider.getApplicationContext()).build()
        runBlocking { service.updateData() }
    }

    @Test
    fun `the task list leaves out done tasks and keeps the asked category`() {
        // A null category means all categories; done task 1 is dropped, giving [2, 3], and LOGBOOK
        // keeps only 3.
        assertEquals(listOf(2, 3), service.taskListByCategory(null).map { it.id })
        assertEquals(listOf(3), service.taskListByCategory(OnboardingTaskCategory.LOGBOOK).map { it.id })
    }

    @Test
    fun `a failed reload keeps the tasks already loaded`() {
        // The reply now throws; runCatching swallows whatever updateData lets through, so only the
        // state kept afterwards is checked.
        reply = { throw IllegalStateException("offline") }

        runCatching { runBlocking { service.updateData() } }

        assertEquals(tasksData, service.dataFlow.value)
    }

    @Test
    fun `dismissing the welcome toast marks the task and arms the logbook promo`() = runBlocking {
        // Task 1 is the completed SIGN_UP task; its id should reach the repository and flip only
        // its own flag.
        service.dismissRichToast(1)

        assertEquals(listOf(1), dismissed)
        assertTrue(service.tasks.first { it.id == 1 }.richToastDismissed)
        assertFalse(service.tasks.first { it.id == 2 }.richToastDismissed)
        assertTrue(LogbookPromoPrefs.isPendingOnNextEntry)
    }

    @Test
    fun `the progress widget shows on the own profile and the primary logbook only`() {
        // "Me" against myUserSlug "me" counts as the own profile, and "My-Car" matches the
        // progress's "my-car", so slugs compare without regard to case.
        assertTrue(service.shouldShowProfileWidget("Me", PosterType.USER, myUserSlug = "me"))
        assertFalse(service.shouldShowProfileWidget("someone", PosterType.USER, myUserSlug = "me"))
        assertTrue(service.shouldShowProfileWidget("My-Car", PosterType.LOGBOOK, myUserSlug = "me"))
        assertFalse(service.shouldShowProfileWidget("other-car", PosterType.LOGBOOK, myUserSlug = "me"))
    }
}
