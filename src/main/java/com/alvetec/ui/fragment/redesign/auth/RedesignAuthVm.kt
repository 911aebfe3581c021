/*
 * Turns taps on the auth screen into navigation calls and social sign-in flows. Plain buttons call
 * AppNavigator directly. Each social button launches a coroutine that hands the flow to a
 * SocialLoginManager and routes failures to the base class's snack bar handler. A private helper
 * inspects a Credential Manager response and branches on the kind of credential. It only logs what
 * it finds and returns or stores nothing.
 */
package com.alvetec.ui.fragment.redesign.auth

import android.content.Context
import android.util.Log
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch

/**
 * socialLoginManager and socialsManager have the same type. Apple and Facebook sign-in go through
 * the first one and Google sign-in through the second.
 */
class RedesignAuthVm(
    private val appNavigator: AppNavigator,
    private val socialLoginManager: SocialLoginManager,
    private val appContext: Context,
    private val socialsManager: SocialLoginManager,
) : BaseMvvmViewModel(), IRedesignAuthVm {

    override fun onSignUpClick() {
        appNavigator.toAuthSignUp(null)
    }

    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    override fun onSignUpLinkClick() {
        appNavigator.toAuthSignUpLink()
    }

    override fun onSignUpCodeClick() {
        // Goes to the same destination as onSignUpClick, but with an empty string instead of null,
        // so toAuthSignUp receives a distinct argument for this entry.
        appNavigator.toAuthSignUp("")
    }

    override fun onSkipClick() {
        // Shared by the back icon and the skip text in the fragment.
        appNavigator.backToExplore()
    }

    /**
     * Social flows run in viewModelScope, so they are cancelled when the view model is cleared.
     * Errors go to snackBarErrorHandler instead of escaping the coroutine.
     */
    override fun onAppleAuthClick() {
        viewModelScope.launch(
            snackBarErrorHandler
        ) {
            socialLoginManager.startAppleAuthFlow()
        }
    }

    override fun onFbAuthClick() {
        viewModelScope.launch(
            snackBarErrorHandler
        ) {
            socialLoginManager.startFbAuthFlow()
        }
    }

    override fun onGoogleAuthClick() {
        viewModelScope.launch(
            snackBarErrorHandler
        ) {
            socialsManager.startGoogleAuthFlow()
        }
    }

    /**
     * Branches on the concrete credential class in the response. Every branch only writes to
     * Logcat, so handling a response has no effect beyond the logs.
     */
    private fun handleGoogleSignIn(result: GetCredentialResponse) {
        val TAG = "APP_TAG"

        // Handle the successfully returned credential.
        when (val credential = result.credential) {

            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
                Log.d("APP_TAG", "handleGoogleSignIn: PublicKeyCredential responseJson $responseJson")
            }

            is PasswordCredential -> {
                val username = credential.id
                Log.d("APP_TAG", "handleGoogleSignIn: PasswordCredential username $username $credential")
            }

            is CustomCredential -> {
                // Google ID tokens arrive as a CustomCredential. Only a credential with the
                // matching type string is parsed; any other type falls through to the error log
                // below.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom throws GoogleIdTokenParsingException when the data bundle is
                        // not a valid Google ID token. The catch below logs that exception instead
                        // of letting it propagate.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)

                        val id = googleIdTokenCredential.id
                        val givenName = googleIdTokenCredential.givenName
                        val displayName = googleIdTokenCredential.displayName
                        val familyName = googleIdTokenCredential.familyName
                        val phoneNumber = googleIdTokenCredential.phoneNumber
                        val profilePictureUri = googleIdTokenCredential.profilePictureUri
                        val type = googleIdTokenCredential.type

                        Log.d("APP_TAG", "handleGoogleSignIn: CustomCredential googleIdTokenCredential $googleIdTokenCredential id $id givenName $givenName displayName $displayName familyName $familyName phoneNumber $phoneNumber profilePictureUri $profilePictureUri type $type")

                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e(TAG, "Received an invalid google id token response", e)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e(TAG, "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.d("APP_TAG", "handleGoogleSignIn: else credential ${credential::class.java.simpleName}")
                // The debug line above records the credential's class name, because this generic
                // error message alone does not say which kind arrived.
                Log.e(TAG, "Unexpected type of credential")
            }
        }
    }

}
