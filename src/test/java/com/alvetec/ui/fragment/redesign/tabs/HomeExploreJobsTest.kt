/*
 * Drives the Home feed, search, and the Explore tab with its filters, catalog cards, trims and
 * channels through the real UI under Robolectric. Each test first seeds users, follows, comments,
 * posts and car logbooks, either through the app's repositories or straight through
 * FansApiService. It then launches the app and clicks or taps through AppStart. It checks shown
 * texts, fragment class names, a drawable's resource id, or state read back through a repository.
 * Seeding runs as the user signed up or signed in last, so call order decides ownership. filterBy
 * walks the filter screens in a fixed order that the Explore tests depend on, and first is a
 * depth-first view search used to reach a nested search field.
 */
package com.alvetec.ui.fragment.redesign.tabs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.data.data.model.requests.post.PostRequest
import com.alvetec.data.data.model.requests.post.toPostItemRequest
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The jobs of the Home feed and the Explore tab, run from the app's start against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class HomeExploreJobsTest {

    /**
     * Rule taken from AppStart around every test; backend.stop in a later test acts on what it
     * holds.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    @Before
    fun setUp() {
        // Makes the lazily created TheApp start before the test body uses GlobalContext.
        ApplicationProvider.getApplicationContext<TheApp>()
    }

    // job 7.1
    @Test
    fun homeOpensOnPopularAndTheAuthorsChipShowsOnlyFollowedAuthorsPosts() {
        AppStart.signUp("anna")
        post("Track day at the Ring")
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        assertTrue(AppStart.shownTexts(activity).contains("Track day at the Ring"))

        AppStart.clickText(activity, "Authors")

        // The reader follows no one, so the Authors chip has nothing to show: the empty text
        // appears and the popular post goes.
        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.contains("The are no posts yet"))
        assertFalse(texts.contains("Track day at the Ring"))
    }

    // job 7.2
    @Test
    fun followOnAHomeRecommendationSubscribes() {
        val anna = AppStart.signUp("anna")
        post("Track day at the Ring")
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        // the Follow of the recommendation's card, not of the post's header above it
        val recommendations = generateSequence(AppStart.scrolledToText(activity, "Author")) { it.parent as? View }.first { it is RecyclerView }

        AppStart.clickText(activity, "Follow", recommendations)

        assertTrue(AppStart.shownTexts(activity).contains("Following"))
        // Read as the reader, who was signed up last, so the subscription status is the one that
        // user sees.
        val annaSeenByBob = runBlocking { GlobalContext.get().get<RedesignAuthorRepo>().getFullUserInfoBySlug(anna).author }
        assertEquals(SubscriptionStatus.SUBSCRIBED, annaSeenByBob.subscription)
    }

    // job 7.3
    @Test
    fun aNewCommentMarksTheBellWhichOpensTheInteractions() {
        val bob = AppStart.signUp("bob")
        val bobsPost = post("My first car")
        AppStart.signUp("anna")
        // Posted as the commenter, signed up last, onto the first user's post.
        runBlocking { GlobalContext.get().get<PostsRepository>().postComment(bobsPost.slug, "Nice car!", null, "") }
        // Signs the post's author back in, so the launch shows that user's bell with the unread
        // comment.
        runBlocking { GlobalContext.get().get<AuthUseCase>().signIn("$bob@example.com", AppStart.PASSWORD) }
        val activity = AppStart.launch()
        val bell = AppStart.shownFragments(activity).last().requireView().findViewById<ImageView>(R.id.ivNotifications)
        // createdFromResId tells which drawable resource the bell was set from, which is how the
        // unread state is checked.
        assertEquals(R.drawable.ic_pack_notifications_unread, shadowOf(bell.drawable).createdFromResId)

        AppStart.tap(bell)
        AppStart.settle(activity)

        assertEquals("RedesignInteractionsFragment", AppStart.shownFragments(activity).last().javaClass.simpleName)
        assertTrue(AppStart.shownTexts(activity).contains("Nice car!"))
    }

    // job 7.4
    @Test
    fun refreshingHomeShowsAPostWrittenMeanwhile() {
        AppStart.signUp("bob")
        post("Old news")
        val activity = AppStart.launch()
        AppStart.waitForTexts(activity, "Old news")
        postFromAnotherDevice("Fresh news")
        // A second passes, yet the post made behind the app's back must not appear without a
        // refresh.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        assertFalse(AppStart.shownTexts(activity).contains("Fresh news"))

        // Pulling down the refresh layout reloads the feed, which brings in the new post.
        AppStart.pullDown(activity, AppStart.shownFragments(activity).last().requireView().findViewById(R.id.refreshLayout))

        assertTrue(AppStart.shownTexts(activity).contains("Fresh news"))
    }

    // job 8.1
    @Test
    fun exploreAuthorsChipShowsTheAuthors() {
        AppStart.signUp("anna")
        post("Track day at the Ring")
        val activity = exploreOfBob()
        assertTrue(AppStart.shownTexts(activity).contains("Top logbooks"))

        AppStart.clickText(activity, "Authors")

        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.containsAll(listOf("Top authors", "anna Driver")))
        assertFalse(texts.contains("Top logbooks"))
    }

    // job 8.2
    @Test
    fun filteringExploreByAMakeShowsItsLogbooksAndItsCatalogInfo() {
        AppStart.signUp("anna")
        logbook("toyota", "Toyota", "corolla", "Corolla", "My Corolla")
        logbook("bmw", "BMW", "3-series", "3 Series", "My BMW")
        val activity = exploreOfBob()
        // Before filtering, both makes' logbooks are listed.
        assertTrue(AppStart.shownTexts(activity).contains("BMW 3 Series"))

        filterBy(activity, "Toyota")

        val texts = AppStart.shownTexts(activity)
        // Filtering by a make shows that make's catalog text along with its logbooks, and hides
        // the other make.
        assertTrue(texts.containsAll(listOf("Toyota Corolla", "Japanese maker of cars since 1937.")))
        assertFalse(texts.contains("BMW 3 Series"))
    }

    // job 8.3
    @Test
    fun aFilteredGenerationShowsItsInfoCardsAndItsEuroNcapRating() {
        val activity = exploreOfBob()
        filterBy(activity, "Toyota", "Corolla", "E210")

        AppStart.clickText(activity, "Info")
        AppStart.waitForTexts(activity, "Platform", "TNGA-C")

        AppStart.clickText(activity, "Stats")
        // The rating's title sits directly in the card that holds the expand button.
        val card = AppStart.viewWithText(activity.window.decorView, "Euro NCAP (2019)")!!.parent as View
        AppStart.tap(card.findViewById(R.id.ivExpand))
        AppStart.settle(activity)
        // The expanded rating opens as a dialog, so its texts are looked for in that dialog's
        // window.
        AppStart.waitForTexts(ShadowDialog.getLatestDialog().window!!.decorView, "Euro NCAP (2019)", "Adult Occupant", "95%")
    }

    // job 8.4
    @Test
    fun aTrimOfTheFilteredGenerationOpensItsSpecs() {
        val activity = exploreOfBob()
        filterBy(activity, "Toyota", "Corolla", "E210")

        AppStart.clickText(activity, "Trims")
        AppStart.clickText(activity, "2.0 Hybrid")

        assertEquals("ExploreTrimDetailFragment", AppStart.shownFragments(activity).last().javaClass.simpleName)
        // The trim screen's header joins make, model and generation, followed by the trim's specs.
        AppStart.waitForTexts(activity, "Toyota Corolla (E210)", "184 hp", "Dimensions and weight", "Kerb weight", "1420 kg")
    }

    // job 8.5
    @Test
    fun followOnAFilteredMakeSubscribesToIt() {
        val activity = exploreOfBob()
        filterBy(activity, "Toyota")

        AppStart.clickText(activity, "Follow")

        // Reads the makes back from the repository; single fails the test if there is no Toyota or
        // more than one.
        val toyota = runBlocking { GlobalContext.get().get<RedesignExploreRepo>().getFilterMakes(CatalogLogbookType.CAR) }.single { it.name == "Toyota" }
        assertTrue(toyota.subscribed)
    }

    // job 8.6
    @Test
    fun newAuthorsListShowsTheNewestAuthors() {
        AppStart.signUp("anna")
        AppStart.signUp("bob")
        val activity = AppStart.launch()

        AppStart.navigate(activity) { toCatalogNewAuthors("author") }

        assertTrue(AppStart.shownTexts(activity).containsAll(listOf("New authors", "anna Driver", "bob Driver")))
    }

    // job 8.7
    @Test
    fun searchFromHomeFindsAnAuthorByNameAndAPostByAWordOfItsTitle() {
        AppStart.signUp("anna")
        post("Track day at the Ring")
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        AppStart.tap(AppStart.shownFragments(activity).last().requireView().findViewById(R.id.ivSearch))
        AppStart.settle(activity)
        val search = AppStart.shownFragments(activity).last()
        assertEquals("SuggestionFragment", search.javaClass.simpleName)

        // The search view's text field is nested, so the helper finds the first EditText under it.
        val field = search.requireView().findViewById<View>(R.id.floatingSearchView).let { first(it) { view -> view is EditText } as EditText }
        AppStart.type(field, "anna")
        // The search waits for typing to pause.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.contains("anna Driver"))
        assertFalse(texts.contains("bob Driver"))

        // Tab index 1 switches the suggestions to the second tab, where the post title is
        // searched.
        AppStart.tap(search.requireView().findViewById<TabLayout>(R.id.suggestionTabs).getTabAt(1)!!.view)
        AppStart.type(field, "Ring")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        assertTrue(AppStart.shownTexts(activity).contains("Track day at the Ring"))
    }

    // job 8.8
    @Test
    fun longTextSheetShowsItsTitleAndText() {
        AppStart.signUp("bob")
        val activity = AppStart.launch()

        // navigate returns the shown fragment; as a DialogFragment its dialog window holds the
        // texts.
        val sheet = AppStart.navigate(activity) { showLongTextBottomSheetDialog("About Toyota", "Japanese maker of cars since 1937.") }

        val window = (sheet as DialogFragment).dialog!!.window!!.decorView
        assertTrue(AppStart.viewWithText(window, "About Toyota")!!.isShown)
        assertTrue(AppStart.viewWithText(window, "Japanese maker of cars since 1937.")!!.isShown)
    }

    // job 8.9
    @Test
    fun promoteCellOnExploreOpensTheBoosts() {
        val activity = exploreOfBob()
        AppStart.clickText(activity, "Authors")

        AppStart.clickText(activity, "Promote your profile with boost")

        assertEquals("BoostListFragment", AppStart.shownFragments(activity).last().javaClass.simpleName)
    }

    // rules: home and explore

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun homeOnAPhoneScreenOpensAtTheFirstPost() {
        val anna = AppStart.signUp("anna")
        post("Anna's first drive")
        post("Anna's second drive")
        val carl = AppStart.signUp("carl")
        post("Carl's first drive")
        post("Carl's second drive")
        AppStart.signUp("reader")
        val authors = GlobalContext.get().get<RedesignAuthorRepo>()
        // The reader, signed up last, follows both authors so the Following feed holds all four
        // posts.
        runBlocking { authors.follow(anna); authors.follow(carl) }

        val activity = AppStart.launch()

        // The newest post heads the feed; the list must not stay on the end of the page when the posts replace the loading item.
        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.contains("Carl's second drive"))
        assertFalse(texts.contains("Go to popular posts"))
    }

    @Test
    fun homeRefreshedWithoutAConnectionStillShowsTheLastFeed() {
        AppStart.signUp("anna")
        post("Track day at the Ring")
        val activity = AppStart.launch()
        assertTrue(AppStart.shownTexts(activity).contains("Track day at the Ring"))

        // Stopping the backend makes the refresh fail; the feed already loaded must stay on
        // screen.
        AppStart.backend.stop()
        AppStart.pullDown(activity, AppStart.shownFragments(activity).last().requireView().findViewById(R.id.refreshLayout))

        // The shown texts are the assertion's message, so a failure lists what the screen held.
        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("Track day at the Ring"))
    }

    @Test
    fun exploreChannelsWithNoChannelYetSayNoContent() {
        val activity = exploreOfBob()

        AppStart.clickText(activity, "Channels")

        // Polls until the Channels chip's empty text appears, since its load may finish after the
        // click.
        AppStart.waitFor("the empty top channels") { AppStart.shownTexts(activity).takeIf { "No content" in it } }
    }

    @Test
    fun aFilteredModelTappedAgainOnItsListShowsTheWholeMake() {
        AppStart.signUp("anna")
        logbook("toyota", "Toyota", "corolla", "Corolla", "My Corolla")
        logbook("toyota", "Toyota", "rav4", "RAV4", "My RAV4")
        val activity = exploreOfBob()
        filterBy(activity, "Toyota", "Corolla")
        assertFalse(AppStart.shownTexts(activity).contains("Toyota RAV4"))

        // The filter screen's model row opens the model list, where the chosen model tapped again is unchosen.
        AppStart.tap(activity.findViewById(R.id.filterRow))
        AppStart.settle(activity)
        AppStart.clickText(activity, "Corolla")
        // The second click on the chosen model unchooses it, leaving only the make as the filter.
        AppStart.clickText(activity, "Corolla")
        AppStart.clickText(activity, "Show all models")
        AppStart.settle(activity)

        AppStart.waitForTexts(activity, "Toyota Corolla", "Toyota RAV4")
    }

    /** Signs up bob and starts the program on the Explore tab. */
    private fun exploreOfBob(): Activity {
        // The reader is signed up last, so the launch is signed in as that user.
        AppStart.signUp("bob")
        val activity = AppStart.launch()
        // navigate runs the given call, here the switch to the Explore tab, on the launched
        // activity.
        AppStart.navigate(activity) { toTabExplore() }
        return activity
    }

    /** Picks [levels] (a make, then its model and generation) on the Explore filter and shows the results, as the filter screens do. */
    private fun filterBy(activity: Activity, vararg levels: String) {
        // The filter row opens the filter screen, and "Make" opens its make list.
        AppStart.tap(activity.findViewById(R.id.filterRow))
        AppStart.settle(activity)
        AppStart.clickText(activity, "Make")
        // For "Toyota", "Corolla", "E210" the clicks are Toyota, Next, Corolla, Next, E210, then
        // "Show results".
        levels.forEachIndexed { index, level ->
            // Each list's second button, the same on the make and the model lists, goes on to the next level's list.
            if (index > 0) AppStart.clickText(activity, "Next")
            AppStart.clickText(activity, level)
        }
        AppStart.clickText(activity, "Show results")
        // A make alone goes back to the filter screen, whose button shows the results.
        if (levels.size == 1) AppStart.tap(activity.findViewById(R.id.btnShwResults))
        AppStart.settle(activity)
    }

    /**
     * Pre-order depth-first search: the root is checked first, then each child's subtree from left
     * to right, and null comes back when nothing matches.
     */
    private fun first(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is android.view.ViewGroup) for (index in 0 until root.childCount) first(root.getChildAt(index), match)?.let { return it }
        return null
    }

    /** A text post by the signed-in user, written through the app's PostsRepository. */
    private fun post(title: String): Post = runBlocking {
        // The text item is the title followed by ", text", so the title itself appears only once
        // on a card.
        GlobalContext.get().get<PostsRepository>().createPost(
            PostCreate(title = title, tags = emptyList(), items = listOf(PostContentItemText(text = "$title, text")), isShortVideo = false, category = null),
        )
    }

    /** A post of the signed-in user sent straight to the API, as from another device: the app hears nothing of it. */
    private fun postFromAnotherDevice(title: String) = runBlocking {
        // Builds the PostRequest directly with a single text item at position 0;
        // PostType.SMALL.key is forced non-null with !!, so a null key would throw here.
        GlobalContext.get().get<FansApiService>().createPostAsync(
            PostRequest(null, title, PostType.SMALL.key!!, null, emptyList(), items = listOf(PostContentItemText(text = "$title, text").toPostItemRequest(0)), link = null, category = null),
        )
    }

    /** A car logbook of the signed-in user, created through the app's API service. */
    private fun logbook(makeSlug: String, make: String, modelSlug: String, model: String, description: String) = runBlocking {
        // The make and model names given here are the ones filterBy clicks. Two logbooks with the
        // same make slug, as in the model test, appear under one make.
        GlobalContext.get().get<FansApiService>().createLogbook(
            LogbookCreateRequest(
                generalInfo = GeneralInfoRequest(description = description),
                logbook = LogbookDetailsCreateRequest(
                    "", -1, null, null, null, null, null, null, null, null, null, null, null,
                    model = LogbookDetailsRequestModel("car", LogbookDetailsRequestNameAndSlug(make, makeSlug), LogbookDetailsRequestNameAndSlug(model, modelSlug)),
                    null, null, ownership = "0", vehicle_status = "1", generation = null, country = BaseWithId(1), region = null, city = null,
                ),
            ),
        )
    }
}
