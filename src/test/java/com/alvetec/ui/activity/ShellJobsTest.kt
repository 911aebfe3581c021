/*
 * Runs the app's main jobs end to end under Robolectric. Each test first obtains the TheApp
 * context, which with lazy application loading is what creates the application, then signs users
 * up and launches screens through AppStart. Services are looked up in Koin's global container,
 * pushes go straight into the messaging service, and outcomes are read from the fragment on top,
 * shown dialogs, posted notifications or intents the activity started. Most checks poll with
 * AppStart.waitFor, because the app's work may still be running when the action returns.
 */
package com.alvetec.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alvetec.AppStart
import com.alvetec.R
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.model.requests.author.GeneralInfoRequest
import com.alvetec.data.data.model.requests.author.LogbookCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsCreateRequest
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestModel
import com.alvetec.data.data.model.requests.author.LogbookDetailsRequestNameAndSlug
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.fragment.test.DevFcmTokenFragment
import java.io.File
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.push.AlvetecPushPending
import com.alvetec.push.MyFirebaseMessagingService
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsFragment
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignFragment
import com.alvetec.ui.fragment.redesign.profile.my.RedesignProfileMyFragment
import com.alvetec.domain.repositories.RedesignAuthorRepo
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

    /**
     * JUnit applies this rule around every test. The AppStart calls below run against the backend
     * it sets up.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    /**
     * Resolves T from Koin's global container. That works only after TheApp has been created,
     * which is why each test asks for the TheApp context before any lookup.
     */
    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()

    /** Waits until the screen on top is a [type] (the app's work may still be running). */
    private fun assertScreen(activity: Activity, type: Class<*>) {
        // takeIf gives null while a different screen is on top, or when no fragment is shown, so
        // the wait keeps polling until the top fragment is of the given type.
        AppStart.waitFor("${type.simpleName} on top") { AppStart.shownFragments(activity).lastOrNull()?.takeIf { type.isInstance(it) } }
    }

    /** TheApp started and a user signed up; the program launched for that user. */
    private fun launchSignedIn(): Pair<String, Activity> {
        ApplicationProvider.getApplicationContext<TheApp>()
        // signUp returns the new user's slug. Later checks compare it with the cached author's
        // slug.
        val user = AppStart.signUp()
        return user to AppStart.launch()
    }

    // job 1.1
    @Test
    fun signedInStartLoadsTheUserAgainAndOpensHome() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        // Empties the author cache after sign-up, so the launch has to load the user again for the
        // slug check below to pass.
        runBlocking { service<AuthorRepository>().clearAuthorCache() }

        val activity = AppStart.launch()

        assertScreen(activity, RedesignHomeFragment::class.java)
        assertEquals(user, service<AuthorRepository>().getCachedAuthor()?.slug)
    }

    // job 1.2
    @Test
    fun signedOutStartAfterTheFirstAuthOfferOpensExplore() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // With the first auth offer marked as shown, a signed-out start opens Explore instead.
        service<MainUseCase>().setFirstTimeAuthShown(true)

        val activity = AppStart.launch()

        assertScreen(activity, RedesignExploreFragment::class.java)
    }

    // job 1.3
    @Test
    fun languageChangeRestartsTheMainScreenKeepingTheStartAction() {
        val (_, activity) = launchSignedIn()
        val config = Configuration(activity.resources.configuration).apply { setLocale(Locale("de")) }

        // Called directly with a copy of the current configuration whose only change is the German
        // locale.
        activity.onConfigurationChanged(config)

        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(MainActivity.FIRST_ACTION_AUTHORIZED, restart.getStringExtra(MainActivity.FIRST_ACTION))
        // `and` binds tighter than `!=`, so the check is (flags and CLEAR_TASK) != 0. That is true
        // only when the restart intent has the clear-task bit set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** The push service as FCM runs it, given a data message. */
    private fun receivePush(vararg data: Pair<String, String>) {
        val context = ApplicationProvider.getApplicationContext<TheApp>()
        // Granting the notification permission lets the service post notifications on API levels
        // that require it.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // data is an array, so its hashCode depends on the array instance, not its contents. Two
        // calls with the same pairs therefore normally get different message ids.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-${data.hashCode()}").setData(mapOf(*data)).build()
        // setupService creates the service and runs its onCreate. The message is then delivered
        // directly on the test thread.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(message)
    }

    private fun shownNotifications(): List<Notification> =
        shadowOf(ApplicationProvider.getApplicationContext<TheApp>().getSystemService(NotificationManager::class.java)).allNotifications

    /** MainActivity started as the system starts it for [intent], once it has settled. */
    private fun startMain(intent: Intent): Activity {
        val activity = AppStart.start(intent, MainActivity::class.java)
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

        // The pusher is registered asynchronously, so the check below polls the push list until an
        // entry has this token as its push key.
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

        // single() fails if there is not exactly one notification. This push arrives with no user
        // signed in.
        val notification = shownNotifications().single()
        assertEquals("Bob liked your post", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent wrapped in the notification's PendingIntent, which is what a
        // tap would deliver.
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

        // Starts MainActivity with the tapped notification's intent, so the post slug arrives
        // through the push extras.
        val activity = startMain(shadowOf(shownNotifications().single().contentIntent).savedIntent)

        assertScreen(activity, RedesignPostDetailsFragment::class.java)
        AppStart.waitForTexts(activity, "Sunday ride")
    }

    // job 3.1
    @Test
    fun appLinkToAnAuthorOpensTheirProfile() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val other = AppStart.signUp("rider")
        // Two users are signed up. The profile opened by the link belongs to the first, whose slug
        // forms the link path, while the second is the one signed in.
        AppStart.signUp()

        val activity = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://stage.app.example/$other")))

        assertScreen(activity, ProfileRedesignFragment::class.java)
        AppStart.waitForTexts(activity, "@$other")
    }

    /** The window of the dialog shown last, once it shows [text]. */
    private fun dialogShowing(text: String): View = AppStart.waitFor("a dialog showing \"$text\"") {
        // Yields the decor view only when it contains the text. Waiting on it therefore polls
        // until a dialog showing that text is the latest one.
        ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { AppStart.viewWithText(it, text) != null }
    }

    // job 4.1
    @Test
    fun bottomTabsSwitchScreensAndVideosDarkenTheBar() {
        val (_, activity) = launchSignedIn()

        AppStart.tap(activity.findViewById(R.id.navigation_explore))
        AppStart.settle(activity)
        assertScreen(activity, RedesignExploreFragment::class.java)

        AppStart.tap(activity.findViewById(R.id.naviagtionshortsFragment))
        AppStart.settle(activity)
        AppStart.waitFor("the videos tab") { AppStart.shownFragments(activity).find { it is ShortsV2Fragment } }
        // The cast fails unless the bottom bar's background is a plain colour drawable. The videos
        // tab is expected to set the forced-dark colour.
        val barColour = (activity.findViewById<View>(R.id.bottom_navigation).background as android.graphics.drawable.ColorDrawable).color
        assertEquals(activity.getColor(R.color.bottom_nav_forced_dark_bg), barColour)
    }

    // job 4.2
    @Test
    fun signedOutProfileTabLeadsToSignIn() {
        ApplicationProvider.getApplicationContext<TheApp>()
        service<MainUseCase>().setFirstTimeAuthShown(true)
        val activity = AppStart.launch()

        // Signed out, the profile tab leads to the sign-in screen instead of a profile.
        AppStart.tap(activity.findViewById(R.id.navigation_profile))
        AppStart.settle(activity)

        assertScreen(activity, RedesignAuthFragment::class.java)
    }

    // job 4.3
    @Test
    fun createSheetFromThePlusButtonStartsANewLogbook() {
        val (_, activity) = launchSignedIn()

        AppStart.tap(activity.findViewById(R.id.navAdd))
        // The text is clicked inside the sheet's dialog window, which dialogShowing first waits
        // for.
        AppStart.clickText(activity, "Add new car to your garage", dialogShowing("Add new car to your garage"))

        assertScreen(activity, RedesignLogbookEditMainInfoFragment::class.java)
    }

    // job 4.7
    @Test
    fun textInputScreenGivesTheTypedTextBackToItsCaller() {
        val (_, activity) = launchSignedIn()
        var result: Any? = null
        // The key matches the one passed to the input screen, so the typed text reaches this
        // listener.
        service<AppNavigator>().setResultListener("NICKNAME") { result = it }
        // The 2 and 20 are the screen's length limits. The minimum-length test below uses this
        // same call with 3, and "Speedy" falls within both limits.
        val screen = AppStart.navigate(activity) { toInputTextScreen("Nickname", "Your nickname", "", "", "NICKNAME", 2, 20) }

        AppStart.type(AppStart.viewWithText(screen.requireView(), "Your nickname") as EditText, "Speedy")
        AppStart.clickText(activity, "Done", screen.requireView())
        AppStart.settle(activity)

        assertEquals("Speedy", result)
        // After confirming, the input screen closes and Home is on top again.
        assertScreen(activity, RedesignHomeFragment::class.java)
    }

    /** A PNG file, as a picker leaves it. */
    private fun pickedImage(): File {
        val file = File(ApplicationProvider.getApplicationContext<TheApp>().cacheDir, "picker/picked.png")
        file.parentFile!!.mkdirs()
        // A 40×20 PNG written under cache/picker, so the file has real content to compare byte by
        // byte.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Registers a result listener under [key] through the app's navigator; the list fills as results come. */
    private fun resultsFor(key: String) = mutableListOf<Any>().also { results ->
        service<AppNavigator>().setResultListener(key) { results += it }
    }

    // job 4.4
    @Test
    fun profileTabLongPressShowsTheAccountSheetWithTheUsersLogbooks() {
        val (_, activity) = launchSignedIn()
        runBlocking {
            // Creates a logbook named "Blue Corolla" for the signed-in user through the API, so
            // the account sheet has that name to show.
            service<FansApiService>().createLogbook(
                LogbookCreateRequest(
                    generalInfo = GeneralInfoRequest(description = "Weekend car"),
                    logbook = LogbookDetailsCreateRequest(
                        "Blue Corolla", -1, null, null, null, null, null, null, null, null, null, null, null,
                        model = LogbookDetailsRequestModel("car", LogbookDetailsRequestNameAndSlug("Toyota", "toyota"), LogbookDetailsRequestNameAndSlug("Corolla", "corolla")),
                        null, null, ownership = "0", vehicle_status = "1", generation = null, country = BaseWithId(1), region = null, city = null,
                    ),
                ),
            )
        }

        // The long press goes to the first child of the profile tab's item view.
        AppStart.longPress(activity.findViewById<ViewGroup>(R.id.navigation_profile).getChildAt(0))

        dialogShowing("Blue Corolla")
    }

    // job 4.1
    @Test
    fun profileTabShowsTheSignedInUsersAvatarAndOpensTheProfile() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        // A content URI for the picked PNG through the app's file provider. changeUserAvatar then
        // uploads it as the signed-up user's avatar.
        val picked = FileProvider.getUriForFile(ApplicationProvider.getApplicationContext(), "com.alvetec.application.mobile.stage.fileprovider", pickedImage())
        runBlocking { service<RedesignAuthorRepo>().changeUserAvatar(user, picked) }
        val activity = AppStart.launch()

        val icon = activity.findViewById<View>(R.id.navigation_profile)
            .findViewById<ImageView>(com.google.android.material.R.id.navigation_bar_item_icon_view)
        // Waits until the tab's icon view holds a bitmap drawable, meaning the avatar has loaded
        // in place of the default icon.
        AppStart.waitFor("the avatar on the Profile tab") { icon.drawable as? BitmapDrawable }
        AppStart.tap(icon)
        // a new user's welcome sheet shows on top of the own profile (job 6.5)
        AppStart.waitFor("the own profile") { AppStart.shownFragments(activity).firstOrNull { it is RedesignProfileMyFragment } }
    }

    // job 4.5
    @Test
    fun pickedImageReachesTheCallerAsAStableCopy() {
        val (_, activity) = launchSignedIn()
        val results = resultsFor("COVER_IMAGE")
        val picked = pickedImage()
        val pickedUri = FileProvider.getUriForFile(activity, "com.alvetec.application.mobile.stage.fileprovider", picked)

        service<AppNavigator>().openSingleImagePicker("Choose", "COVER_IMAGE")
        // The picker launch is captured rather than run. receiveResult then hands the activity a
        // RESULT_OK carrying the content URI, as a picker would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pickedUri))

        val image = AppStart.waitFor("the picked image") { results.firstOrNull() } as ImageDto
        // The result is expected as a file URI whose bytes equal the picked PNG. A copy like this
        // stays readable after the content URI's grant ends.
        assertEquals("file", image.uri.scheme)
        assertTrue(File(image.uri.path!!).readBytes().contentEquals(picked.readBytes()))
    }

    // job 4.6
    @Test
    fun croppedImageReachesTheCaller() {
        val (_, activity) = launchSignedIn()
        val results = resultsFor("AVATAR")

        service<AppNavigator>().openImageCrop(Uri.fromFile(pickedImage()), "AVATAR", ImageCropType.CIRCLE)
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The captured crop intent starts the crop screen for real. Its result code and intent are
        // then fed back to the main activity as the crop's result.
        val cropScreen = AppStart.start(crop.intent, MyUCropActivity::class.java)
        AppStart.tap(AppStart.waitFor("the crop screen") { cropScreen.findViewById<View>(R.id.btnAction) })
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        val cropped = AppStart.waitFor("the cropped image") { results.firstOrNull() } as Uri
        // A non-empty file at the returned URI shows that the crop wrote its output.
        assertTrue(File(cropped.path!!).length() > 0)
    }

    // job 20.1 (and 20.2's test messages screen, left by its back arrow)
    @Test
    fun fiveVolumeDownPressesOpenTheDevMenuWhichOpensTheTokenScreen() {
        val (_, activity) = launchSignedIn()
        // A local helper: the dev menu opens on the fifth volume-down press, so each call sends
        // five.
        fun devMenu() = repeat(5) { activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)) }

        devMenu()
        AppStart.clickText(activity, "Тест сообщений рейсклера", dialogShowing("Тест сообщений рейсклера"))
        // Leaves the test messages screen by its back arrow before the menu is opened again.
        AppStart.tapBackArrow(activity, AppStart.shownFragments(activity).last().requireView())
        devMenu()
        AppStart.clickText(activity, "FCM token", dialogShowing("FCM token"))

        assertScreen(activity, DevFcmTokenFragment::class.java)
    }

    // job 20.2
    @Test
    fun iconCatalogFiltersByNameAndCopiesTheFilteredNames() {
        val (_, activity) = launchSignedIn()
        val screen = AppStart.navigate(activity) { toDevIconsCatalog() }

        AppStart.type(screen.requireView().findViewById(R.id.etSearch), "navigation_add")
        // Typing filters the catalog. The wait polls until the count text reads "2 icons".
        AppStart.waitFor("the filtered count") { AppStart.viewWithText(screen.requireView(), "2 icons") }
        AppStart.tap(screen.requireView().findViewById(R.id.ivCopy))

        // The copied clip may carry other lines, so only lines starting with "ic_" are compared
        // with the two filtered names.
        val copied = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.lines().filter { it.startsWith("ic_") }
        assertEquals(listOf("ic_pack_navigation_add", "ic_pack_navigation_add_night_forced"), copied)
    }

    // Rules and error paths the shell's jobs rest on.

    @Test
    fun storedSessionTheBackendNoLongerKnowsIsDroppedAndSignInOpens() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // Saves a token the backend does not recognise. The launch must then drop it and show
        // sign-in.
        runBlocking { service<AuthRepository>().saveAuthData(AuthData("revoked-token")) }

        val activity = AppStart.launch()

        assertScreen(activity, RedesignAuthFragment::class.java)
        assertEquals(null, service<AuthRepository>().getAuthData())
    }

    @Test
    fun postPushTappedWhileSignedOutOpensThePostAfterSignIn() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp("writer")
        val post = createPost("Night drive")
        // The post is created while "writer" is signed in, then logoutAwait returns once that
        // session has ended.
        runBlocking { service<SettingsUseCase>().logoutAwait() }
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra(AlvetecPushPending.EXTRA_ACTION_TYPE, "OPEN_POST").putExtra(AlvetecPushPending.EXTRA_ACTION_SLUG, post.slug)

        val activity = startMain(tap)
        assertScreen(activity, RedesignAuthFragment::class.java)

        // The sign-up runs off the test thread. onAuthorized(false) then tells the navigator that
        // authorization finished.
        AppStart.callOnWorkerThread { AppStart.signUp() }
        AppStart.navigate(activity) { onAuthorized(false) }

        assertScreen(activity, RedesignPostDetailsFragment::class.java)
        // peek returns null once the pending post action has been consumed by opening the post.
        assertEquals(null, AlvetecPushPending.peek())
    }

    @Test
    fun chatPushesOfOneRoomAreGroupedOnceEachAndNotShownInTheForeground() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // The process lifecycle the app watches: the user has left the app. (Set by hand: in
        // Robolectric's one process it stays tied to the first test's application.)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // CREATED marks the app as backgrounded. The finally block sets RESUMED again, because the
        // registry is shared with later tests.
        process.currentState = Lifecycle.State.CREATED
        try {
            receivePush("room_id" to "!garage:chat", "event_id" to "\$e1", "body" to "Hi")
            receivePush("room_id" to "!garage:chat", "event_id" to "\$e2", "body" to "Coffee?")
            // A repeat of event $e2. The counts below show it is not shown a second time.
            receivePush("room_id" to "!garage:chat", "event_id" to "\$e2", "body" to "Coffee?")

            val summary = shownNotifications().single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
            assertEquals("2 messages", summary.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
            // Three notifications in all: one each for $e1 and $e2, plus the group summary that
            // reads "2 messages".
            assertEquals(3, shownNotifications().size)

            process.currentState = Lifecycle.State.RESUMED
            receivePush("room_id" to "!garage:chat", "event_id" to "\$e3", "body" to "Here")
            // With the process RESUMED, the $e3 push posts nothing, so the count stays at 3.
            assertEquals(3, shownNotifications().size)
        } finally {
            process.currentState = Lifecycle.State.RESUMED
        }
    }

    @Test
    fun linkToAnUnknownAuthorSaysSoAndOpensTheBrowser() {
        ApplicationProvider.getApplicationContext<TheApp>()
        AppStart.signUp()

        val activity = startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://stage.app.example/nobody-here")))

        AppStart.waitForTexts(activity, "Profile not found")
        val browser = shadowOf(activity).nextStartedActivity
        // The browser intent carries the same URL the link opened with.
        assertEquals("https://stage.app.example/nobody-here", browser.dataString)
    }

    @Test
    fun textInputCannotBeConfirmedBelowItsMinimumLength() {
        val (_, activity) = launchSignedIn()
        val screen = AppStart.navigate(activity) { toInputTextScreen("Nickname", "Your nickname", "", "", "NICKNAME", 3, 20) }
        val confirm = screen.requireView().findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.menu_confirm)

        AppStart.type(AppStart.viewWithText(screen.requireView(), "Your nickname") as EditText, "Jo")
        // Two characters are below the minimum of 3, so confirm is disabled. Three characters
        // enable it.
        assertEquals(false, confirm.isEnabled)
        AppStart.type(AppStart.viewWithText(screen.requireView(), "Your nickname") as EditText, "Joe")
        assertEquals(true, confirm.isEnabled)
    }
}
