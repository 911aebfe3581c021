/*
 * Runs the sign-in, sign-up and account jobs through the app's real screens. Each test starts
 * TheApp, launches its activity through AppStart and navigates to a screen. It types into fields
 * found by their hint text, presses the screen's action button once it turns active, and checks
 * which fragment is on top. What only the server holds is read or set in backend.store: reset
 * tokens, hidden status, devices and pushers. Background threads write that store, so it is locked
 * while read. Input checks and navigation wait on the main looper's clock, so the helpers idle it.
 */
package com.alvetec.ui.fragment.redesign.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.push.MyFirebaseMessagingService
import com.alvetec.ui.activity.AppleAuthActivity
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.auth.login.RedesignLoginFragment
import com.alvetec.ui.fragment.redesign.auth.signup.RedesignSignUpFragment
import com.alvetec.ui.fragment.redesign.auth.signup.email.RedesignSignUpEmailFragment
import com.alvetec.ui.fragment.redesign.auth.signup.names.RedesignSignUpNamesFragment
import com.alvetec.ui.fragment.redesign.auth.socials.confirm.RedesignSocialsAuthCompleteFragment
import com.alvetec.ui.fragment.redesign.onboarding.RedesignOnboardingFragment
import com.alvetec.ui.fragment.redesign.tabs.home.RedesignHomeFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The sign-in, sign-up and account-access jobs, run from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class AuthJobsTest {

    /**
     * Gives each test its own backend, so accounts made in one test do not leak into another.
     */
    @get:Rule
    val backendRule = AppStart.BackendRule()

    /** Kept at hand for what only the server knows: a mailed reset token, an account made hidden by the server. */
    private val backend get() = AppStart.backend

    // job 5.1
    @Test
    fun authLandingLogInButtonOpensTheLoginScreen() {
        // With LazyApplication ON, the app is created only on this first request.
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val landing = top(activity)
        assertEquals(RedesignAuthFragment::class.java, landing.javaClass)

        // The landing screen must be on top before the tap, or findViewById would search the wrong
        // view.
        AppStart.tap(landing.requireView().findViewById(R.id.btnLogIn))

        assertEquals(RedesignLoginFragment::class.java, settledTop(activity).javaClass)
        AppStart.waitForTexts(activity, "Don't have an account? Sign up")
    }

    // job 5.2
    @Test
    fun loginWithUsernameAndPasswordOpensHome() {
        ApplicationProvider.getApplicationContext<TheApp>()
        // The returned value is the new account's username, used below as the login.
        val user = AppStart.signUp()
        // Marks onboarding as seen, so the login lands on Home rather than on onboarding, where
        // new accounts go as job 5.5 shows.
        get<RedesignAuthorRepo>().setOnboardingShown()
        // The server hears of it in the background; signing out before would leave it unsaid.
        AppStart.waitFor("the onboarding recorded") { runBlocking { get<RedesignAuthorRepo>().needToShowOnboardingForCurrentUser() }.takeIf { !it } }
        logOut()
        val activity = AppStart.launch()
        // Goes straight to the login screen through navigation instead of tapping through the
        // landing screen.
        val login = AppStart.navigate(activity) { toAuthLogin() }

        type(login, "Username or email", user)
        type(login, "Password", AppStart.PASSWORD)
        clickAction(login)

        assertEquals(RedesignHomeFragment::class.java, settledTop(activity).javaClass)
        // Stored auth data shows the login was kept, not just the screen changed.
        assertNotNull(get<AuthRepository>().getAuthData())
    }

    // job 5.3
    @Test
    fun signUpWithAFreeUsernameGoesOnToTheNames() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val signUp = AppStart.navigate(activity) { toAuthSignUp(null) }
        AppStart.waitForTexts(activity, "Already have an account? Log in")

        type(signUp, "Username", "new_driver")
        // The press only counts once the username check has passed, so a free name moves the flow
        // on.
        clickAction(signUp)

        val names = settledTop(activity)
        assertEquals(RedesignSignUpNamesFragment::class.java, names.javaClass)
        // The username typed on the first step travels on as the names screen's argument.
        assertEquals("new_driver", names.requireArguments().getString("username"))
    }

    // job 5.4
    @Test
    fun signUpNamesGoOnToEmailWithTheNamesEntered() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val names = AppStart.navigate(activity) { toAuthSignUpNames(null, "new_driver") }
        AppStart.waitForTexts(activity, "Already have an account? Log in")

        type(names, "First name", "Ann")
        type(names, "Last name", "Lee")
        clickAction(names)

        val email = settledTop(activity)
        assertEquals(RedesignSignUpEmailFragment::class.java, email.javaClass)
        val args = email.requireArguments()
        // All three values from the earlier steps must arrive as the email screen's arguments.
        assertEquals(listOf("new_driver", "Ann", "Lee"), listOf(args.getString("username"), args.getString("firstName"), args.getString("lastName")))
    }

    // job 5.5
    @Test
    fun signUpEmailCreatesTheAccountSignsInAndOpensOnboarding() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        // A random suffix gives each run an unused username, since this step really creates the
        // account.
        val username = "ann_${UUID.randomUUID().toString().take(6)}"
        val email = AppStart.navigate(activity) { toAuthSignUpEmail(null, username, "Ann", "Lee") }
        AppStart.waitForTexts(activity, "Already have an account? Log in")

        type(email, "Email", "$username@example.com")
        type(email, "Password", "secret123")
        clickAction(email)

        assertEquals(RedesignOnboardingFragment::class.java, settledTop(activity).javaClass)
        // The signed-in user's slug equals the chosen username, which shows the account was
        // created and signed in.
        assertEquals(username, runBlocking { get<RedesignAuthorRepo>().getMySlug() })
    }

    // job 5.6
    @Test
    fun invitationLinkOpensSignUpWithItsPromoCode() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val link = AppStart.navigate(activity) { toAuthSignUpLink() }
        AppStart.waitForTexts(activity, "Already have an account? Log in")

        // The promo code is taken from the link's query parameter and must then show on the
        // sign-up screen.
        type(link, "Invitation link", "https://stage.app.example/invite?promocode=RIDE2024")
        clickAction(link)

        val signUp = settledTop(activity)
        assertEquals(RedesignSignUpFragment::class.java, signUp.javaClass)
        assertTrue(AppStart.shownTexts(activity).contains("RIDE2024"))
    }

    // jobs 5.7, 5.8 (Facebook's sign-in activity is outside: the test answers as it would, with an access token)
    @Test
    fun facebookSignInOfANewAccountCompletesTheRegistrationWithTheChosenUsername() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()

        AppStart.clickText(activity, "Facebook")
        // nextStartedActivityForResult stays null until the SDK starts its activity, so waitFor
        // keeps asking.
        val login = AppStart.waitFor("Facebook's sign-in activity") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        // The SDK's own request is read from the intent, so the token carries its application id
        // and permissions.
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("facebook-token", request.applicationId, "facebook-user", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        // Delivers the result the Facebook activity would return, as a token result for that same
        // request.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        val complete = settledTop(activity)
        // An account new to the server continues to the completion form instead of Home.
        assertEquals(RedesignSocialsAuthCompleteFragment::class.java, complete.javaClass)

        type(complete, "Email", "rider@example.com")
        type(complete, "First name", "Ann")
        type(complete, "Last name", "Lee")
        type(complete, "Username", "social_rider")
        clickAction(complete)
        AppStart.settle(activity)

        // The account takes the username typed on the form, and onboarding follows.
        assertEquals("social_rider", runBlocking { get<RedesignAuthorRepo>().getMySlug() })
        assertEquals(RedesignOnboardingFragment::class.java, top(activity).javaClass)
    }

    // job 5.7, Apple (Apple's sign-in page is outside)
    @Test
    fun appleButtonOpensApplesSignInPageInADialog() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()

        AppStart.clickText(activity, "Apple")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's content holds the WebView as its first child.
        val page = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        val url = Uri.parse(shadowOf(page).lastLoadedUrl)
        // Comparing host and path only ignores the scheme and the query parameters.
        assertEquals("appleid.apple.com/auth/authorize", url.host + url.path)
    }

    // job 5.7, Apple (the test does the page's part: the redirect back with the state it was given and a code)
    @Test
    fun appleCallbackWithThePagesStateIsTakenAsSuccessWithinTheApp() {
        val app = ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        AppStart.clickText(activity, "Apple")
        val page = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The state that the page was loaded with; the callback must bring the same value back.
        val state = Uri.parse(shadowOf(page).lastLoadedUrl).getQueryParameter("state")

        // Opens the callback as a deep link in AppleAuthActivity, the way the browser would.
        AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://testing.appvendor.example/auth/apple/callback?code=apple-code&state=$state")), AppleAuthActivity::class.java)

        val sent = shadowOf(app).broadcastIntents.last()
        // The success is announced as a broadcast limited to the app's own package.
        assertEquals(listOf("APPLE_AUTH_SUCCESS", app.packageName), listOf(sent.action, sent.`package`))
    }

    // job 5.7, Apple (the test does the page's part: the load of the redirect URL once sign-in succeeded)
    @Test
    fun applePageReachingTheRedirectWithSuccessClosesTheDialog() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        AppStart.clickText(activity, "Apple")
        val dialog = ShadowDialog.getLatestDialog()
        val page = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The redirect address is read from the authorize URL, so the test loads exactly what the
        // app expects.
        val redirect = Uri.parse(shadowOf(page).lastLoadedUrl).getQueryParameter("redirect_uri")

        // Calls the dialog's WebViewClient directly, as the page would when it reaches the
        // redirect with success=true.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "$redirect?success=true")

        assertFalse(dialog.isShowing)
    }

    // job 5.9
    @Test
    fun recoveredPasswordSignsInWithTheNewOne() {
        val (user, activity) = signedUpAndOut()
        val recover = AppStart.navigate(activity) { toRecoverPassword() }

        type(recover, "Email", "$user@example.com")
        clickAction(recover)
        AppStart.settle(activity)
        // The confirmation text shows the request reached the server.
        assertTrue(AppStart.shownTexts(activity).contains("The email has been sent"))

        // The reset token is only mailed, so it is read from the server's account record.
        val token = backend.store.accountByLogin(user)!!.resetToken!!
        val reset = AppStart.navigate(activity) { toRecoverPasswordReset(token) }
        type(reset, "New password", "another12")
        type(reset, "Confirm password", "another12")
        clickAction(reset)
        AppStart.settle(activity)

        // Setting the new password also signs the user in.
        assertNotNull(get<AuthRepository>().getAuthData())
        // The new password must also work for a fresh sign-in; a failure here fails the test.
        runBlocking { get<AuthRepository>().signIn(user, "another12") }
    }

    // job 5.10
    @Test
    fun hiddenUserBecomesAFullMemberWithEmailAndPassword() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        // The server pre-creates hidden accounts; no app call makes one.
        backend.store.accountByLogin(user)!!.hiddenStatus = UserDetailsHiddenStatus.hidden_usable.name
        val activity = AppStart.launch()
        // The dialog is opened directly, without waiting for the app to notice the hidden status.
        AppStart.navigate(activity) { showHiddenUserDialog() }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView

        AppStart.clickText(activity, "Become a part", sheet)
        // The form appears only after the first button, so the test waits until the email field is
        // shown.
        AppStart.waitFor("the account form") { sheet.findViewById<View>(R.id.tilEmail).takeIf { it.isShown } }
        AppStart.type(sheet.findViewById(R.id.etEmail), "opened_$user@example.com")
        AppStart.type(sheet.findViewById(R.id.etPassword), "member123")
        AppStart.clickText(activity, "Save", sheet)
        AppStart.waitFor("the congratulations") { AppStart.viewWithText(sheet, "Congratulations!") }

        val details = runBlocking { get<RedesignAuthorRepo>().getMyFullProfile() }!!.details as UserDetails
        // After saving, the server reports the account as opened.
        assertEquals(UserDetailsHiddenStatus.opened, details.hidden_status)
    }

    // job 5.11
    @Test
    fun logOutFromSettingsForgetsTheSessionAndThePhonesPushRegistration() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        val activity = AppStart.launch()
        // Hands the service a new push token, as Firebase Messaging would on a new install.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-token-1")
        val account = backend.store.accountByLogin(user)!!
        // Both the device and the chat pusher register in the background, so the test waits for
        // both under the store's lock.
        AppStart.waitFor("the device and the chat pusher registered") { synchronized(backend.store) { account.devices.isNotEmpty() && account.pushers.isNotEmpty() }.takeIf { it } }
        AppStart.settingsFromTheOwnProfileMenu(activity)

        // The first click is on the settings screen; the second confirms in the dialog it opens.
        AppStart.clickText(activity, "Log out", AppStart.shownFragments(activity).last().requireView())
        AppStart.clickText(activity, "Log out")

        assertNull(get<AuthRepository>().getAuthData())
        assertFalse(AppStart.shownFragments(activity).any { it is RedesignHomeFragment })
        synchronized(backend.store) {
            // Logging out must remove the device and the pusher on the server too.
            assertEquals(emptySet<String>(), account.devices.keys)
            assertEquals(emptySet<String>(), account.pushers.keys)
        }
    }

    // rules: sign-in

    @Test
    fun loginWithAWrongPasswordShowsTheServersReasonAndStaysSignedOut() {
        val (user, activity) = signedUpAndOut()
        val login = AppStart.navigate(activity) { toAuthLogin() }

        type(login, "Username or email", user)
        type(login, "Password", "wrong-one")
        clickAction(login)
        AppStart.settle(activity)

        // The shown texts are passed as the failure message, so a wrong reason is visible in the
        // report.
        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("Invalid credentials."))
        assertNull(get<AuthRepository>().getAuthData())
        // A failed login leaves the user on the login screen.
        assertEquals(RedesignLoginFragment::class.java, top(activity).javaClass)
    }

    @Test
    fun loginWithAnUnknownUsernameSaysSoUnderTheField() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val login = AppStart.navigate(activity) { toAuthLogin() }

        type(login, "Username or email", "nobody_here")
        AppStart.waitFor("the username check") {
            // Each pass idles 100 ms so the debounced username check can run and report under the
            // field.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppStart.viewWithText(login.requireView(), "No user found with that username. Please try again")
        }
    }

    // rules: sign-up

    @Test
    fun usernameTakenBeforeTheLastSignUpStepShowsTheServersFieldError() {
        // The username already belongs to the account just signed up, so the server rejects it
        // only at the last step.
        val (taken, activity) = signedUpAndOut()
        val email = AppStart.navigate(activity) { toAuthSignUpEmail(null, taken, "Ann", "Lee") }

        type(email, "Email", "other_$taken@example.com")
        type(email, "Password", "secret123")
        clickAction(email)
        AppStart.settle(activity)

        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("This value is already used."))
        assertNull(get<AuthRepository>().getAuthData())
        // Nothing is signed in, and the email step stays on top to show the error.
        assertEquals(RedesignSignUpEmailFragment::class.java, top(activity).javaClass)
    }

    @Test
    fun signUpWithAnInvalidPromoCodeSaysSoAndStaysOnTheFirstStep() {
        ApplicationProvider.getApplicationContext<TheApp>()
        val activity = AppStart.launch()
        val signUp = AppStart.navigate(activity) { toAuthSignUp("") }

        // An unknown code; the first step must reject it and stay.
        type(signUp, "Promocode", "NOPE123")
        type(signUp, "Username", "new_driver")
        clickAction(signUp)
        AppStart.settle(activity)

        assertTrue(AppStart.shownTexts(activity).toString(), AppStart.shownTexts(activity).contains("This promo is not correct"))
        assertEquals(RedesignSignUpFragment::class.java, top(activity).javaClass)
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Blocks until logout has finished, so the next launch starts signed out.
     */
    private fun logOut() = runBlocking { get<SettingsUseCase>().logoutAwait() }

    /** A user signed up and out again, then the program started; returns the user and the activity. */
    private fun signedUpAndOut(): Pair<String, Activity> {
        ApplicationProvider.getApplicationContext<TheApp>()
        val user = AppStart.signUp()
        logOut()
        return user to AppStart.launch()
    }

    /**
     * The last shown fragment is the one on top.
     */
    private fun top(activity: Activity): Fragment = AppStart.shownFragments(activity).last()

    private fun settledTop(activity: Activity): Fragment {
        // Settling first lets pending navigation finish before the top fragment is read.
        AppStart.settle(activity)
        return top(activity)
    }

    /** Waits until the screen's action button is active (its checks passed), then clicks it. */
    private fun clickAction(screen: Fragment) {
        // The cast fails for any screen without the shared action button.
        screen as BaseGroupieWithActionFragment<*>
        AppStart.waitFor("the action button to become active") {
            // the screens' input checks wait for typing to pause (on the main looper's clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (screen.vm as BaseGroupieWithActionVm).actionStateFlow.value.second.takeIf { it == ActionButtonState.ACTIVE }
        }
        AppStart.tap(screen.actionButton!!)
        // Two seconds of looper time let the request and the navigation that follows run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun type(screen: Fragment, hint: String, text: String) {
        // Finds the field by its hint text; the cast fails if the match is not an EditText.
        AppStart.type(AppStart.viewWithText(screen.requireView(), hint) as EditText, text)
    }

}
