/*
 * Signs users in through Google, Facebook or Apple, exchanges the provider token with the backend,
 * and then either finishes login or sends the user to a registration-completion screen. The Google
 * and Facebook paths first get a provider token, post it to AuthApiService, and store the returned
 * AuthData in Hawk under PREAUTHORIZED_DATA before doing anything else. That stored record is the
 * state the later steps share: the pre-authorized profile methods read its access token as a
 * Bearer header, and completeAuth saves it through AuthUseCase, emits a login event, deletes it
 * and navigates. mainAct must be set by the host activity, and activity results must be forwarded
 * through onActivityResult, before the Facebook and Apple paths can show any UI. Apple sign-in
 * opens a WebView dialog and keeps a random state value in SocialLoginManager.appleAuthState.
 */
package com.alvetec.domain.managers.social

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.util.Patterns
import android.webkit.WebView
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.NoCredentialException
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.alvetec.data.data.api.AuthApiService
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.RegistrationCompleteRequest
import com.alvetec.data.data.model.requests.auth.GoogleAuthRequest
import com.alvetec.data.data.model.requests.auth.SocialAuthFbRequest
import com.alvetec.data.data.model.requests.author.AuthorUpdateRequestFactory
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.data.data.model.response.auth.toAuthData
import com.alvetec.data.data.model.response.authors.toAuthorProfile
import com.alvetec.data.data.model.response.authors.toUserDetails
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.authError
import com.orhanobut.hawk.Hawk
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every backend call goes through authApiService, and every screen change goes through
 * appNavigator. useCase holds the final session, while Hawk holds only the unfinished
 * pre-authorized record.
 */
class SocialLoginManagerImpl(
    private val appNavigator: AppNavigator,
    private val authApiService: AuthApiService,
    private val authRepository: AuthRepository,
    private val useCase: AuthUseCase,
    private val singleEventBusEmitter: SingleEventBusEmitter,
) : SocialLoginManager {

    /**
     * Host activity set from outside. While it is null, the Google no-account fallback throws,
     * openInWebView and startAppleFirebaseAuthFlow return without doing anything, and
     * getFbAuthToken skips the Facebook login call.
     */
    override var mainAct: MainActivity? = null
    
    /**
     * Assigned only in startAppleFirebaseAuthFlow, from Firebase.auth.
     */
    private var auth: FirebaseAuth? = null

    /**
     * Returns null when no record is stored. hasNoCompletedRegistration and every pre-authorized
     * profile method branch on that null.
     */
    private fun loadPreauthorizedData(): AuthData? {
        return Hawk.get(PREAUTHORIZED_DATA)
    }

    /**
     * Overwrites any earlier record, so a second social sign-in replaces the token of a
     * registration that was never finished.
     */
    private fun savePreauthorizedData(data: AuthData) {
        Hawk.put(PREAUTHORIZED_DATA, data)
    }

    /**
     * Called only from completeAuth, so the record survives any failure or screen change until a
     * login fully completes.
     */
    private fun clearPreauthorizedData() {
        Hawk.delete(PREAUTHORIZED_DATA)
    }

    val TAG = "APP_TAG"

    /**
     * One instance for the life of this manager. The Facebook SDK reports login results through it
     * only after onActivityResult hands it the activity result.
     */
    private val fbCallbackManager = CallbackManager.Factory.create()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Must receive every activity result of the host activity. Otherwise the FacebookCallback
        // in getFbAuthToken never fires and that coroutine stays suspended.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Ends a login. The session is saved before the login event is emitted and before the record
     * is deleted. The record is deleted before the onboarding check and navigation. After this
     * runs, hasNoCompletedRegistration returns false.
     */
    private suspend fun completeAuth(authData: AuthData) {
        useCase.saveAuthData(authData)
        singleEventBusEmitter.onUserLogIn()
        clearPreauthorizedData()

        val needToShowOnboarding = useCase.needToShowOnboarding()
        Log.d(TAG, "SocialLoginManagerImpl completeAuth: needToShowOnboarding $needToShowOnboarding")
        appNavigator.onAuthorized(needToShowOnboarding)
    }

    /**
     * Google path. The ID token is exchanged by authGoogle, and the result is stored as
     * pre-authorized before the profile fetch. If getProfile throws, the record stays, and
     * startSavedRegisterComplete can reopen the completion screen later.
     */
    override suspend fun startGoogleAuthFlow() {
        val token = getGoogleAuthToken()
        val serverAuth  = authApiService.authGoogle(GoogleAuthRequest(token))
        val newAuth = serverAuth.toAuthData()
        savePreauthorizedData(newAuth)
        Log.d(TAG, "startGoogleAuthFlow: serverAuth $serverAuth")
        // The header is built from the freshly returned token, because the session has not been
        // saved through useCase yet.
        val headerToken = "Bearer ${newAuth.accessToken}"
        val response = authApiService.getProfile(headerToken)
        val profile = response.data.toUserDetails()
        // An incomplete registration keeps the record and opens the completion screen. A complete
        // one goes straight to completeAuth.
        if (!profile.is_registration_completed) {
            appNavigator.toAuthSocialComplete()
        } else {
            completeAuth(newAuth)
        }
    }

    override suspend fun getGoogleAuthToken(): String {
        // Uses the navigator's activity context. The no-account fallback uses mainAct instead.
        val actContext = appNavigator.getActivityContext() ?: throw IllegalStateException("No activity context")
        return getGoogleIdOption(actContext)
            ?: throw IllegalStateException("Google auth error. Please, try again later")
    }

    /**
     * Every path here either returns a token string or throws, including the fallback reached
     * through NoCredentialException.
     */
    private suspend fun getGoogleIdOption(actContext: Context) : String? {
        try {
            Log.d(TAG, "SocialLoginManagerImpl openGoogleAuth:")

            // A new random UUID is used as the nonce on each request.
            val rawNonce = UUID.randomUUID().toString()

            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(rawNonce)
                .build()

            val credentialManager = CredentialManager.create(actContext)

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            Log.d(TAG, "onGoogleAuthClick: launch request $request")

            // Suspends while the Credential Manager shows its account chooser, and resumes with
            // the chosen credential or an exception.
            val result = credentialManager.getCredential(actContext, request)
            Log.d(TAG, "onGoogleAuthClick: result $result")
            return handleGoogleSignInGetGoogleIdOption(result)
        } catch (ex: NoCredentialException) {
            ex.printStackTrace()
            return startGoogleAuthNoAccountFlow()
        } catch (th: Throwable) {
            // Any other failure, including a user dismissing the chooser, is rethrown as
            // IllegalStateException with the original message embedded.
            th.printStackTrace()
            throw IllegalStateException("Google auth error ${th.message}. Please, try again later")
        }
    }

    /**
     * Only a CustomCredential of the Google ID token type produces a result. Passkey, password,
     * other custom types and unknown credentials each throw with a different message, so the
     * caller's error text shows which branch was taken.
     */
    private suspend fun handleGoogleSignInGetGoogleIdOption(result: GetCredentialResponse): String {
        // Handle the successfully returned credential.
        val credential = result.credential
        val responseJson: String
        val username: String?
        val googleToken : String?


        when (credential) {

            // Passkey credential
            is PublicKeyCredential -> {
                responseJson = credential.authenticationResponseJson
                Log.d(TAG, "handleGoogleSignIn: PublicKeyCredential responseJson $responseJson")
                throw IllegalStateException("Google auth error no PubKey. Please, try again later")
            }

            // Password credential
            is PasswordCredential -> {
                username = credential.id
                Log.d(TAG, "handleGoogleSignIn: PasswordCredential username $username $credential")
                throw IllegalStateException("Google auth error no credentials. Please, try again later")

            }

            // GoogleIdToken credential
            is CustomCredential -> {
                // A CustomCredential can come from any provider, so its type string is checked
                // before its data bundle is parsed.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        // This ID token is the value that startGoogleAuthFlow sends in
                        // GoogleAuthRequest.
                        googleToken = googleIdTokenCredential.idToken
                        Log.d(TAG, "handleGoogleSignIn: CustomCredential idToken received")
                        return googleToken
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(TAG, "Received an invalid google id token response", e)
                        throw IllegalStateException("Google auth error ${e.message}. Please, try again later")
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e(TAG, "Unexpected type of credential")
                    throw IllegalStateException("Google auth error no id token. Please, try again later")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.d(TAG, "handleGoogleSignIn: else credential ${credential::class.java.simpleName}")
                throw IllegalStateException("Google auth error unknown. Please, try again later")
            }
        }
    }

    /**
     * Reached only from the NoCredentialException branch. Throws at once when mainAct is not set.
     */
    private suspend fun startGoogleAuthNoAccountFlow() : String {
        val actContext = mainAct ?: throw IllegalStateException("No context. Try again later")
        return openGoogleAuthGetSignInWithGoogleOption(actContext)
    }

    /**
     * Shows the Sign in with Google flow, where the user can pick or add an account. Every failure
     * is wrapped, including the IllegalStateExceptions from the handler, so a password credential
     * surfaces as "Google auth dialog error Google auth dialog error no credentials. Please, try
     * again later. Please, try again later".
     */
    private suspend fun openGoogleAuthGetSignInWithGoogleOption(actContext: Context) : String {
        try {
            Log.d(TAG, "openGoogleAuth:")

            val rawNonce = UUID.randomUUID().toString()

            // This option takes the server client id directly in its builder and has no nonce set.
            val signInGoogle = GetSignInWithGoogleOption.Builder("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                      .build()

            val credentialManager = CredentialManager.create(actContext)

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(signInGoogle)
                .build()

            Log.d(TAG, "onGoogleAuthClick: launch request $request")

            val result = credentialManager.getCredential(actContext, request)
            Log.d(TAG, "onGoogleAuthClick: result $result")

            return handleGoogleSignInGetSignInWithGoogleOption(result)

        } catch (th: Throwable) {
            th.printStackTrace()
            throw IllegalStateException("Google auth dialog error ${th.message}. Please, try again later")
        }
    }

    /**
     * Uses the same credential branching as handleGoogleSignInGetGoogleIdOption. Only the error
     * messages differ, and they contain "dialog".
     */
    private suspend fun handleGoogleSignInGetSignInWithGoogleOption(result: GetCredentialResponse): String {
        // Handle the successfully returned credential.
        val credential = result.credential
        val responseJson: String
        val username: String?
        val googleToken : String?


        when (credential) {

            // Passkey credential
            is PublicKeyCredential -> {
                responseJson = credential.authenticationResponseJson
                Log.d(TAG, "handleGoogleSignIn: PublicKeyCredential responseJson $responseJson")
                throw IllegalStateException("Google auth dialog error no PubKey. Please, try again later")
            }

            // Password credential
            is PasswordCredential -> {
                username = credential.id
                Log.d(TAG, "handleGoogleSignIn: PasswordCredential username $username $credential")
                throw IllegalStateException("Google auth dialog error no credentials. Please, try again later")

            }

            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        googleToken = googleIdTokenCredential.idToken
                        Log.d(TAG, "handleGoogleSignIn: CustomCredential googleIdTokenCredential $googleIdTokenCredential")
                        Log.d(TAG, "handleGoogleSignIn: CustomCredential idToken received")
                        return googleToken
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(TAG, "Received an invalid google id token response", e)
                        throw IllegalStateException("Google auth dialog error ${e.message}. Please, try again later")
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e(TAG, "Unexpected type of credential")
                    throw IllegalStateException("Google auth dialog error no id token. Please, try again later")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.d(TAG, "handleGoogleSignIn: else credential ${credential::class.java.simpleName}")

                Log.e(TAG, "Unexpected type of credential")
                throw IllegalStateException("Google auth dialog error unknown. Please, try again later")
            }
        }
    }

    /**
     * Facebook path: suspend for the Facebook access token, then exchange it with the backend.
     */
    override suspend fun startFbAuthFlow() {
        val fbToken = getFbAuthToken()
        continueFbAuth(fbToken)
    }

    /**
     * Suspends until the Facebook callback fires. Cancel and error resume with
     * IllegalStateException, and success resumes with the access token string. The callback fires
     * only after onActivityResult forwards the login activity's result.
     */
    override suspend fun getFbAuthToken() : String {

        return suspendCoroutine<String> { continuation ->
            Log.d(TAG, "SocialLoginManagerImpl startFbAuthFlow ")
            val fbCallback = object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    Log.d(TAG, "SocialLoginManagerImpl startFbAuthFlow onCancel: ")
                    continuation.resumeWithException(IllegalStateException("Facebook auth canceled"))
                }

                override fun onError(error: FacebookException) {
                    error.printStackTrace()
                    Log.d(TAG, "SocialLoginManagerImpl startFbAuthFlow error: ${error.message}")
                    continuation.resumeWithException(IllegalStateException("Facebook auth error ${error.message}. Please try agan later"))
                }

                override fun onSuccess(result: LoginResult) {
                    Log.d(
                        TAG,
                        "SocialLoginManagerImpl startFbAuthFlow result: ${result.accessToken}"
                    )
                    Log.d(
                        TAG,
                        "SocialLoginManagerImpl startFbAuthFlow result: access token received"
                    )
                    Log.d(
                        TAG,
                        "SocialLoginManagerImpl startFbAuthFlow result: ${result.authenticationToken}"
                    )
                    Log.d(
                        TAG,
                        "SocialLoginManagerImpl startFbAuthFlow result: ${result.recentlyGrantedPermissions}"
                    )
                    Log.d(
                        TAG,
                        "SocialLoginManagerImpl startFbAuthFlow result: ${result.recentlyDeniedPermissions}"
                    )
                    // Only the access token string leaves this method. The authentication token
                    // and permission sets are logged and then dropped.
                    continuation.resume(result.accessToken.token)
                }

            }

            // Registers this call's callback on the shared LoginManager and on the single
            // fbCallbackManager before the login UI is started.
            LoginManager.getInstance()
                .registerCallback(fbCallbackManager, fbCallback)

            mainAct?.let {
                // Requests only the email read permission, launched from mainAct.
                LoginManager.getInstance().logInWithReadPermissions(it, listOf("email"))
            }
        }
    }

    /**
     * Every failure here is logged and rethrown, so startFbAuthFlow fails with no navigation
     * when the exchange fails.
     */
    private suspend fun continueFbAuth(fbToken: String)  {

        // The key rule is in the KDoc above. The network call runs on Dispatchers.IO, and its
        // exceptions come back through withContext into the catch below.
        try {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                Log.d(TAG, "continueFbAuth: CoroutineExceptionHandler throwable ${throwable.message}")
            }

            val serverAuth = withContext(Dispatchers.IO + exceptionHandler) {
                // The Facebook token goes in the first argument, and the second argument is always
                // false here.
                authApiService.authFb(SocialAuthFbRequest(fbToken, false))
            }

            val newAuth = serverAuth.toAuthData()
            // Stored before branching, as in the Google path, so the completion screen and the
            // pre-authorized profile methods can find the token.
            savePreauthorizedData(newAuth)
            Log.d(TAG, "handleGoogleSignInGetGoogleIdOption: serverAuth $serverAuth")
            // Only an explicit true opens the completion screen and keeps the record. False or
            // null goes to completeAuth.
            if (newAuth.isRegistered == true) {
                appNavigator.toAuthSocialComplete()
            } else {
                completeAuth(newAuth)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
            throw th
        }
    }

    /**
     * Delegates to the WebView flow. The call returns as soon as the dialog is shown, not when
     * sign-in ends.
     */
    override suspend fun startAppleAuthFlow() {
        startAppleWebViewAuthFlow()
    }

    /**
     * Builds Apple's authorize URL by plain concatenation, so every value is inserted as-is. SCOPE
     * is therefore written already encoded, with %20 between name and email.
     */
    fun startAppleWebViewAuthFlow() {
        val CLIENT_ID = "YOUR_APPLE_SERVICES_ID";
        val REDIRECT_URI = "https://auth.example/auth/register";
        val SCOPE = "name%20email";
        val AUTHURL = "https://appleid.apple.com/auth/authorize";

        // A new random state for each attempt. It is kept in SocialLoginManager.appleAuthState,
        // outside this instance, so it lasts beyond this call.
        val state = UUID.randomUUID().toString()
        SocialLoginManager.appleAuthState = state


        // With response_mode=form_post, Apple returns the authorization code as a form POST to the
        // redirect URI, not in the URL.
        val appleAuthURLFull = AUTHURL + "?" + "response_type=code" +
                "&v=1.1.6" +
                "&response_mode=form_post" +
                "&client_id=" + CLIENT_ID +
                "&scope=" + SCOPE +
                "&state=" + state +
                "&redirect_uri=" + REDIRECT_URI

        Log.d(TAG, "startAppleWebViewAuthFlow: urlStr $appleAuthURLFull")

        openInWebView(appleAuthURLFull, REDIRECT_URI)
    }

    /**
     * Returns silently when mainAct is null. The WebView is the dialog's whole content, and the
     * dialog is shown only after the URL has started loading.
     */
    private fun openInWebView(url: String, redirectUrl: String) {
        val act = mainAct ?: return
        val appleDialog = Dialog(act)
        val webView = WebView(act)
        webView.isVerticalFadingEdgeEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.isVerticalScrollBarEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AppleLoginWebView is attached only on API 26 and above. Below that, the WebView runs
            // with its default client and gets the redirect URL from nowhere.
            webView.webViewClient = AppleLoginWebView(act, appleDialog, redirectUrl)
        }
        // JavaScript is switched on before loading, so Apple's sign-in page can run its scripts.
        webView.settings.javaScriptEnabled = true

        webView.loadUrl(url)
        appleDialog.setContentView(webView)

        appleDialog.show()
    }


    /**
     * Firebase-based Apple sign-in with the email and name scopes. A pending result from an
     * earlier launch is used if one exists. Otherwise a new provider activity is started. In both
     * cases results are only logged, and nothing is saved or navigated.
     */
    private suspend fun startAppleFirebaseAuthFlow() {
        val act = mainAct ?: return
        auth = Firebase.auth
        val firAuth : FirebaseAuth = auth ?: return

        val provider = OAuthProvider.newBuilder("apple.com")
        val scopes = listOf("email", "name");
        provider.setScopes(scopes)

        val pending = firAuth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener { authResult ->
                // Get the user profile with authResult.getUser() and
                // authResult.getAdditionalUserInfo(), and the ID
                // token from Apple with authResult.getCredential().
                Log.d(TAG, "checkPending:onSuccess:${authResult}")
                authResult.credential
                Log.d(TAG, "startAppleFirebaseAuthFlow: pending authResult $authResult")
                Log.d(TAG, "startAppleFirebaseAuthFlow: pending authResult ${authResult.user}")
                Log.d(TAG, "startAppleFirebaseAuthFlow: pending authResult ${authResult.credential}")
                Log.d(TAG, "startAppleFirebaseAuthFlow: pending authResult ${authResult.additionalUserInfo}")
            }.addOnFailureListener { e ->
                Log.w(TAG, "checkPending:onFailure", e)
            }
        } else {

            Log.d(TAG, "pending: null")

            firAuth
                .startActivityForSignInWithProvider(act, provider.build())
                .addOnSuccessListener { authResult ->
                    // Sign-in successful!
                    Log.d(TAG, "activitySignIn:onSuccess:${authResult.user}")
                    authResult.user
                    Log.d(TAG, "startAppleFirebaseAuthFlow: authResult $authResult")
                    Log.d(TAG, "startAppleFirebaseAuthFlow: authResult ${authResult.user}")
                    Log.d(TAG, "startAppleFirebaseAuthFlow: authResult ${authResult.credential}")
                    Log.d(TAG, "startAppleFirebaseAuthFlow: authResult ${authResult.additionalUserInfo}")
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "activitySignIn:onFailure", e)
                }
        }
    }


    /**
     * True while a pre-authorized record exists, meaning a social token was exchanged but
     * completeAuth has not run yet.
     */
    override fun hasNoCompletedRegistration() : Boolean {
        val savedRegistrate = loadPreauthorizedData()
        return savedRegistrate != null
    }

    /**
     * Does nothing when no record is stored.
     */
    override fun startSavedRegisterComplete() {
        if (hasNoCompletedRegistration()) {
            appNavigator.toAuthSocialComplete()
        }
    }

    /**
     * Returns null when no record exists. Otherwise fetches the profile with the stored token, not
     * with the saved session.
     */
    override suspend fun getPreAuthorizedProfileData(): UserDetails? {
        val currentRegistration = loadPreauthorizedData() ?: return null
        val headerToken = "Bearer ${currentRegistration.accessToken}"
        val response = authApiService.getProfile(headerToken)
        return response.data.toUserDetails()
    }

    override suspend fun setPreAuthorizedProfileEmail(newEmail: String) {
        val currentRegistration = loadPreauthorizedData() ?: throw IllegalStateException("Auth error. Login with same social again")
        val headerToken = "Bearer ${currentRegistration.accessToken}"

        if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
            throw IllegalArgumentException("Email is not valid");        }

        authApiService.changeEmail(headerToken,ChangeEmailRequest(newEmail))

    }

    /**
     * Returns silently without a record. The current slug is read from the profile and used to
     * fetch the author profile. Only slug, first name and surname are replaced, and the other
     * details and the general info are sent back unchanged.
     */
    override suspend fun savePreAuthorizedProfileData(
        firstName: String,
        lastName: String,
        slug: String
    ) {
        val currentRegistration = loadPreauthorizedData() ?: return
        val headerToken = "Bearer ${currentRegistration.accessToken}"
        val getProfileResponse = authApiService.getProfile(headerToken)
        val currProf = getProfileResponse.data.toUserDetails()

        val currAuthorProfileResponse = authApiService.getAuthorProfile(headerToken, currProf.slug)
        val currAuthorProfile = currAuthorProfileResponse.data.toAuthorProfile()
        // The author profile's details must be UserDetails. Any other type goes to authError().
        val currProfDetails = currAuthorProfile.details as? UserDetails ?: authError()
        val currAuthorProfileGeneralInfo = currAuthorProfile.generalInfo
        val updatedProfDetails = currProfDetails.copy(slug = slug, firstname = firstName, surname = lastName)


        val updateRequest = AuthorUpdateRequestFactory.create(updatedProfDetails, currAuthorProfileGeneralInfo)
        // The update is addressed by the old slug, while the request carries the new one, so a
        // slug change still reaches the right author.
        authApiService.updateAuthor(headerToken, currProf.slug, updateRequest)

        // Runs only if every call above succeeded. A failure throws before this point and leaves
        // the record in place for a retry.
        completeAuth(currentRegistration)
    }

    override suspend fun completeRegistration(
        firstName: String,
        lastName: String,
        email: String,
        slug: String
    ) {
        // Returns silently without a record, so nothing is sent and no navigation happens.
        val currentRegistration = loadPreauthorizedData() ?: return
        val headerToken = "Bearer ${currentRegistration.accessToken}"
        // A blank email, such as "" or "   ", is sent as null and not as the raw text.
        val emailToUse = if (email.isBlank()) null else email
        val regReq = RegistrationCompleteRequest(slug, emailToUse, firstName, lastName)
        authApiService.completeRegistration(headerToken, regReq)

        completeAuth(currentRegistration)
    }

    /**
     * Returns "" when the server accepts the name, and an error text otherwise. Callers can
     * therefore treat an empty result as "free".
     */
    override suspend fun checkUsernameFree(username: String): String {
        val checkUserNameRequest = CheckUserNameRequest(username)
        val defVal = "This username is busy"
        var busyUserNameString: String = defVal
        try {
            authApiService.checkUserNameRegister(checkUserNameRequest)
            busyUserNameString = ""
        } catch (ex: ApiException) {
            Log.d(TAG, "checkUsernameFree: ApiException")
            ex.printStackTrace()
            // The server message is "<field>:<text>"; the part after the colon is shown to the user
            busyUserNameString = ex.message?.split(":")?.getOrNull(1) ?: defVal

        } catch (th: Throwable) {
            Log.d(TAG, "checkUsernameFree: Throwable")
            th.printStackTrace()
        }

        return busyUserNameString
    }

    companion object {
        /**
         * The single Hawk key read, written and deleted by the three pre-authorized data helpers.
         */
        private const val PREAUTHORIZED_DATA = "PREAUTHORIZED_DATA"
    }
}
