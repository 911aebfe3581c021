package com.alvetec.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alvetec.AppStart
import com.alvetec.R
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.push.MyFirebaseMessagingService
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsFragment
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignFragment
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.ui.fragment.redesign.auth.RedesignAuthFragment
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoFragment
import com.alvetec.ui.fragment.redesign.shorts.v2.ShortsV2Fragment
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.fragment.redesign.tabs.explore.RedesignExploreFragment
import com.alvetec.ui.fragment.redesign.tabs.home.RedesignHomeFragment
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The shell's jobs as the program runs them: the start, pushes, deep links, the main screen's
 * navigation and the developer menu, each from TheApp and the launcher against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class ShellJobsTest {

    private lateinit var stopBackend: () -> Unit

    @Before
    fun setUp() {
        stopKoin()
        stopBackend = AppStart.startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
        stopBackend()
    }

    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()

    private fun topScreen(activity: Activity) = AppStart.shownFragments(activity).last()

    /** TheApp started and a user signed up; the program launched for that user. */
    private fun launchSignedIn(): Pair<String, Activity> {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        return user to AppStart.launch()
    }

    // job 1.1
    @Test
    fun signedInStartLoadsTheUserAgainAndOpensHome() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        runBlocking { service<AuthorRepository>().clearAuthorCache() }

        val activity = AppStart.launch()

        assertEquals(RedesignHomeFragment::class.java, topScreen(activity).javaClass)
        assertEquals(user, service<AuthorRepository>().getCachedAuthor()?.slug)
    }

    // job 1.2
    @Test
    fun signedOutStartAfterTheFirstAuthOfferOpensExplore() {
        ApplicationProvider.getApplicationContext<TheApp>()
        service<MainUseCase>().setFirstTimeAuthShown(true)

        val activity = AppStart.launch()

        assertEquals(RedesignExploreFragment::class.java, topScreen(activity).javaClass)
    }

    // job 1.3
    @Test
    fun languageChangeRestartsTheMainScreenKeepingTheStartAction() {
        val (_, activity) = launchSignedIn()
        val config = Configuration(activity.resources.configuration).apply { setLocale(Locale("de")) }

        activity.onConfigurationChanged(config)

        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(MainActivity.FIRST_ACTION_AUTHORIZED, restart.getStringExtra(MainActivity.FIRST_ACTION))
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** The push service as FCM runs it, given a data message. */
    private fun receivePush(vararg data: Pair<String, String>) {
        val context = ApplicationProvider.getApplicationContext<TheApp>()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-${data.hashCode()}").setData(mapOf(*data)).build()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
    }

    private fun shownNotifications(): List<Notification> =
        shadowOf(ApplicationProvider.getApplicationContext<TheApp>().getSystemService(NotificationManager::class.java)).allNotifications

    /** MainActivity started as the system starts it for [intent], once it has settled. */
    private fun startMain(intent: Intent): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        AppStart.settle(activity)
        return activity
    }

    private fun createPost(title: String) = runBlocking {
        service<PostsRepository>().createPost(
            PostCreate(title = title, tags = null, items = listOf(PostContentItemText(text = "Along the coast")), isShortVideo = false, category = null),
        )
    }

    // job 2.1
    @Test
    fun newPushTokenIsRegisteredAsTheUsersPusher() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp()

        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-token-1")

        AppStart.waitFor("the pusher") {
            runBlocking { service<MatrixApiService>().pushList() }.data.pushers.find { it.pushkey == "fcm-token-1" }
        }
    }

    // job 2.2
    @Test
    fun interactionPushShowsANotificationThatOpensTheApp() {
        ApplicationProvider.getApplicationContext<TheApp>()

        receivePush("action_type" to "OPEN_POST", "action_slug" to "first-drive-7", "title" to "Bob liked your post")

        val notification = shownNotifications().single()
        assertEquals("Bob liked your post", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("first-drive-7", tap.getStringExtra("alvetec.push.action_slug"))
    }

    // job 2.3
    @Test
    fun tappingAPostPushOpensThatPost() {
        launchSignedIn()
        val post = createPost("Sunday ride")
        receivePush("action_type" to "OPEN_POST", "action_slug" to post.slug, "title" to "New comment")

        val activity = startMain(shadowOf(shownNotifications().single().contentIntent).savedIntent)

        assertEquals(RedesignPostDetailsFragment::class.java, topScreen(activity).javaClass)
        assertTrue(AppStart.shownTexts(activity).contains("Sunday ride"))
    }

    // job 3.1
    @Test
    fun appLinkToAnAuthorOpensTheirProfile() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val other = AppStart.signUp("rider")
        AppStart.signUp()

        val activity = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://stage.app.example/$other")))

        assertEquals(ProfileRedesignFragment::class.java, topScreen(activity).javaClass)
        assertTrue(AppStart.shownTexts(activity).contains("@$other"))
    }

    /** Clicks [text] where a finger would: on the nearest view under it that takes clicks. */
    private fun click(root: View, text: String) {
        var view: View = AppStart.viewWithText(root, text) ?: error("no view shows \"$text\"")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** The window of the dialog shown last, once it shows [text]. */
    private fun dialogShowing(text: String): View = AppStart.waitFor("a dialog showing \"$text\"") {
        ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { AppStart.viewWithText(it, text) != null }
    }

    // job 4.1
    @Test
    fun bottomTabsSwitchScreensAndVideosDarkenTheBar() {
        val (_, activity) = launchSignedIn()

        activity.findViewById<View>(R.id.navigation_explore).performClick()
        AppStart.settle(activity)
        assertEquals(RedesignExploreFragment::class.java, topScreen(activity).javaClass)

        activity.findViewById<View>(R.id.naviagtionshortsFragment).performClick()
        AppStart.settle(activity)
        assertTrue(AppStart.shownFragments(activity).any { it is ShortsV2Fragment })
        val barColour = (activity.findViewById<View>(R.id.bottom_navigation).background as android.graphics.drawable.ColorDrawable).color
        assertEquals(activity.getColor(R.color.bottom_nav_forced_dark_bg), barColour)
    }

    // job 4.2
    @Test
    fun signedOutProfileTabLeadsToSignIn() {
        ApplicationProvider.getApplicationContext<TheApp>()
        service<MainUseCase>().setFirstTimeAuthShown(true)
        val activity = AppStart.launch()

        activity.findViewById<View>(R.id.navigation_profile).performClick()
        AppStart.settle(activity)

        assertEquals(RedesignAuthFragment::class.java, topScreen(activity).javaClass)
    }

    // job 4.3
    @Test
    fun createSheetFromThePlusButtonStartsANewLogbook() {
        val (_, activity) = launchSignedIn()

        activity.findViewById<View>(R.id.navAdd).performClick()
        click(dialogShowing("Add new car to your garage"), "Add new car to your garage")
        AppStart.settle(activity)

        assertEquals(RedesignLogbookEditMainInfoFragment::class.java, topScreen(activity).javaClass)
    }

    // job 4.7
    @Test
    fun textInputScreenGivesTheTypedTextBackToItsCaller() {
        val (_, activity) = launchSignedIn()
        var result: Any? = null
        service<AppNavigator>().setResultListener("NICKNAME") { result = it }
        val screen = AppStart.navigate(activity) { toInputTextScreen("Nickname", "Your nickname", "", "", "NICKNAME", 2, 20) }

        (AppStart.viewWithText(screen.requireView(), "Your nickname") as EditText).setText("Speedy")
        screen.requireView().findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_confirm, 0)
        AppStart.settle(activity)

        assertEquals("Speedy", result)
        assertEquals(RedesignHomeFragment::class.java, topScreen(activity).javaClass)
    }
}
