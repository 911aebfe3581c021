/*
 * Drives the whole app under Robolectric through the onboarding flows a new user meets, tapping
 * views as a user would and then checking both the fragment left on top and the state the domain
 * layer reports. Each test starts the application, signs up through AppStart, launches the
 * activity and lets looper time pass with passTimeAndSettle or waitFor, so transitions and
 * background work finish before the next tap. Domain services come from the running Koin container
 * through get, so the assertions read the same objects the UI wrote to. The helpers top, dialog
 * and viewsWithId find the front fragment, a dialog's window and repeated views for the tests.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.data.data.api.FansApiService
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCtaType
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesRepository
import com.alvetec.ui.fragment.redesign.home.promo.CreateLogbookPromoSheetDialog
import com.alvetec.ui.fragment.redesign.home.stories.OnboardingStoryViewerFragment
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoFragment
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookType
import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewDialog
import com.alvetec.ui.fragment.redesign.settings.personal.RedesignSettingsPersonalFragment
import com.alvetec.ui.fragment.redesign.tabs.explore.RedesignExploreFragment
import com.alvetec.ui.fragment.redesign.tabs.home.RedesignHomeFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The onboarding jobs (welcome pager, stories, mTasks, promo and review prompts), run from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class OnboardingJobsTest {

    @get:Rule
    val backendRule = AppStart.BackendRule()

    // job 6.1
    @Test
    fun welcomePagerEndsInAddYourCarAndIsNotShownAgain() {
        val activity = launchedForANewUser()
        // navigate returns the opened fragment; its view is kept so the pager's buttons can be
        // found in it while the pages change.
        val onboarding = AppStart.navigate(activity) { toOnboarding() }.requireView()

        // Five taps on btnAction page through the pager, with two seconds after each so the page
        // change ends before the next tap; a different page count needs a different count here, or
        // btnPrimaryDual is not on screen yet.
        repeat(5) {
            AppStart.tap(onboarding.findViewById(R.id.btnAction))
            AppStart.passTimeAndSettle(activity, Duration.ofSeconds(2))
        }
        // The last page's btnPrimaryDual is expected to open the logbook editor, which the
        // assertion below checks.
        AppStart.tap(onboarding.findViewById(R.id.btnPrimaryDual))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(2))

        assertEquals(RedesignLogbookEditMainInfoFragment::class.java, top(activity).javaClass)
        // needToShowOnboarding suspends, hence runBlocking; false proves the finished pager was
        // recorded, not just closed.
        assertFalse(runBlocking { get<AuthUseCase>().needToShowOnboarding() })
    }

    // job 6.2
    @Test
    fun homeStoryOpensInTheViewerAndIsNotOfferedAgain() {
        val activity = launchedForANewUser()
        // a new user's feed opens on "Popular"; the stories row belongs to "All"
        AppStart.tap(AppStart.viewWithText(activity.window.decorView, "All")!!)
        // waitFor keeps polling until a view with the text Welcome, the story tile, is laid out in
        // the row.
        AppStart.waitFor("the stories row") { AppStart.viewWithText(activity.window.decorView, "Welcome") }

        AppStart.clickText(activity, "Welcome", time = Duration.ofSeconds(2))
        assertEquals(OnboardingStoryViewerFragment::class.java, top(activity).javaClass)
        // Waiting for the picture means Got it is tapped on a fully shown story, not one still
        // loading.
        AppStart.waitForPicture(top(activity).requireView().findViewById(R.id.ivImage))
        // Got it is searched only inside the viewer's view, so a button of the same text elsewhere
        // cannot be hit.
        AppStart.clickText(activity, "Got it", top(activity).requireView(), time = Duration.ofSeconds(2))

        assertEquals(RedesignHomeFragment::class.java, top(activity).javaClass)
        // Reading the stories back from the repository proves the seen story is dropped from the
        // data, not only hidden on screen.
        assertFalse(runBlocking { get<OnboardingStoriesRepository>().getStories() }.any { it.title == "Welcome" })
    }

    // job 6.3
    @Test
    fun taskListCtaOpensTheScreenThatDoesTheTask() {
        val activity = launchedForANewUser()
        AppStart.navigate(activity) { toOnboardingTasksList("user") }

        tapTaskCta(activity, "Tell about yourself")

        assertEquals(RedesignSettingsPersonalFragment::class.java, top(activity).javaClass)
    }

    // job 6.4 (from its task's CTA, as job 6.3 opens a task)
    @Test
    fun followingTheChannelsTheTaskNamesCompletesTheFollowTask() {
        // Started explicitly here because this test signs up two users before launching, so it
        // cannot use launchedForANewUser.
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("owner")
        // Six channels, one more than the task asks for, so the user still has a choice; slugs
        // come from the name lowercased with spaces replaced, e.g. Club 1 gives club_1.
        val channels = (1..6).map { "Club $it" }
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        channels.forEach { runBlocking { get<ChannelsUseCase>().createChannel(it, it.lowercase().replace(" ", "_"), "Rides", null, listOf(general), emptyList()) } }
        // The second sign-up becomes the current user, so the activity launches for the follower
        // and not the channels' owner.
        AppStart.signUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toOnboardingTasksList("channel") }
        tapTaskCta(activity, "Follow 5 channels")
        val list = top(activity).requireView()

        // waitFor stops only on a non-null result, so takeIf turns a false all() into null and
        // keeps polling until all six names show.
        AppStart.waitFor("the channels listed") { channels.all { AppStart.viewWithText(list, it) != null }.takeIf { it } }
        // viewsWithId returns follow buttons in layout order; only the first five are tapped, the
        // count the task names.
        viewsWithId(list, R.id.btnFollow).take(5).forEach { AppStart.tap(it) }
        // The Done control is a container; the tap goes to its inner view with the id button.
        AppStart.tap(list.findViewById<View>(R.id.btnDone).findViewById(R.id.button))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(2))

        assertEquals(OnboardingTasksListFragment::class.java, top(activity).javaClass)
        val service = get<MTaskService>()
        // updateData reloads the tasks, so the check reads the state after the follows; single
        // fails unless exactly one follow task exists.
        runBlocking { service.updateData() }
        assertTrue(service.tasks.single { it.ctaType == OnboardingTaskCtaType.FOLLOW_CHANNELS }.completed)
    }

    // job 6.5
    @Test
    fun newUsersProfileShowsTheWelcomeSheetWhoseGotItDismissesTheTaskToast() {
        val activity = launchedForANewUser()

        AppStart.clickText(activity, "Profile")
        // Got it is looked for only in the rich sheet's window, which dialog waits for.
        AppStart.clickText(activity, "Got it", dialog(activity, OnboardingTaskRichSheetDialog::class.java), time = Duration.ofSeconds(2))

        val service = get<MTaskService>()
        runBlocking { service.updateData() }
        assertTrue(service.tasks.single { it.ctaType == OnboardingTaskCtaType.SIGN_UP }.richToastDismissed)
    }

    // job 6.6 (the welcome sheet's "Got it" arms the promo for the next entry: Home tries it while its feeds load, and in "All")
    @Test
    fun logbookPromoAfterTheWelcomeLeadsToLogbookCreation() {
        val first = launchedForANewUser()
        AppStart.clickText(first, "Profile")
        // The first run only arms the promo; closing its activities lets the next launch enter
        // Home afresh.
        AppStart.clickText(first, "Got it", dialog(first, OnboardingTaskRichSheetDialog::class.java), time = Duration.ofSeconds(2))
        AppStart.endLaunchedActivities()

        val activity = AppStart.launch()

        AppStart.clickText(activity, "Create logbook", dialog(activity, CreateLogbookPromoSheetDialog::class.java), time = Duration.ofSeconds(2))

        assertEquals(RedesignLogbookEditMainInfoFragment::class.java, top(activity).javaClass)
        // isDismissed being true shows that accepting the promo also stops it from coming back.
        assertTrue(LogbookPromoPrefs.isDismissed)
    }

    // job 6.7
    @Test
    fun logbookReviewSendsTheOwnersMarks() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp()
        // The logbook is made through the repository; its author id opens the dialog and its slug
        // reads the rating back.
        val logbook = runBlocking { get<RedesignAuthorRepo>().createLogbook(corolla()) }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { showLogbookReviewDialog(logbook.author.id, "Toyota Corolla") }

        AppStart.clickText(activity, "Add review", dialog(activity, LogbookReviewDialog::class.java), time = Duration.ofSeconds(2))
        // Looked up again after Add review, so the taps below go to the sheet now in front.
        val sheet = dialog(activity, LogbookReviewDialog::class.java)
        viewsWithId(sheet, R.id.ivStar4).forEach { AppStart.tap(it) }
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(2))
        AppStart.clickText(activity, "Send review", sheet, time = Duration.ofSeconds(2))

        // The rating stored for the logbook must equal the four stars tapped.
        assertEquals(4, runBlocking { get<AuthorRepository>().getAuthorAsync(logbook.slug) }.rating)
    }

    // job 6.8
    @Test
    fun secondAnonymousStartOpensExploreInsteadOfTheSignInPrompt() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val first = AppStart.launch()
        // The flag is polled until the first start records its sign-in prompt, so the second start
        // finds it set.
        AppStart.waitFor("the first start's sign-in prompt to be recorded") {
            get<AppEventsRepository>().isFirstTimeAuthShown().takeIf { it }
        }
        // The first activity ends before the second launch, so only the second start's screen is
        // checked.
        first.finish()

        val activity = AppStart.launch()

        assertEquals(RedesignExploreFragment::class.java, top(activity).javaClass)
    }

    // rules: the stories the backend sends

    @Test
    fun storyMediaKeepsItsIdFromTheBackend() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp()

        // Reads the stories straight from the API service, with no screen involved.
        val welcome = runBlocking { get<FansApiService>().getOnboardingStoriesAsync() }.data.single { it.title == "Welcome" }

        // orEmpty turns a null media list into an empty one, so single fails with an
        // assertion-style error; the story must hold exactly one media item, with id 1.
        assertEquals(1, welcome.medias.orEmpty().single().id)
    }

    /**
     * The reified T is resolved at each call site and looked up in Koin's global container, which
     * throws if the type is not declared.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * A car logbook model with no generation, city or ownership status, owned by the user.
     */
    private fun corolla() = RedesignLogbookMainInfoModel(
        type = RedesignLogbookType.CAR,
        make = HandbookMake("Toyota", "toyota", null),
        model = HandbookModel("Corolla", "corolla", null, VehicleType.CAR, null),
        generation = null,
        country = Country(1, "Germany", "DE"),
        city = null,
        ownership = RedesignLogbookOwnership.MY,
        ownershipStatus = null,
        nickname = "Daily",
        description = "My daily car",
    )

    /** TheApp started and a new user signed up; the program launched for that user. */
    private fun launchedForANewUser(): Activity {
        // With LazyApplication on, the application is created on first access, so this call starts
        // TheApp before any Koin lookup or sign-up.
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp()
        return AppStart.launch()
    }

    /**
     * The last shown fragment is taken as the one on top; the list must not be empty, or last()
     * throws.
     */
    private fun top(activity: Activity): Fragment = AppStart.shownFragments(activity).last()

    /** Scrolls the task list to [task] and taps its row's call to action, as a user does; passes the time its screen takes to open. */
    private fun tapTaskCta(activity: Activity, task: String) {
        // scrolledToText gives the view holding the task's title; the loop climbs to the first
        // ancestor that holds tvCta, the task's own row, so the CTA of another row is never
        // tapped.
        var row = AppStart.scrolledToText(activity, task)
        while (row.findViewById<View>(R.id.tvCta) == null) row = row.parent as View
        AppStart.tap(row.findViewById(R.id.tvCta))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(2))
    }

    /** The window of the dialog fragment of [type] once it shows; the one in front if it shows twice (a pending review prompt and a requested one). */
    private fun dialog(activity: Activity, type: Class<out DialogFragment>): View = AppStart.waitFor("${type.simpleName} to show") {
        // Walks the fragments newest first, each fragment before its children, so a dialog hosted
        // by a child fragment manager is found too and the front match wins.
        fun find(fragments: List<Fragment>): DialogFragment? =
            fragments.reversed().firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager.fragments) }
        // Null is returned until the window is shown, so waitFor keeps polling until the dialog is
        // really on screen.
        find((activity as FragmentActivity).supportFragmentManager.fragments)?.dialog?.window?.decorView?.takeIf { it.isShown }
    }

    /**
     * Collects the root and every descendant with the id, parent before children and children by
     * index.
     */
    private fun viewsWithId(root: View, id: Int): List<View> =
        listOfNotNull(root.takeIf { it.id == id }) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewsWithId(group.getChildAt(it), id) } } ?: emptyList())

}
