package com.alvetec.ui.fragment.redesign.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.TheApp
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.MyUCropActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication

/** The settings jobs (catalogue §18), each run from the launcher through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class], qualifiers = "w411dp-h2000dp")
class SettingsJobsTest {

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

    // job 18.1
    @Test
    fun settingsHubShowsTheAccountsEmailAndBlockedCount() {
        val other = startSignedUp("blocked")
        val user = AppStart.signUp()
        call { service<AuthorRepository>().blockAuthor(other) }
        val activity = AppStart.launch()

        AppStart.navigate(activity) { navigateToSettings(user) }

        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.toString(), "$user@example.com" in texts)
        assertTrue(texts.toString(), "1 blocked" in texts)
    }

    // job 18.2
    @Test
    fun appSettingsThemeChoiceIsStoredAndApplied() {
        startSignedUp()
        val activity = AppStart.launch()
        forgetEarlierTestsActivities(activity)
        AppStart.navigate(activity) { toSettings(call { service<RedesignAuthorRepo>().getMyProfile() }) }

        tap(AppStart.viewWithText(activity.window.decorView, "Theme settings")!!)
        settle(activity)
        tap(AppStart.viewWithText(dialogRoot(activity), "Dark theme")!!)
        settle(activity)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, service<SettingsUseCase>().nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    // job 18.3
    @Test
    fun personalDataSaveChangesTheProfile() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toSettingsPersonal() }

        (AppStart.viewWithText(screen.requireView(), "Driver") as EditText).setText("Racer")
        settle(activity)
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        assertEquals("Racer", userDetails(user).surname)
    }

    // job 18.4 (the system photo picker and the crop screen answer as they would)
    @Test
    fun pickedAndCroppedAvatarIsUploadedToTheProfile() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toSettingsAvatar(user) }

        tap(screen.requireView().findViewById(R.id.btnAddPhoto))
        settle(activity)
        val picked = imageFile("picked.png")
        answer(activity, Intent().setData(Uri.fromFile(picked)))
        val crop = answer(activity) { cropIntent ->
            val output = cropIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            picked.copyTo(File(output.path!!), overwrite = true)
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output).putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(picked))
        }

        assertEquals(MyUCropActivity::class.java.name, crop.component?.className)
        assertNotNull(userDetails(user).picture)
    }

    // job 18.5
    @Test
    fun changedEmailIsSaved() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChangeEmail("CHANGE_EMAIL_RESULT_CODE", user) }

        screen.requireView().findViewById<EditText>(R.id.etNewEmail).setText("new_$user@example.com")
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        assertEquals("new_$user@example.com", userDetails(user).email)
    }

    // job 18.6
    @Test
    fun changedPasswordSignsIn() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChangePassword() }

        screen.requireView().findViewById<EditText>(R.id.etCurrentPassword).setText(AppStart.PASSWORD)
        screen.requireView().findViewById<EditText>(R.id.etNewPassword).setText("newSecret9")
        screen.requireView().findViewById<EditText>(R.id.etNewPasswordConfirm).setText("newSecret9")
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        call { service<AuthUseCase>().signIn("$user@example.com", "newSecret9") }
    }

    // job 18.7 (every account here has a password: passwordless accounts come only from social sign-in, a stand-in)
    @Test
    fun creatingAPasswordWhereOneIsSetShowsTheServersRefusal() {
        startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toPasswordCreate("SETTING_CREATE_PASSWORD") }

        screen.requireView().findViewById<EditText>(R.id.etNewPassword).setText("another9")
        screen.requireView().findViewById<EditText>(R.id.etNewPasswordConfirm).setText("another9")
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        assertTrue(AppStart.shownTexts(activity).toString(), "The password is already set." in AppStart.shownTexts(activity))
    }

    // job 18.9, 18.10 (Instagram itself is a stand-in that is not reachable: the link request fails with 503)
    @Test
    fun instagramLinkForTheChosenPageAndPostsModeIsAskedOfTheServer() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toSettingsCrossposting(user) }
        assertTrue("No account has been linked yet" in AppStart.shownTexts(activity))

        for (step in listOf("Add an account link", "Instagram", "Main profile", "Next", "Only your new posts", "Link")) tapText(activity, step)

        assertTrue(AppStart.shownTexts(activity).toString(), "503: Internal server error" in AppStart.shownTexts(activity))
    }

    // job 18.12 (the system document picker answers as it would)
    @Test
    fun verificationRequestWithAPickedDocumentPutsTheProfileUnderReview() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toVerification(user) }

        tap(screen.requireView().findViewById(R.id.btnAddDocument))
        settle(activity)
        tapText(activity, "Attach file")
        answer(activity, Intent().setData(Uri.fromFile(imageFile("passport.png"))))
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        val author = call { service<RedesignAuthorRepo>().getFullUserInfoBySlug(user).author }
        assertEquals(AuthorVerificationStatus.being_checked, author.verificationStatus)
    }

    // job 18.13
    @Test
    fun turningOffPostLikePushesIsSaved() {
        startSignedUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toNotificationsSettings() }

        val row = AppStart.viewWithText(activity.window.decorView, "Post likes")!!.parent as View
        row.findViewById<CompoundButton>(R.id.switchButton).performClick()
        settle(activity)

        val states = call { service<RedesignAuthorRepo>().getPushStates() }
        assertFalse(states.isPostsLikesEnabled)
        assertTrue(states.isFollowersEnabled)
    }

    // job 18.14
    @Test
    fun unblockedAuthorLeavesTheBlockedList() {
        val other = startSignedUp("blocked")
        val otherName = call { service<RedesignAuthorRepo>().getMyProfile().canonicalName }
        val user = AppStart.signUp()
        call { service<AuthorRepository>().blockAuthor(other) }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { navigateToSettings(user) }
        tapText(activity, "Blocked authors and pages")

        val row = AppStart.viewWithText(activity.window.decorView, otherName)!!.parent as View
        tap(row.findViewById(R.id.btnUnblock))
        settle(activity)
        tapText(activity, "Unblock")

        assertEquals(0, call { service<AuthorRepository>().getBlockedAuthors(1) }.items.size)
        assertTrue("No users or pages have been added to the blocked list yet" in AppStart.shownTexts(activity))
    }

    // job 18.15
    @Test
    fun contactFormIsSent() {
        startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toContactUs() }

        screen.requireView().findViewById<EditText>(R.id.etInputTextField).setText("The map does not load")
        settle(activity)
        screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_confirm, 0)
        settle(activity)

        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).any { it.startsWith("The letter has been sent successfully") })
    }

    // job 18.16
    @Test
    fun deletedAccountCanNoLongerSignIn() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { navigateToSettings(user) }

        tapText(activity, "Delete account")
        tapText(activity, "Delete profile")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(activity)

        assertTrue(runCatching { call { service<AuthUseCase>().signIn("$user@example.com", AppStart.PASSWORD) } }.isFailure)
    }

    // job 18.16 (the legal pages open outside the app)
    @Test
    fun termsOfServiceOpenInTheBrowser() {
        startSignedUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toSettings(call { service<RedesignAuthorRepo>().getMyProfile() }) }

        tapText(activity, "Terms of service")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("/about/terms-of-service", opened.data?.path)
    }

    // job 18.8 (Google's own sign-in is a stand-in: the account connected Google earlier)
    @Test
    fun disconnectedGoogleLoginShowsOffOnTheScreenAndTheServer() {
        startSignedUp()
        call { service<RedesignAuthorRepo>().authSocialGoogleConnect("google-id-token") }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toSettingsSocials() }
        fun googleSwitch() = (AppStart.viewWithText(activity.window.decorView, "Google")!!.parent as View).findViewById<CompoundButton>(R.id.switchButton)
        assertTrue(googleSwitch().isChecked)

        tap(googleSwitch())
        settle(activity)
        tapText(activity, "Disconnect")

        assertFalse(googleSwitch().isChecked)
        val details = call { service<RedesignAuthorRepo>().getMyFullProfile() }!!.details as UserDetails
        assertFalse(details.socialInfo!!.getValue("google").connected)
    }

    // job 18.11 (Instagram's own sign-in page is outside: the code it handed back linked the main profile)
    @Test
    fun linkedInstagramMovedToTheUsersChannelIsKeptByTheServer() {
        val user = startSignedUp()
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        val channel = call { service<ChannelsUseCase>().createChannel("Night Riders", "night_riders", "Rides at night", null, listOf(general), emptyList()) }.author
        call { service<CrosspostingRepo>().connectInstagram(user, "instagram-code", CrosspostingPostsType.MODE_IMPORT_NEW) }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toSettingsCrossposting(user) }

        tapText(activity, "@$user")
        tapText(activity, "driver Driver")
        tapText(activity, "Night Riders")
        tap(AppStart.shownFragments(activity).last().requireView().findViewById(R.id.btnSave))
        settle(activity)

        val instagram = call { service<AuthorRepository>().getMyProfileDetails() }.crossposting_info!!.instagram!!
        assertEquals(channel.slug, instagram.author.slug)
    }

    // rules: password and notification settings

    @Test
    fun newPasswordNotMatchingItsConfirmationIsRefusedAndTheOldOneStays() {
        val user = startSignedUp()
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChangePassword() }

        screen.requireView().findViewById<EditText>(R.id.etCurrentPassword).setText(AppStart.PASSWORD)
        screen.requireView().findViewById<EditText>(R.id.etNewPassword).setText("newSecret9")
        screen.requireView().findViewById<EditText>(R.id.etNewPasswordConfirm).setText("newSecret8")
        tap(screen.requireView().findViewById(R.id.btnAction))
        settle(activity)

        assertTrue(AppStart.shownTexts(activity).toString(), "Passwords mismatch" in AppStart.shownTexts(activity))
        call { service<AuthUseCase>().signIn("$user@example.com", AppStart.PASSWORD) }
    }

    @Test
    fun allNotificationsOffTurnsOffEveryPushType() {
        startSignedUp()
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toNotificationsSettings() }

        val row = AppStart.viewWithText(activity.window.decorView, "All notifications")!!.parent as View
        row.findViewById<CompoundButton>(R.id.switchButton).performClick()
        settle(activity)

        val states = call { service<RedesignAuthorRepo>().getPushStates() }
        assertEquals(
            listOf(false, false, false, false, false, false, false, false),
            with(states) { listOf(isManagementEnabled, isFollowersEnabled, isPostsLikesEnabled, isCommentsLikesEnabled, isPostsEnabled, isRepostsEnabled, isRepliesEnabled, isCommentsEnabled) },
        )
    }

    private fun tapText(activity: Activity, text: String) {
        val root = (AppStart.shownFragments(activity).filterIsInstance<DialogFragment>().lastOrNull()?.dialog
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })?.window?.decorView ?: activity.window.decorView
        tap(AppStart.viewWithText(root, text) ?: error("no \"$text\" in ${AppStart.shownTexts(activity)}"))
        settle(activity)
    }

    /** A small PNG in the app's cache, as a picker would hand over. */
    private fun imageFile(name: String): File {
        val file = File(ApplicationProvider.getApplicationContext<TheApp>().cacheDir, name)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Answers the activity the app started for a result (a picker, the crop screen) with [reply]. */
    private fun answer(activity: Activity, reply: Intent) = answer(activity) { reply }

    private fun answer(activity: Activity, reply: (Intent) -> Intent): Intent {
        val started = AppStart.waitFor("an activity started for a result") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, reply(started.intent))
        settle(activity)
        return started.intent
    }

    /** Lets the screens' debounced and delayed work run (the main looper's clock moves on), then settles. */
    /**
     * AppCompat recreates every activity it knows of when the theme changes. In Robolectric's one
     * process that would take in earlier tests' activities too, which a real process no longer has.
     */
    private fun forgetEarlierTestsActivities(current: Activity) {
        val type = AppCompatDelegate::class.java
        val lock = type.getDeclaredField("sActivityDelegatesLock").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        val delegates = type.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>
        synchronized(lock) { delegates.removeAll { it.get() !== (current as AppCompatActivity).delegate } }
    }

    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        AppStart.settle(activity)
    }

    private fun userDetails(slug: String): UserDetails =
        call { service<RedesignAuthorRepo>().getFullUserInfoBySlug(slug).details as UserDetails }

    /** Clicks [view], or the nearest of its parents that takes clicks, as a finger on it would. */
    private fun tap(view: View) {
        var target: View = view
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    /** The window of the dialog the activity shows on top. */
    private fun dialogRoot(activity: Activity): View =
        (AppStart.shownFragments(activity).filterIsInstance<DialogFragment>().lastOrNull()?.dialog
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })?.window?.decorView ?: error("no dialog shown")

    private fun startSignedUp(base: String = "driver"): String {
        ApplicationProvider.getApplicationContext<TheApp>()
        return AppStart.signUp(base)
    }

    /**
     * Runs [block] through the app's services off the main thread, as the screens' coroutines do,
     * while the main looper keeps running.
     */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        return AppStart.waitFor("the app's call") { result }.getOrThrow()
    }

    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()
}
