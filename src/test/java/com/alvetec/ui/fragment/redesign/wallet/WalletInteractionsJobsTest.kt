/*
 * Runs the wallet, boost and interactions jobs end to end under Robolectric, against the backend
 * that `AppStart.BackendRule` provides. Each test creates users through `AppStart` sign-ups,
 * reaches the app's own repositories and use cases through the global Koin context, launches the
 * app, and drives screens by navigating, tapping shown texts and waiting for texts or repository
 * state. `me` holds the viewer's slug; the setup helpers fill it, and later steps use it to sign
 * back in, author posts and query follows. Setup has a fixed order: touch the application, sign
 * up, log out between users, then sign in and launch.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.usecase.logbook.LogbookTransferUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookMainInfoModel
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookType
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.repositories.FollowListRepository
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.ui.fragment.redesign.interactions.RedesignInteractionsFragment
import com.alvetec.ui.fragment.redesign.logbook.RedesignLogbookFragment
import com.alvetec.domain.wallet.MPointsBalanceStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The jobs of the wallet, mPoints and boosts, and of the interactions feed, run from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class WalletInteractionsJobsTest {

    @get:Rule
    val backendRule = AppStart.BackendRule()

    private var me = ""

    // job 16.1
    @Test
    fun aNewFollowerShowsInInteractionsAndCanBeFollowedBack() {
        // The rider's slug from its own sign-up, plus the activity launched as the viewer.
        val (rider, activity) = followedByARider()
        val screen = AppStart.navigate(activity) { toInteractions() }

        assertTrue(screen is RedesignInteractionsFragment)
        // The rider's slug appears inside the interaction text, so the wait proves this particular
        // follower is shown.
        AppStart.waitForTexts(screen.requireView(), "$rider started following you")
        AppStart.clickText(activity, "Follow", screen.requireView())
        AppStart.waitFor("the follow back") {
            // The lambda gives null until the rider is among the viewer's followings. Its non-null
            // result is what `waitFor` settles on.
            runBlocking { koin<FollowListRepository>().getFollowing(me, null, 1, 20, false) }.items.takeIf { list -> list.any { it.slug == rider } }
        }
    }

    // job 16.2
    @Test
    fun acceptingALogbookTransferFromTheFeedMakesTheViewerItsOwner() {
        // With `LazyApplication` on, the application is created only when first asked for. This
        // call forces it before the sign-up needs it.
        ApplicationProvider.getApplicationContext<TheApp>()
        // The viewer signs up first so its slug is known as the transfer target. It then logs out
        // so the rider can sign up as the logbook's creator.
        me = AppStart.signUp()
        logOut()
        AppStart.signUp("rider")
        val toyota = HandbookMake("Toyota", "toyota", null)
        val car = RedesignLogbookMainInfoModel(
            RedesignLogbookType.CAR, toyota, HandbookModel("Corolla", "corolla", toyota, VehicleType.CAR, null),
            HandbookGeneration(1001, "E170", 2013), Country(1, "Germany", "DE"), null,
            RedesignLogbookOwnership.MY, RedesignLogbookOwnershipStatus.CURRENT, "Silver Arrow", "My daily car",
        )
        // The logbook is created by the rider, who is signed in at this point.
        val logbook = runBlocking { koin<RedesignAuthorRepo>().createLogbook(car) }.author
        // A cover is set here so that the cover picture can be awaited at the end of the test.
        runBlocking { koin<RedesignAuthorRepo>().changeLogbookCover(logbook.slug, Uri.fromFile(AppStart.imageFile())) }
        // Starting the transfer needs both the logbook id and the viewer's slug, so the viewer
        // must already exist.
        runBlocking { koin<LogbookTransferUseCase>().startTransfer(logbook.id, me) }
        logOut()
        // Signs the viewer back in with the shared test password before the app launches.
        runBlocking { koin<AuthUseCase>().signIn("$me@example.com", AppStart.PASSWORD) }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toInteractions() }
        // Finds the request by a fragment of its text, because the full wording is not asserted.
        val request = AppStart.waitFor("the transfer request") { viewContaining(screen.requireView(), "over to you") }
        AppStart.tap(request)
        // Lets the screen finish reacting to the tap before the confirmation button is looked up.
        AppStart.settle(activity)
        AppStart.clickText(activity, "Become an owner")

        AppStart.waitFor("the logbook in the viewer's garage") {
            // Ownership is checked through the viewer's boost logbooks. The lambda gives null
            // until the transferred logbook's slug is listed.
            runBlocking { koin<RedesignAuthorRepo>().getBoostLogbooks(me) }.takeIf { list -> list.any { it.slug == logbook.slug } }
        }
        // The app then opens the logbook, under its cover.
        val opened = AppStart.waitFor("the logbook's screen") { AppStart.shownFragments(activity).last() as? RedesignLogbookFragment }
        // Passes only once the cover picture has loaded into the opened logbook screen.
        AppStart.waitForPicture(opened.requireView().findViewById(R.id.ivCover))
    }

    // job 19.1
    @Test
    fun walletSheetShowsTheBalanceAndOpensTheBoostCatalogue() {
        val activity = signedIn()
        val sheet = AppStart.navigate(activity) { openWalletMenuSheet() }
        // 20 MPoints is the balance a fresh sign-up gets, the same reward the transactions test
        // looks for.
        AppStart.waitForTexts(sheet.requireView(), "20 MPoints", "Transactions")
        AppStart.clickText(activity, "Boosts", sheet.requireView())

        AppStart.waitFor("the boost catalogue") { AppStart.shownFragments(activity).last() as? BoostListFragment }
    }

    // job 19.2
    @Test
    fun boostCatalogueShowsTheBoostsWithTheirCost() {
        val activity = signedIn()
        createChannel("Night Riders")
        val screen = AppStart.navigate(activity) { toBoostList("catalog") }

        assertTrue(screen is BoostListFragment)
        // The sign-up's 20 MPoints and the channel's 30.
        AppStart.waitForTexts(screen.requireView(), "50 MPoints", "Profile on Explore", "100 MPoints")

        // Switching to the Channel tab must replace the profile boosts with the channel ones.
        AppStart.clickText(activity, "Channel", screen.requireView())
        AppStart.waitForTexts(screen.requireView(), "Channel on Explore")
        // Checks every text shown in the activity, not just this screen, so the profile boost is
        // gone everywhere.
        assertTrue("Profile on Explore" !in AppStart.shownTexts(activity))
    }

    // job 19.3
    @Test
    fun choosingOneOfTwoChannelsLeadsToThePostsOfThatChannel() {
        val activity = signedIn()
        createChannel("Night Riders")
        val second = createChannel("Dawn Patrol")
        // The chooser is opened for the channel post feed boost, limited to channel authors.
        val screen = AppStart.navigate(activity) { toBoostSelectAuthor("channel_post_feed", "channel") }
        AppStart.waitForTexts(screen.requireView(), "Night Riders", "Dawn Patrol")
        AppStart.clickText(activity, "Dawn Patrol", screen.requireView())
        AppStart.clickText(activity, "Choose post", screen.requireView())

        val posts = AppStart.waitFor("the post chooser") { AppStart.shownFragments(activity).last() as? BoostSelectPostFragment }
        // The post chooser's navigation argument must carry the second channel's slug, the one
        // `createChannel` returned for "Dawn Patrol".
        assertEquals(second, BoostSelectPostFragmentArgs.fromBundle(posts.requireArguments()).authorSlug)
    }

    // job 19.4
    @Test
    fun choosingAPostAndActivatingBoostsThatPost() {
        val activity = signedIn()
        val post = writePost(me, "Sunday drive")
        val screen = AppStart.navigate(activity) { toBoostSelectPost("profile_post_feed", me) }
        AppStart.waitForTexts(screen.requireView(), "Sunday drive")
        AppStart.clickText(activity, "Sunday drive", screen.requireView())
        AppStart.clickText(activity, "Activate boost", screen.requireView())

        // The lambda gives null while no boost is active. The wait then hands back the non-empty
        // active list.
        val active = AppStart.waitFor("the boost active") { runBlocking { koin<BoostsRepository>().getActive() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(post.id), active.map { it.postId })
        // The balance falls from the sign-up's 20 to 0, so the boost's cost was charged.
        assertEquals(0, runBlocking { koin<MPointsBalanceStore>().refresh() })
    }

    // job 19.5
    @Test
    fun confirmingAProfileBoostSpendsItsCostAndListsItAsActive() {
        val activity = signedIn()
        // The channel and its post come before the activation. With only the sign-up's 20, the
        // same boost is refused, as the insufficient-funds test checks.
        writePost(createChannel("Night Riders"), "Meet-up")
        val sheet = AppStart.navigate(activity) { showBoostActivation("profile_follow_recommendations") }
        AppStart.waitForTexts(sheet.requireView(), "Profile in recommendations", "60", "Activate boost")
        AppStart.clickText(activity, "Activate boost", sheet.requireView())

        AppStart.waitFor("the active boosts") { AppStart.shownFragments(activity).last() as? BoostListFragment }
        // Active boosts are matched by the API key of their code. `code` may be null, which would
        // show up as a null entry.
        assertEquals(listOf("profile_follow_recommendations"), runBlocking { koin<BoostsRepository>().getActive() }.map { it.code?.apiKey })
        // 10 MPoints is what remains after the boost's shown cost of 60.
        assertEquals(10, runBlocking { koin<MPointsBalanceStore>().refresh() })
    }

    // job 19.6
    @Test
    fun boostResultsShowTheReachOfTheBoost() {
        val activity = signedIn()
        val post = writePost(me, "Sunday drive")
        // The boost is activated through the repository rather than the screens, so the results
        // sheet can be opened with a known id.
        runBlocking { koin<BoostsRepository>().activate("profile_post_feed", "key-1", postId = post.id) }
        // `single()` throws unless exactly one boost is active.
        val id = runBlocking { koin<BoostsRepository>().getActive() }.single().id
        val sheet = AppStart.navigate(activity) { showBoostResults(id) }

        // The sheet must show the boosted post's link built from its slug.
        AppStart.waitFor("the boosted post's link") { viewContaining(sheet.requireView(), "/posts/${post.slug}") }
        // A fresh boost has gained no followers yet, so the count reads "+0".
        AppStart.waitForTexts(sheet.requireView(), "New followers", "+0")
    }

    // job 19.7
    @Test
    fun transactionsListTheSignUpReward() {
        val activity = signedIn()
        val screen = AppStart.navigate(activity) { toWalletTransactions() }

        assertTrue(screen is TransactionsFragment)
        AppStart.waitForTexts(screen.requireView(), "Completed task: Sign up", "+20 MPoints")
    }

    // job 19.8
    @Test
    fun aBoostStoryOpensItsSheetAndCountsAsViewed() {
        val activity = signedIn()
        val screen = AppStart.navigate(activity) { toBoostList("catalog") }
        AppStart.waitForTexts(screen.requireView(), "What are boosts")
        AppStart.clickText(activity, "What are boosts", screen.requireView())

        val sheet = AppStart.waitFor("the story sheet") { AppStart.shownFragments(activity).last() as? BoostStoryGotItDialog }
        AppStart.waitForTexts(sheet.requireView(), "What are boosts")
        // Opening the story counts it as viewed, so the repository no longer lists a story with
        // this title.
        assertTrue(runBlocking { koin<BoostsRepository>().getStories() }.none { it.title == "What are boosts" })
    }

    // rules: boosts

    @Test
    fun boostCostingMoreThanTheBalanceSaysSoAndActivatesNothing() {
        val activity = signedIn()
        val sheet = AppStart.navigate(activity) { showBoostActivation("profile_follow_recommendations") }
        AppStart.waitForTexts(sheet.requireView(), "Profile in recommendations", "60", "Activate boost")
        AppStart.clickText(activity, "Activate boost", sheet.requireView())

        // Waits on the texts shown in the whole activity, because the message need not sit inside
        // the sheet.
        AppStart.waitFor("the insufficient-funds message") { AppStart.shownTexts(activity).takeIf { "Not enough MPoints" in it } }
        assertTrue(runBlocking { koin<BoostsRepository>().getActive() }.isEmpty())
        // Nothing was charged: the balance stays at the sign-up's 20.
        assertEquals(20, runBlocking { koin<MPointsBalanceStore>().refresh() })
    }

    /**
     * With two channels, the sheet offers "Choose channel" instead of activating at once.
     */
    @Test
    fun channelBoostAsksWhichChannelWhenTheViewerHasTwo() {
        val activity = signedIn()
        createChannel("Night Riders")
        createChannel("Dawn Patrol")
        val sheet = AppStart.navigate(activity) { showBoostActivation("channel_follow_recommendations") }
        AppStart.waitForTexts(sheet.requireView(), "Channel in recommendations", "Choose channel")
        AppStart.clickText(activity, "Choose channel", sheet.requireView())

        // Reaching the chooser must not activate anything, hence the empty active list.
        AppStart.waitFor("the channel chooser") { AppStart.shownFragments(activity).last() as? BoostSelectAuthorFragment }
        assertTrue(runBlocking { koin<BoostsRepository>().getActive() }.isEmpty())
    }

    /**
     * With a single channel, "Activate boost" is offered directly and the boost starts without a
     * chooser.
     */
    @Test
    fun channelBoostActivatesAtOnceForTheViewersOnlyChannel() {
        val activity = signedIn()
        writePost(createChannel("Night Riders"), "Meet-up")
        val sheet = AppStart.navigate(activity) { showBoostActivation("channel_follow_recommendations") }
        AppStart.waitForTexts(sheet.requireView(), "Channel in recommendations", "Activate boost")
        AppStart.clickText(activity, "Activate boost", sheet.requireView())

        AppStart.waitFor("the active boosts") { AppStart.shownFragments(activity).last() as? BoostListFragment }
        assertEquals(listOf("channel_follow_recommendations"), runBlocking { koin<BoostsRepository>().getActive() }.map { it.code?.apiKey })
    }

    // rules: interactions

    @Test
    fun interactionsWithNothingToShowShowTheEmptyState() {
        val activity = signedIn()
        val screen = AppStart.navigate(activity) { toInteractions() }

        // A fresh viewer has no interactions, so the empty-state text shows.
        AppStart.waitForTexts(screen.requireView(), "No following users")
    }

    @Test
    fun followBackFromInteractionsTogglesBackToUnfollowed() {
        val (rider, activity) = followedByARider()
        val screen = AppStart.navigate(activity) { toInteractions() }
        AppStart.waitForTexts(screen.requireView(), "$rider started following you")
        AppStart.clickText(activity, "Follow", screen.requireView())
        // `following` answers false until the follow lands, and `takeIf` turns false into null so
        // the wait continues.
        AppStart.waitFor("the follow back") { following(rider).takeIf { it } }

        // After the follow back, the same button reads "Following", and tapping it unfollows.
        AppStart.clickText(activity, "Following", screen.requireView())

        // Negated, so the wait ends once the rider is no longer followed.
        AppStart.waitFor("the unfollow") { (!following(rider)).takeIf { it } }
        AppStart.waitForTexts(screen.requireView(), "Follow")
    }

    /** Signs the viewer up, has a new rider follow them, and starts the app signed in as the viewer; returns the rider and the activity. */
    private fun followedByARider(): Pair<String, Activity> {
        // Forces the lazily created application before any sign-up.
        ApplicationProvider.getApplicationContext<TheApp>()
        me = AppStart.signUp()
        logOut()
        val rider = AppStart.signUp("rider")
        // The follow is made while the rider is signed in, so it is the rider who follows the
        // viewer.
        runBlocking { koin<FollowListRepository>().followAuthor(me) }
        logOut()
        // The viewer is signed in again before launching, so the app starts as the viewer.
        runBlocking { koin<AuthUseCase>().signIn("$me@example.com", AppStart.PASSWORD) }
        return rider to AppStart.launch()
    }

    /**
     * Reads the viewer's following list and reports whether `slug` is in it.
     */
    private fun following(slug: String) =
        runBlocking { koin<FollowListRepository>().getFollowing(me, null, 1, 20, false) }.items.any { it.slug == slug }

    /**
     * Signs up a fresh viewer, stores its slug in `me`, and launches the app as that viewer.
     */
    private fun signedIn(): Activity {
        ApplicationProvider.getApplicationContext<TheApp>()
        me = AppStart.signUp()
        return AppStart.launch()
    }

    /** Writes a text post of [author] through the app's posts repository. */
    private fun writePost(author: String, title: String) = runBlocking {
        // The author's slug is passed as the post's channel, so both the viewer's slug and a
        // channel slug work here.
        koin<PostsRepository>().createPost(
            PostCreate(channel = author, title = title, tags = emptyList(), items = listOf(PostContentItemText(text = "$title text")), isShortVideo = false, category = null),
        )
    }

    /** Creates a channel of the viewer through the app's use case; gives its slug. */
    private fun createChannel(name: String): String = runBlocking {
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        // The second argument is derived from the name, so "Night Riders" becomes "night_riders".
        // The value returned is the slug of the created author as the use case reports it.
        koin<ChannelsUseCase>().createChannel(name, name.lowercase().replace(" ", "_"), "Rides", null, listOf(general), emptyList()).author.slug
    }

    /**
     * Blocks until logout completes, so the next sign-up or sign-in starts signed out.
     */
    private fun logOut() = runBlocking { koin<SettingsUseCase>().logoutAwait() }

    /** The first text view under [root] whose text holds [part]. */
    private fun viewContaining(root: View, part: String): View? =
        if (root is TextView && root.text?.contains(part) == true) root
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { viewContaining(group.getChildAt(it), part) } }

    /**
     * Resolves `T` from the running global Koin context. It throws if Koin is not started or has
     * no binding for `T`.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()
}
