/*
 * Robolectric tests for the settings screens that start from the launcher, follow the app's own
 * navigation or navigator commands, and then check both shown texts and the state the backend
 * returns through Koin-resolved repositories and use cases. Backend calls run through
 * AppStart.callOnWorkerThread, and the clock is moved on with passTimeAndSettle after each step
 * that waits on a delay or a network answer. screenOfANewUser signs a user up, launches the app
 * and opens the screen a navigator command picks. The answer helpers reply to activities the app
 * starts for a result, so picker and crop flows finish without the real system screens.
 */
package com.alvetec.ui.fragment.redesign.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.ui.fragment.redesign.settings.crossposting.connect.SettingsCrosspostingConnectInstagramFragment
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.MyUCropActivity
import com.alvetec.ui.fragment.redesign.profile.my.RedesignProfileMyFragment
import com.alvetec.ui.navigation.AppNavigator
import com.yalantis.ucrop.UCrop
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication

/** The settings jobs (catalogue §18), each run from the launcher through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class SettingsJobsTest {

    /**
     * The annotation targets the getter because JUnit looks for a public rule and Kotlin keeps the
     * backing field private.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    // job 18.1
    @Test
    fun settingsHubShowsTheAccountsEmailAndBlockedCount() {
        // The blocked user signs up first, so the second sign-up leaves the viewer signed in.
        val other = AppStart.signUp("blocked")
        // user is the viewer's slug, used below to build the expected e-mail.
        val user = AppStart.signUp()
        // The block is made as the viewer on a worker thread, outside the main looper.
        AppStart.callOnWorkerThread { service<AuthorRepository>().blockAuthor(other) }
        val activity = AppStart.launch()

        // Opens the viewer's own profile as it appears on the first visit.
        AppStart.ownProfileOnFirstVisit(activity)
        // Edit profile leads to the settings hub whose texts are checked below.
        AppStart.clickText(activity, "Edit profile", time = Duration.ofSeconds(1))

        val texts = AppStart.shownTexts(activity)
        // Sign-ups here use the slug followed by @example.com as the e-mail, as the sign-in calls
        // later in this file also show; the list of texts is the failure message.
        assertTrue(texts.toString(), "$user@example.com" in texts)
        // With exactly one blocked author the hub shows the count as 1 blocked.
        assertTrue(texts.toString(), "1 blocked" in texts)
        // The back arrow is looked for in the hub's own view, the last fragment shown.
        AppStart.tapBackArrow(activity, AppStart.shownFragments(activity).last().requireView())
        assertTrue(AppStart.shownFragments(activity).last() is RedesignProfileMyFragment)
    }

    // job 18.2
    @Test
    fun appSettingsThemeChoiceIsStoredAndApplied() {
        // The helper leaves Settings open from the own profile's menu.
        val activity = settingsFromTheOwnProfileMenu()

        // The option is searched for in the whole window, since no fragment has been picked yet.
        AppStart.tap(AppStart.viewWithText(activity.window.decorView, "Theme settings")!!)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // Looking only inside the dialog that is shown keeps the match to the dialog's own option.
        AppStart.tap(AppStart.viewWithText(dialogRoot(activity), "Dark theme")!!)
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The choice is stored in the settings use case.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, service<SettingsUseCase>().nightMode)
        // The choice is also applied as the process-wide default night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    // job 18.3 (with a country and city picked, then another country picked over it)
    @Test
    fun personalDataSaveChangesTheProfile() {
        // The command opens the personal data screen for the new user.
        val (user, activity, screen) = screenOfANewUser { toSettingsPersonal() }

        // The first Germany picks the country and Munich a city; the second Germany is the field
        // now showing that country, opened again to pick Japan and then Tokyo, so the later choice
        // replaces the earlier one.
        for (step in listOf("Country", "Germany", "Munich", "Germany", "Japan", "Tokyo")) AppStart.clickText(activity, step, time = Duration.ofSeconds(1))
        // The surname field is found by its current value Driver and set to Racer.
        AppStart.type(AppStart.viewWithText(screen.requireView(), "Driver") as EditText, "Racer")
        // Time passes so the typed text is taken in before saving.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // btnAction saves the form.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // Both values are compared as one pair, so a wrong surname or a wrong country fails the
        // same check.
        assertEquals("Racer" to "Japan", userDetails(user).let { it.surname to it.country?.title })
    }

    // job 18.4 (the system photo picker and the crop screen answer as they would)
    @Test
    fun pickedAndCroppedAvatarIsUploadedToTheProfile() {
        // The command gets the user's slug, which the avatar screen needs.
        val (user, activity, screen) = screenOfANewUser { toSettingsAvatar(it) }

        // Adding a photo starts a picker for a result, which the next lines answer.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAddPhoto))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // A test image file stands in the place of the photo chosen in the picker.
        val picked = AppStart.imageFile("picked.png")
        // The first result request is the picker, answered with the image's file URI.
        answer(activity, Intent().setData(Uri.fromFile(picked)))
        // The second request is the crop screen; its answer is built from the app's own crop
        // intent.
        val crop = answer(activity) { cropIntent ->
            val output = cropIntent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            // The crop screen would write its output to this path, so the picked image is copied
            // there.
            picked.copyTo(File(output.path!!), overwrite = true)
            // The reply carries the output and input URIs under uCrop's own extra keys, as the
            // crop screen returns them.
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output).putExtra(UCrop.EXTRA_INPUT_URI, Uri.fromFile(picked))
        }

        // Checks that the second request really went to the app's crop activity.
        assertEquals(MyUCropActivity::class.java.name, crop.component?.className)
        // A non-null picture shows the upload reached the profile.
        assertNotNull(userDetails(user).picture)
        // The screen reloads the saved avatar after the app's short pause.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // The view is found on the settings screen, which stays in place while the picker and crop
        // run.
        AppStart.waitForPicture(screen.requireView().findViewById(R.id.ivAvatar))
    }

    // job 18.5
    @Test
    fun changedEmailIsSaved() {
        // The first argument is the string key the navigator command takes, passed as it stands.
        val (user, activity, screen) = screenOfANewUser { toChangeEmail("CHANGE_EMAIL_RESULT_CODE", it) }

        // The new address differs from the sign-up one only by the new_ prefix.
        AppStart.type(screen.requireView().findViewById(R.id.etNewEmail), "new_$user@example.com")
        // btnAction sends the change.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The stored e-mail must be the new address.
        assertEquals("new_$user@example.com", userDetails(user).email)
    }

    // job 18.6
    @Test
    fun changedPasswordSignsIn() {
        // The change password screen for a new user whose current password is AppStart.PASSWORD.
        val (user, activity, screen) = screenOfANewUser { toChangePassword() }

        AppStart.type(screen.requireView().findViewById(R.id.etCurrentPassword), AppStart.PASSWORD)
        AppStart.type(screen.requireView().findViewById(R.id.etNewPassword), "newSecret9")
        AppStart.type(screen.requireView().findViewById(R.id.etNewPasswordConfirm), "newSecret9")
        // btnAction submits the three fields.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // A refused sign-in makes the call fail, as the deleted-account test relies on, so this
        // line fails the test unless the new password works.
        AppStart.callOnWorkerThread { service<AuthUseCase>().signIn("$user@example.com", "newSecret9") }
    }

    // job 18.6 (the current password typed last)
    @Test
    fun changedPasswordWithTheCurrentOneTypedLastSignsIn() {
        // Same flow as the test above; only the order in which the fields are filled differs.
        val (user, activity, screen) = screenOfANewUser { toChangePassword() }

        AppStart.type(screen.requireView().findViewById(R.id.etNewPassword), "newSecret9")
        AppStart.type(screen.requireView().findViewById(R.id.etNewPasswordConfirm), "newSecret9")
        // The current password is typed after the two new ones.
        AppStart.type(screen.requireView().findViewById(R.id.etCurrentPassword), AppStart.PASSWORD)
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // Passes only if the change was accepted with this typing order.
        AppStart.callOnWorkerThread { service<AuthUseCase>().signIn("$user@example.com", "newSecret9") }
    }

    // job 18.7 (every account here has a password: passwordless accounts come only from social sign-in, a stand-in)
    @Test
    fun creatingAPasswordWhereOneIsSetShowsTheServersRefusal() {
        // The argument is the string key the create-password command takes.
        val (_, activity, screen) = screenOfANewUser { toPasswordCreate("SETTING_CREATE_PASSWORD") }

        // Any value works here, since the account already has a password.
        AppStart.type(screen.requireView().findViewById(R.id.etNewPassword), "another9")
        AppStart.type(screen.requireView().findViewById(R.id.etNewPasswordConfirm), "another9")
        // The request is sent, and it is the backend that refuses it.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The server's refusal text must be shown on the screen.
        assertTrue(AppStart.shownTexts(activity).toString(), "The password is already set." in AppStart.shownTexts(activity))
    }

    // job 18.9, 18.10 (Instagram's sign-in page is outside: the test does its part, the redirect with a code)
    @Test
    fun instagramLinkedOnItsSignInPageFillsTheChosenPage() {
        // Only the user and the activity are needed; the crossposting list is read from the shown
        // texts.
        val (user, activity) = screenOfANewUser { toSettingsCrossposting(it) }
        // The list starts empty for a new user.
        assertTrue("No account has been linked yet" in AppStart.shownTexts(activity))

        // Picks Instagram for the main profile, chooses to import only new posts and links, which
        // opens the sign-in web page.
        for (step in listOf("Add an account link", "Instagram", "Main profile", "Next", "Only your new posts", "Link")) AppStart.clickText(activity, step, time = Duration.ofSeconds(1))
        val screen = AppStart.shownFragments(activity).last()
        // The screen on top must be the Instagram connect fragment.
        assertEquals(SettingsCrosspostingConnectInstagramFragment::class.java, screen.javaClass)
        // This screen's root view is the WebView itself.
        val page = screen.requireView() as WebView
        // The URL the WebView was last asked to load is the authorize page.
        val link = Uri.parse(shadowOf(page).lastLoadedUrl)
        // Host plus path must name the authorize endpoint.
        assertEquals("api.instagram.com/oauth/authorize", link.host + link.path)
        // Builds the redirect the sign-in page would send: the app's redirect_uri with a code and
        // the same state value, so a check of the state sees the value it sent.
        val redirect = Uri.parse(link.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", "instagram-code").appendQueryParameter("state", link.getQueryParameter("state")).build()
        // The redirect is fed to the screen's WebViewClient, as the WebView would do when the page
        // redirects.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, object : WebResourceRequest {
            override fun getUrl() = redirect
            // Marked as a main-frame redirect without a user gesture, like a page redirect after
            // sign-in.
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Time passes so the code exchange and the screen's return can finish.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The linked account's handle shows as @ plus the user's slug.
        AppStart.waitForTexts(activity, "@$user")
        // The backend's profile details must hold an Instagram link.
        val instagram = AppStart.callOnWorkerThread { service<AuthorRepository>().getMyProfileDetails() }.crossposting_info!!.instagram!!
        // The link belongs to the user's main profile, as picked on the settings page.
        assertEquals(user, instagram.author.slug)
    }

    // job 18.12 (the system document picker answers as it would)
    @Test
    fun verificationRequestWithAPickedDocumentPutsTheProfileUnderReview() {
        // Settings is opened for the user, and verification is requested from there.
        val (user, activity) = screenOfANewUser { navigateToSettings(it) }
        AppStart.clickText(activity, "Request verification", time = Duration.ofSeconds(1))
        val screen = AppStart.shownFragments(activity).last()

        // btnAddDocument opens the choice of how to add a document.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAddDocument))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // Attach file starts the document picker for a result.
        AppStart.clickText(activity, "Attach file", time = Duration.ofSeconds(1))
        // The picker is answered with a test image file.
        answer(activity, Intent().setData(Uri.fromFile(AppStart.imageFile("passport.png"))))
        // btnAction sends the request with the attached document.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The status is read back from the backend by the user's slug.
        val author = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getFullUserInfoBySlug(user).author }
        // A request that was sent puts the profile into being_checked.
        assertEquals(AuthorVerificationStatus.being_checked, author.verificationStatus)
    }

    // job 18.13
    @Test
    fun turningOffPostLikePushesIsSaved() {
        // The notifications settings screen for a new user, whose push types start out on.
        val (_, activity) = screenOfANewUser { toNotificationsSettings() }

        // The switch sits in the same row as the label, so it is found through the label's parent.
        val row = AppStart.viewWithText(activity.window.decorView, "Post likes")!!.parent as View
        AppStart.tap(row.findViewById<CompoundButton>(R.id.switchButton))
        // Time passes so the change is sent before it is read back.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        val states = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getPushStates() }
        // The post likes setting must now be off.
        assertFalse(states.isPostsLikesEnabled)
        // Another type stays on, so the tap changed only its own setting.
        assertTrue(states.isFollowersEnabled)
    }

    // job 18.14
    @Test
    fun unblockedAuthorLeavesTheBlockedList() {
        // other is the slug of the user who will be blocked.
        val other = AppStart.signUp("blocked")
        // The name is read while the blocked user is still signed in, since the list shows it by
        // this name.
        val otherName = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getMyProfile().canonicalName }
        // The viewer signs up last and stays signed in.
        AppStart.signUp()
        // The block is made as the viewer.
        AppStart.callOnWorkerThread { service<AuthorRepository>().blockAuthor(other) }
        val activity = AppStart.launch()
        AppStart.ownProfileOnFirstVisit(activity)
        AppStart.clickText(activity, "Edit profile", time = Duration.ofSeconds(1))
        // Opens the list of blocked authors from the settings hub.
        AppStart.clickText(activity, "Blocked authors and pages", time = Duration.ofSeconds(1))

        // The row is found through the blocked user's name.
        val row = AppStart.viewWithText(activity.window.decorView, otherName)!!.parent as View
        // Unblock in that row asks for confirmation.
        AppStart.clickText(activity, "Unblock", row, Duration.ofSeconds(1))
        // The second Unblock has no root view and confirms in the whole activity.
        AppStart.clickText(activity, "Unblock", time = Duration.ofSeconds(1))

        // No blocked authors are left on the backend.
        assertEquals(0, AppStart.callOnWorkerThread { service<AuthorRepository>().getBlockedAuthors(1) }.items.size)
        // The list shows its empty text once the only entry is gone.
        assertTrue("No users or pages have been added to the blocked list yet" in AppStart.shownTexts(activity))
    }

    // job 18.14 (two blocked authors, both unblocked)
    @Test
    fun unblockingBothBlockedAuthorsShowsTheEmptyList() {
        // Signs up two users one after the other, and reads each one's name while that user is
        // signed in.
        val others = listOf("blocked", "muted").map { AppStart.signUp(it) to AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getMyProfile().canonicalName } }
        // The viewer signs up last, so the blocks below are made as the viewer.
        AppStart.signUp()
        // Both users are blocked before the app starts.
        others.forEach { (other, _) -> AppStart.callOnWorkerThread { service<AuthorRepository>().blockAuthor(other) } }
        val activity = AppStart.launch()
        AppStart.ownProfileOnFirstVisit(activity)
        AppStart.clickText(activity, "Edit profile", time = Duration.ofSeconds(1))
        AppStart.clickText(activity, "Blocked authors and pages", time = Duration.ofSeconds(1))

        // Each name is handled in turn, so the second row is found only after the first one is
        // gone.
        for ((_, otherName) in others) {
            // The row is found through the shown name.
            val row = AppStart.viewWithText(activity.window.decorView, otherName)!!.parent as View
            AppStart.clickText(activity, "Unblock", row, Duration.ofSeconds(1))
            // Confirms the unblock in whatever the activity shows.
            AppStart.clickText(activity, "Unblock", time = Duration.ofSeconds(1))
            // the unblock's message shows over the list's top row for 3 s
            AppStart.waitFor("the unblock's message") { AppStart.shownTexts(activity).takeIf { "User is unblocked" in it } }
            // Four seconds outlast the three the message shows, so the next row's Unblock is not
            // covered.
            AppStart.passTimeAndSettle(activity, Duration.ofSeconds(4))
        }

        // After both unblocks the list shows its empty text.
        assertTrue(AppStart.shownTexts(activity).toString(), "No users or pages have been added to the blocked list yet" in AppStart.shownTexts(activity))
    }

    // job 18.15
    @Test
    fun contactFormIsSent() {
        // The contact form for a new user.
        val (_, activity, screen) = screenOfANewUser { toContactUs() }

        // The message is typed into the form's text field.
        AppStart.type(screen.requireView().findViewById(R.id.etInputTextField), "The map does not load")
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // menu_confirm sends the letter.
        AppStart.tap(screen.requireView().findViewById(R.id.menu_confirm))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // A prefix is checked, so any text after the success sentence still passes.
        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).any { it.startsWith("The letter has been sent successfully") })
    }

    // job 18.16
    @Test
    fun deletedAccountCanNoLongerSignIn() {
        // Delete account is found in Settings.
        val (user, activity) = screenOfANewUser { navigateToSettings(it) }

        AppStart.clickText(activity, "Delete account", time = Duration.ofSeconds(1))
        // Delete profile asks for confirmation in an AlertDialog.
        AppStart.clickText(activity, "Delete profile", time = Duration.ofSeconds(1))
        // The positive button confirms the deletion.
        AppStart.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // runCatching turns a refused sign-in into a failure, which is the expected outcome after
        // deletion.
        assertTrue(runCatching { AppStart.callOnWorkerThread { service<AuthUseCase>().signIn("$user@example.com", AppStart.PASSWORD) } }.isFailure)
    }

    // job 18.16 (the legal pages open outside the app)
    @Test
    fun termsOfServiceOpenInTheBrowser() {
        // Settings from the own profile's menu, which lists the legal pages.
        val activity = settingsFromTheOwnProfileMenu()

        AppStart.clickText(activity, "Terms of service", time = Duration.ofSeconds(1))

        // The next started activity is the browser intent; a null here would fail on the lines
        // below.
        val opened = shadowOf(activity).nextStartedActivity
        // ACTION_VIEW hands the link to an app outside this one.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the path is checked, so the host may differ between backends.
        assertEquals("/about/terms-of-service", opened.data?.path)
    }

    // job 18.8 (Google's own sign-in is a stand-in: the account connected Google earlier)
    @Test
    fun disconnectedGoogleLoginShowsOffOnTheScreenAndTheServer() {
        // The viewer signs up and stays signed in.
        AppStart.signUp()
        // Google is connected through the repository before launch, with a token string accepted
        // by the prepared backend.
        AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().authSocialGoogleConnect("google-id-token") }
        val activity = AppStart.launch()
        // Opens the social login settings.
        AppStart.navigate(activity) { toSettingsSocials() }
        // The switch is looked up again at each call instead of being kept, so every check reads
        // the view shown at that moment.
        fun googleSwitch() = (AppStart.viewWithText(activity.window.decorView, "Google")!!.parent as View).findViewById<CompoundButton>(R.id.switchButton)
        // The earlier connection shows as on.
        assertTrue(googleSwitch().isChecked)

        // Switching it off asks whether to disconnect.
        AppStart.tap(googleSwitch())
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        // Disconnect confirms.
        AppStart.clickText(activity, "Disconnect", time = Duration.ofSeconds(1))

        // The screen now shows Google as off.
        assertFalse(googleSwitch().isChecked)
        // The full profile's details are read and cast to UserDetails; a null profile fails on !!.
        val details = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getMyFullProfile() }!!.details as UserDetails
        // The backend's google entry must be marked as not connected.
        assertFalse(details.socialInfo!!.getValue("google").connected)
    }

    // job 18.11 (Instagram's own sign-in page is outside: the code it handed back linked the main profile)
    @Test
    fun linkedInstagramMovedToTheUsersChannelIsKeptByTheServer() {
        // The viewer, who will own both the main profile and the channel.
        val user = AppStart.signUp()
        // One category is passed so the channel has a topic list.
        val general = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
        // The channel is created as the viewer, and its author is kept for the slug check below.
        val channel = AppStart.callOnWorkerThread { service<ChannelsUseCase>().createChannel("Night Riders", "night_riders", "Rides at night", null, listOf(general), emptyList()) }.author
        // Instagram is linked to the main profile with a code and the import-new-posts mode.
        AppStart.callOnWorkerThread { service<CrosspostingRepo>().connectInstagram(user, "instagram-code", CrosspostingPostsType.MODE_IMPORT_NEW) }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toSettingsCrossposting(user) }

        // Opens the linked account, shown by its handle.
        AppStart.clickText(activity, "@$user", time = Duration.ofSeconds(1))
        // driver Driver is the main profile's name; tapping it opens the choice of page.
        AppStart.clickText(activity, "driver Driver", time = Duration.ofSeconds(1))
        // Night Riders picks the channel as the new page.
        AppStart.clickText(activity, "Night Riders", time = Duration.ofSeconds(1))
        // btnSave on the screen on top saves the move.
        AppStart.tap(AppStart.shownFragments(activity).last().requireView().findViewById(R.id.btnSave))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The link is read back from the backend's profile details.
        val instagram = AppStart.callOnWorkerThread { service<AuthorRepository>().getMyProfileDetails() }.crossposting_info!!.instagram!!
        // The link must now point at the channel instead of the user.
        assertEquals(channel.slug, instagram.author.slug)
    }

    // rules: password and notification settings

    @Test
    fun newPasswordNotMatchingItsConfirmationIsRefusedAndTheOldOneStays() {
        // The change password screen again, this time with confirmation text that does not match.
        val (user, activity, screen) = screenOfANewUser { toChangePassword() }

        AppStart.type(screen.requireView().findViewById(R.id.etCurrentPassword), AppStart.PASSWORD)
        AppStart.type(screen.requireView().findViewById(R.id.etNewPassword), "newSecret9")
        // The confirmation differs from the new password by its last digit.
        AppStart.type(screen.requireView().findViewById(R.id.etNewPasswordConfirm), "newSecret8")
        // The form is sent anyway.
        AppStart.tap(screen.requireView().findViewById(R.id.btnAction))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The mismatch message must be shown.
        assertTrue(AppStart.shownTexts(activity).toString(), "Passwords mismatch" in AppStart.shownTexts(activity))
        // The old password still signs in, so no change reached the backend.
        AppStart.callOnWorkerThread { service<AuthUseCase>().signIn("$user@example.com", AppStart.PASSWORD) }
    }

    /**
     * A rule check: the master switch must turn off every push type, not just its own setting.
     */
    @Test
    fun allNotificationsOffTurnsOffEveryPushType() {
        // The notifications settings screen for a new user.
        val (_, activity) = screenOfANewUser { toNotificationsSettings() }

        // The master switch is found through its label's row.
        val row = AppStart.viewWithText(activity.window.decorView, "All notifications")!!.parent as View
        // One tap on the master switch.
        AppStart.tap(row.findViewById<CompoundButton>(R.id.switchButton))
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))

        // The push states are read back from the backend.
        val states = AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getPushStates() }
        // Eight false values in a fixed order, so any type that stays on changes its place in the
        // list and fails.
        assertEquals(
            listOf(false, false, false, false, false, false, false, false),
            with(states) { listOf(isManagementEnabled, isFollowersEnabled, isPostsLikesEnabled, isCommentsLikesEnabled, isPostsEnabled, isRepostsEnabled, isRepliesEnabled, isCommentsEnabled) },
        )
    }

    /** Signs up a new user and starts the program on the screen [command] opens for them; returns the user, the activity and that screen. */
    private fun screenOfANewUser(command: AppNavigator.(user: String) -> Unit): Triple<String, Activity, Fragment> {
        // Each call signs up a new user, so every test starts with a fresh account.
        val user = AppStart.signUp()
        // The app launches signed in as that user.
        val activity = AppStart.launch()
        // The command gets the user's slug, and the fragment shown after it is the screen
        // returned.
        return Triple(user, activity, AppStart.navigate(activity) { command(user) })
    }

    /** Signs up a new user, starts the program and opens Settings from the own profile's menu. */
    private fun settingsFromTheOwnProfileMenu(): Activity {
        // Signs up a fresh viewer who stays signed in.
        AppStart.signUp()
        // Launches the app, then opens Settings from the own profile's menu on that activity.
        return AppStart.launch().also(AppStart::settingsFromTheOwnProfileMenu)
    }

    /** Answers the activity the app started for a result (a picker, the crop screen) with [reply]. */
    private fun answer(activity: Activity, reply: Intent) = answer(activity) { reply }

    /**
     * Waits for the next activity started for a result, replies RESULT_OK with the built intent,
     * lets a second pass, and returns the request's intent so callers can check it.
     */
    private fun answer(activity: Activity, reply: (Intent) -> Intent): Intent {
        // nextStartedActivityForResult takes one request off Robolectric's queue, so the picker
        // and the crop request are answered in the order they were started.
        val started = AppStart.waitFor("an activity started for a result") { shadowOf(activity).nextStartedActivityForResult }
        // The reply is built from the request's own intent, which lets the crop answer read its
        // output URI.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, reply(started.intent))
        // Time passes so the app takes in the result before the next step.
        AppStart.passTimeAndSettle(activity, Duration.ofSeconds(1))
        return started.intent
    }

    /**
     * Reads the user's full info by slug and casts its details to UserDetails; the tests use it
     * only for user profiles.
     */
    private fun userDetails(slug: String): UserDetails =
        AppStart.callOnWorkerThread { service<RedesignAuthorRepo>().getFullUserInfoBySlug(slug).details as UserDetails }

    /** The window of the dialog the activity shows on top. */
    private fun dialogRoot(activity: Activity): View =
        (AppStart.shownFragments(activity).filterIsInstance<DialogFragment>().lastOrNull()?.dialog
            ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })?.window?.decorView ?: error("no dialog shown")

    /**
     * The reified type parameter lets the Koin lookup resolve the requested class without passing
     * it in.
     */
    private inline fun <reified T : Any> service(): T = GlobalContext.get().get()
}
