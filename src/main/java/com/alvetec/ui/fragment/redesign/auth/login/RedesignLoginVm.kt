/*
 * Drives a login screen built from Groupie items: a username-or-email field, a password field and
 * links, shown through the base screen section with an action button. Each email edit goes to a
 * status checker whose results flow back into the field and re-evaluate the button. Password edits
 * re-evaluate the button directly. On submit, fields are validated, sign-in runs, and navigation
 * follows, with failures routed to a handler that clears loading and shows a red snack.
 */
package com.alvetec.ui.fragment.redesign.auth.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.managers.UsernameAndEmailLoginStatusChecker
import com.alvetec.domain.managers.UsernameEmailStatus
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemEndDrawableType
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.auth.AccentLinkTextItem
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.Constants
import com.xwray.groupie.Group
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedesignLoginVm(
    private val useCase: AuthUseCase,
    private val appNavigator: AppNavigator,
    private val singleEventBusEmitter: SingleEventBusEmitter
) : BaseGroupieWithActionVm(),
    IRedesignLoginVm {

    /**
     * Runs in viewModelScope, so its work is cancelled along with the view model.
     */
    private val usernameEmailChecker: UsernameAndEmailLoginStatusChecker =
        UsernameAndEmailLoginStatusChecker(viewModelScope)
    /**
     * Each edit is sent to the checker. The checker's verdict arrives later through the
     * usernameState collector in init, not from this callback.
     */
    private val emailItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Username or email",
        inputType = InputStringItemInputType.TEXT_EMAIL,
        afterTextChanged = { usernameEmailChecker.validateUsername(it) },
        additionalValidations = { str, errorsToWrite ->
            if (str.length !in (Constants.USERNAME_LOGIN_MIN_LENGTH..Constants.USERNAME_MAX_LENGTH)) {
                errorsToWrite.add("Length must be in 4-64")
            }
        }, transformations = { str -> str.lowercase(Locale.getDefault()).replace(" ", "_").replace("__", "_").take(48) }
    )

    private val passwordItem = InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Password",
        endIconType = InputStringItemEndDrawableType.PASSWORD,
        inputType = InputStringItemInputType.TEXT_PASSWORD,
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { str, errorsToWrite ->
            if (str.isBlank()) {
                errorsToWrite.add("Please, enter the password")
            }
            if (str.length !in (Constants.PASSWORD_LOGIN_MIN_LENGTH..Constants.PASSWORD_MAX_LENGTH)) {
                errorsToWrite.add("Length must be in 6-64")
            }
        }
    )

    /**
     * emailItem and passwordItem must stay in this list, because validation and button
     * availability are computed over it.
     */
    val items: List<Group> = listOf(
        RedesignAuthHeaderItem(appNavigator::back),
        EmptySpaceItem(R.dimen.redesign_default_margin),

        TitleTextGroupieItem("Welcome back"),
        HintTextGroupieItem("We are happy to see you here again.\n" +
                                    "Enter your username or email and password"),

        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        emailItem,
        passwordItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),

        AccentLinkTextItem("Forgot Password?") { toForgotPassword() },

        EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
    )

    // Stops the loading state and shows the error as a red snack without logging the user out
    private val snackBarErrorNoLogoutHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        // The handler lambda is not a suspend context, so a new coroutine is needed to call the
        // suspending emit.
        viewModelScope.launch {
            isLoadingFlow.emit(false)
            if (throwable is ApiException) {
                appNavigator.showSnack(throwable.msg, SnackBarType.RED)
            } else {
                appNavigator.showSnack(throwable.message ?: "Unknown error", SnackBarType.RED)
            }
        }
    }

    init {
        viewModelScope.launch {
            actionNameFlow.emit("Log in")
            // The button starts as FAKE_DISABLED, so a tap reaches onFakeActionClick rather than
            // submitting. The timestamp is paired with the state on each emission.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
            screenSection.replaceAll(items)
        }
        viewModelScope.launch {
            // collectLatest cancels handling of an older status when a newer one arrives. The
            // isActive check skips work if the coroutine is already cancelled.
            usernameEmailChecker.usernameState.collectLatest { result ->
                if (isActive) {
                    emailItem.applyUsernameAndEmailStatus(result)
                    validateIsActionAvailable(items)
                }
            }
        }
    }

    private val emailItemErrors: List<String>
        get() = emailItem.getValidationErrors()

    private fun setEmailItemExternalError(message: String) {
        emailItem.setExternalErrorAndShow(message)
    }

    override fun additionalValidations(): Boolean {
        // Any checker status other than Validated makes this false, regardless of the field-level
        // checks.
        return usernameEmailChecker.getCurrentStatus() == UsernameEmailStatus.Validated
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        // Runs validation so the user sees why the button is not yet usable.
        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()
        // Re-validates, because the fields may have changed since the button was enabled.
        if (!validateFields(items)) {
            return
        }

        // If signIn or any later step throws, the remaining steps are skipped. The handler then
        // resets loading and reports the error.
        viewModelScope.launch(snackBarErrorNoLogoutHandler) {
            isLoadingFlow.emit(true)
            useCase.signIn(
                email = emailItem.currentValue,
                password = passwordItem.currentValue
            )
            // Runs only after signIn returns normally, so listeners hear of a login only on
            // success.
            singleEventBusEmitter.onUserLogIn()
            val showOnboarding = useCase.needToShowOnboarding()
            Log.d(
                "APP_TAG",
                "RedesignLoginVm completeAuth: showOnboarding $showOnboarding"
            )
            appNavigator.onAuthorized(showOnboarding)
            // Reached only on the success path. On failure, the handler emits false instead.
            isLoadingFlow.emit(false)
        }
    }

    override fun toSignUp() {
        appNavigator.toAuthSignUp("")
    }

    override fun toForgotPassword() {
        appNavigator.toRecoverPassword()
    }
}
