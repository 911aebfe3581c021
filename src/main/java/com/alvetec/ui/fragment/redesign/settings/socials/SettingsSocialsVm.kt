/*
 * Backs a settings screen with one switch each for Google, Apple and Facebook sign-in, filling
 * each switch from the user's full profile. Each switch keeps two flags: initState holds the
 * loaded server state and isChecked holds the switch's current position. A switch change goes to
 * onSocialToggle, which compares the two flags to choose between connecting and disconnecting.
 * Connecting gets a token from SocialLoginManager and sends it to RedesignAuthorRepo;
 * disconnecting first asks for confirmation in a bottom sheet, or asks for a password first. After
 * a connect or disconnect succeeds, loadData runs again so both flags match the server.
 */
package com.alvetec.ui.fragment.redesign.settings.socials

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSwitchItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch

/**
 * AppNavigator shows dialogs and the password screen, SocialLoginManager supplies provider tokens,
 * and RedesignAuthorRepo loads the profile and performs connect and disconnect calls.
 */
class SettingsSocialsVm(
    private val appNavigator: AppNavigator,
    private val socialsManager: SocialLoginManager,
    private val authorRepo: RedesignAuthorRepo
) : BaseGroupieViewModel(), ISettingsSocialsVm {

    /**
     * The trailing lambda is the change callback, so all three switches behave the same. Each one
     * starts off until loadData fills it.
     */
    private val googleItem = RedesignSettingsSwitchItem(
        title = "Google",
        subtitle = null,
        initState = false,
        isChecked = false
    ) {
        onSocialToggle(SocialType.GOOGLE)
    }

    private val appleItem = RedesignSettingsSwitchItem(
        title = "Apple",
        subtitle = null,
        initState = false,
        isChecked = false,
        onCheckedChange = {
            onSocialToggle(SocialType.APPLE)
        }
    )

    private val facebookItem = RedesignSettingsSwitchItem(
        title = "Facebook",
        subtitle = null,
        initState = false,
        isChecked = false,
        onCheckedChange = {
            onSocialToggle(SocialType.FB)
        }
    )

    init {
        // The list order is the display order, with a divider between each pair of services.
        screenSection.replaceAll(
            listOf(
                googleItem,
                RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
                appleItem,
                RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
                facebookItem,
            )
        )
        // emit is a suspend call, so it needs a coroutine, even inside init.
        viewModelScope.launch {
            titleFlow.emit("Authorization settings")
        }

        // The item fields are initialized above this block, so loadData can already write into
        // them.
        loadData()
    }

    private fun getSocialItem(social: SocialType) = when (social) {
        SocialType.GOOGLE -> googleItem
        SocialType.FB -> facebookItem
        SocialType.APPLE -> appleItem
    }

    /**
     * After an error is cleared, the loading indicator is turned off and the data is fetched
     * again.
     */
    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()
        viewModelScope.launch {
            isLoadingFlow.emit(false)
            loadData()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        loadData()
    }

    /**
     * Reads the socialInfo map by the keys "google", "apple" and "facebook". A missing profile, a
     * details object that is not a UserDetails, or a missing key gives a null entry. That switch
     * is then off with no subtitle.
     */
    private fun loadData() {
        viewModelScope.launch {
            isLoadingFlow.emit(true)
            val profile = authorRepo.getMyFullProfile()
            val details = profile?.details as? UserDetails
            val auth = details?.socialInfo

            val google = auth?.get("google")
            val apple = auth?.get("apple")
            val fb = auth?.get("facebook")

            googleItem.subtitle = google?.email
            // Example: google = connected true, email set. The subtitle becomes that email, and
            // initState and isChecked both become true, so the current position counts as the
            // baseline.
            googleItem.initState = google?.connected == true
            googleItem.isChecked = google?.connected == true
            // The item has to be told to redraw because its fields were changed in place.
            googleItem.notifyChanged()

            appleItem.subtitle = apple?.email
            appleItem.initState = apple?.connected == true
            appleItem.isChecked = apple?.connected == true
            appleItem.notifyChanged()

            facebookItem.subtitle = fb?.email
            facebookItem.initState = fb?.connected == true
            facebookItem.isChecked = fb?.connected == true
            facebookItem.notifyChanged()

            isLoadingFlow.emit(false)
        }
    }

    /**
     * Example: initState false, and the user turns the switch on, so isChecked is true. The two
     * differ, so the service is connected. If the switch is turned off again, the flags match and
     * the call returns without doing anything.
     */
    private fun onSocialToggle(social: SocialType) {
        val isActive = getSocialItem(social).isChecked

        // Nothing to do while the switch matches the loaded state
        val init = getSocialItem(social).initState
        if (isActive == init) return

        if (isActive) {
            onSocialConnect(social)
        } else {
            onUnbind(social)
        }
    }

    private fun onUnbind(social: SocialType) {
        viewModelScope.launch(snackBarErrorHandler) {
            // Uses the cached user details, so the screen can decide which dialog to show without
            // another profile request.
            val prof = authorRepo.getMyCachedUserDetails()
            if (prof != null) {
                // A user with a password gets a direct disconnect confirmation. A user without one
                // is sent to create a password first.
                if (prof.is_password_filled) {
                    val items = listOf(
                        BottomSheetChoiceItem(
                            1,
                            nameColor = R.color.colorTextNegative,
                            name = "Disconnect"
                        ),
                    )
                    // If the sheet is dismissed, the switch is reset through resetState.
                    appNavigator.showBottomSheetChoiceDialog(
                        title = "Disconnect service",
                        subTitle = "After disconnecting the Google service, authorization through it will become unavailable. You will only be able to log in to your account using an email and password.",
                        choices = items,
                        listener = object : BottomSheetChoiceListener {
                            override fun onChoice(choice: BottomSheetChoiceItem) {
                                // The only choice offered has id 1.
                                if (choice.id == 1) {
                                    onSocialUnbindConfirm(social)
                                }
                            }
                        },
                        onDismiss = {
                            getSocialItem(social).resetState()
                        }
                    )
                } else {
                    val items = listOf(
                        BottomSheetChoiceItem(
                            1,
                            nameColor = R.color.colorTextPrimary,
                            name = "Continue"
                        ),
                    )
                    appNavigator.showBottomSheetChoiceDialog(
                        title = "Disconnect service",
                        subTitle = "To disconnect authorization service, you need to create a Alvetec password first",
                        choices = items,
                        listener = object : BottomSheetChoiceListener {
                            override fun onChoice(choice: BottomSheetChoiceItem) {
                                if (choice.id == 1) {
                                    onSocialSetPasswordConfirm(social)
                                }
                            }
                        },
                        onDismiss = {
                            getSocialItem(social).resetState()
                        }
                    )
                }
            } else {
                // Because snackBarErrorHandler is passed to launch, this exception goes to that
                // handler.
                throw IllegalStateException("Profile loading error. Refresh page")
            }
        }
    }

    /**
     * The result listener is registered before navigating, so it is already in place when the
     * password screen reports back. Only a Long result goes on to disconnect the service.
     */
    fun onSocialSetPasswordConfirm(social: SocialType) {
        val setGoogleAuthPasswordResultCode = "SET_SOCIAL_AUTH_PASS"
        appNavigator.setResultListener(setGoogleAuthPasswordResultCode) {
            if (it is Long) {
                onSocialUnbindConfirm(social)
            }
        }
        appNavigator.toPasswordCreate(setGoogleAuthPasswordResultCode)
    }

    fun onSocialUnbindConfirm(social: SocialType) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            // The when is exhaustive over SocialType, so each service maps to its own disconnect
            // call.
            when (social) {
                SocialType.GOOGLE -> {
                    authorRepo.authSocialGoogleDisconnect()
                }

                SocialType.FB -> {
                    authorRepo.authSocialFbDisconnect()
                }

                SocialType.APPLE -> {
                    authorRepo.authSocialAppleDisconnect()
                }
            }

            isLoadingFlow.emit(false)
            // Reloading resets both flags from the server's answer.
            loadData()
        }
    }

    private fun onSocialConnect(social: SocialType) {
        when (social) {
            SocialType.GOOGLE -> {
                connectGoogle()
            }

            SocialType.FB -> {
                connectFb()
            }

            SocialType.APPLE -> {
                // Turning Apple on does not start a connection; it only resets the switch.
                appleItem.resetState()
            }
        }
    }

    /**
     * Runs in order: get the token, send it to the repo, then reload. An exception at any step
     * goes to snackBarErrorHandler.
     */
    private fun connectGoogle() {
        viewModelScope.launch(snackBarErrorHandler) {
            val googleToken = socialsManager.getGoogleAuthToken()
            authorRepo.authSocialGoogleConnect(
                googleToken = googleToken
            )

            loadData()
        }
    }

    private fun connectFb() {
        viewModelScope.launch(snackBarErrorHandler) {
            val fbToken = socialsManager.getFbAuthToken()
            authorRepo.authSocialFbConnect(
                fbToken = fbToken
            )

            loadData()
        }
    }

    /**
     * Picks the switch in getSocialItem and the repo call in the connect and disconnect handlers.
     */
    enum class SocialType {
        GOOGLE,
        FB,
        APPLE,
    }
}
