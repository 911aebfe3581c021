/*
 * Drives a three-step password recovery screen: entering an email, confirming that a letter was
 * sent, and setting a new password from a reset token. Each step is drawn by rebuilding the shared
 * screen section from a fixed list of items, and the action button's label and state are pushed to
 * flows. As the user types, the email is checked against the server after a short pause, and the
 * result decides whether sending is allowed. Server calls run in viewModelScope under one
 * exception handler that clears the loading flag and shows a red snack.
 */
package com.alvetec.ui.fragment.redesign.auth.recover

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.managers.EmailStatus
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.InfoWithActionCardItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemEndDrawableType
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.TextH2Item
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.Constants
import com.alvetec.ui.utils.extensions.highlightQueryInText
import com.xwray.groupie.Group
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * ViewModel of the password recovery flow.
 * Handles three screens:
 * 1. EMAIL — introduce email for recovery
 * 2. INFO_SENT — email was sent
 * 3. PSW — create new password + confirm
 */
class RedesignRecoverPasswordVm(
    private val useCase: AuthUseCase,
    private val appNavigator: AppNavigator,
    private val singleEventBusEmitter: SingleEventBusEmitter,
) : BaseGroupieWithActionVm(), IRedesignRecoverPasswordVm {

    // region input fields
    private val emailItem = InputStringItem(
        "",
        "",
        hint = "Email",
        inputType = InputStringItemInputType.TEXT_EMAIL,
        afterTextChanged = {
            val newEmail = it.trim().lowercase(Locale.getDefault())
            scheduleEmailExistsCheck(newEmail)
            validateIsActionAvailable(displayedItems)
        },
        additionalValidations = { email, errors ->
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Also runs on the stored value, which the transformations below have already
                // trimmed and lowercased.
                errors.add("Invalid email format")
            }
        },
        // normalizes the entered email before it is stored
        transformations = { it.trim().lowercase(Locale.getDefault()) }
    )

    private val passwordItem = InputStringItem(
        "",
        "",
        hint = "New password",
        endIconType = InputStringItemEndDrawableType.PASSWORD,
        inputType = InputStringItemInputType.TEXT_PASSWORD,
        afterTextChanged = {
            validateIsActionAvailable(displayedItems)
        },
        additionalValidations = { value, errors ->
            if (value.length !in Constants.PASSWORD_REGISTER_MIN_LENGTH..Constants.PASSWORD_MAX_LENGTH) {
                // The bounds come from Constants and the range includes both ends; the message
                // text is fixed and does not read those constants.
                errors.add("Length must be in 8-64")
            }
        }
    )

    private val confirmPasswordItem = InputStringItem(
        "",
        "",
        hint = "Confirm password",
        endIconType = InputStringItemEndDrawableType.PASSWORD,
        inputType = InputStringItemInputType.TEXT_PASSWORD,
        afterTextChanged = {
            validateIsActionAvailable(displayedItems)
        },
        additionalValidations = { value, errors ->
            if (value != passwordItem.currentValue) {
                // Compares against the password field's value at validation time, so editing the
                // first field can make a confirmation that passed before fail now.
                errors.add("Passwords mismatch")
            }
        }
    )
    // endregion

    // region mode state
    private val _modeFlow = MutableStateFlow(RecoverPasswordMode.EMAIL)
    /**
     * Emitted first in renderMode, before the items change, so observers see the new mode before
     * the list is rebuilt.
     */
    override val modeFlow: StateFlow<RecoverPasswordMode> = _modeFlow.asStateFlow()

    /**
     * Non-null only in INFO_SENT, where it holds the resend link text; every other mode emits
     * null.
     */
    private val _bottomLinkFlow = MutableStateFlow<String?>(null)
    override val bottomLinkFlow: StateFlow<String?> = _bottomLinkFlow.asStateFlow()

    /**
     * Set only after recoveryPassword returns without throwing; infoSentItems shows and highlights
     * it.
     */
    private var sentEmail: String? = null
    /**
     * Makes init run once, so later calls keep the current mode and token.
     */
    private var initialized = false
    /**
     * The only source of the token for saveNewPassword; a blank token is stored as null.
     */
    private var resetToken: String? = null
    // endregion

    private var emailCheckJob: Job? = null
    /**
     * True only after the server reports that the email is taken, meaning an account exists; it is
     * reset on each keystroke and on entering EMAIL mode.
     */
    private var emailValidated = false
    /**
     * The groups currently shown; validation and fake clicks work on this list, not on every field
     * the class owns.
     */
    private var displayedItems: List<Group> = emptyList()

    // region init
    override fun init(token: String?, initialMode: String?) {
        if (initialized) return
        initialized = true

        // Example: init("  ", null) stores null here and falls through to EMAIL.
        resetToken = token?.takeIf { it.isNotBlank() }
        // An explicit "psw" wins even without a token; in that case saving stops at the "Invalid
        // password reset link" snack.
        val mode = when {
            initialMode == "psw" -> RecoverPasswordMode.PSW
            !resetToken.isNullOrBlank() -> RecoverPasswordMode.PSW
            else -> RecoverPasswordMode.EMAIL
        }
        renderMode(mode)
    }
    // endregion

    // region mode rendering
    private fun renderMode(newMode: RecoverPasswordMode) {
        // Runs as a new coroutine, so callers such as sendRecoveryEmail go on without waiting for
        // the screen to change.
        viewModelScope.launch {
            _modeFlow.emit(newMode)

            when (newMode) {
                RecoverPasswordMode.EMAIL -> {
                    emailValidated = false
                    _bottomLinkFlow.emit(null)
                    actionNameFlow.emit("Send")
                    // The current time is paired with the state, so two emissions of the same
                    // state are still different values.
                    actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
                    displayedItems = emailModeItems()
                    // replaceAll swaps the whole section, so items from the previous mode are
                    // removed before the new list's validity is checked.
                    screenSection.replaceAll(displayedItems)
                    validateIsActionAvailable(displayedItems)
                }

                RecoverPasswordMode.INFO_SENT -> {
                    _bottomLinkFlow.emit("Didn’t receive the letter? Send again")
                    actionNameFlow.emit("")
                    // Plain DISABLED here; in EMAIL and PSW the button starts FAKE_DISABLED, and
                    // onFakeActionClick validates the displayed fields.
                    actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.DISABLED)
                    displayedItems = infoSentItems()
                    screenSection.replaceAll(displayedItems)
                    validateIsActionAvailable(displayedItems)
                }

                RecoverPasswordMode.PSW -> {
                    _bottomLinkFlow.emit(null)
                    actionNameFlow.emit("Save new password")
                    actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
                    displayedItems = pswModeItems()
                    screenSection.replaceAll(displayedItems)
                    validateIsActionAvailable(displayedItems)
                }
            }
        }
    }

    /**
     * Reuses the single emailItem instance, so the typed address survives a re-render unless
     * onBottomLinkClick clears it.
     */
    private fun emailModeItems(): List<Group> {
        return listOf(
            RedesignAuthHeaderItem(
                onBackClick = { appNavigator.back() }
            ),
            EmptySpaceItem(R.dimen.redesign_default_margin),
            TitleTextGroupieItem("Forgot your password?"),
            HintTextGroupieItem("Please enter the email address you used to register your account. Your current password will be reset."),
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
            emailItem,
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        )
    }

    private fun infoSentItems(): List<Group> {
        // A null sentEmail becomes an empty string, so the message ends with nothing after the
        // colon.
        val email = sentEmail ?: ""
        val message = "An email with a link to reset the old password and create a new password has been sent to the specified email address: $email"
        return listOf(
            RedesignAuthHeaderItem(onBackClick = null),
            EmptySpaceItem(R.dimen.redesign_default_margin),
            TextH2Item("The email has been sent"),
            InfoWithActionCardItem(
                info = highlightQueryInText(message, email),
                action = null,
                onActionClickListener = {}
            ),
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        )
    }

    /**
     * The password fields are class-level instances, so their values persist between renders of
     * this mode.
     */
    private fun pswModeItems(): List<Group> {
        return listOf(
            RedesignAuthHeaderItem(onBackClick = null),
            EmptySpaceItem(R.dimen.redesign_default_margin),
            TitleTextGroupieItem("Create new password"),
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
            passwordItem,
            HintTextGroupieItem("Your password must be at least 8 characters long and include a mix of letters, numbers and special characters"),
            confirmPasswordItem,
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        )
    }
    // endregion

    // region email check
    private fun scheduleEmailExistsCheck(email: String) {
        // Cancels the check from the previous keystroke; only the newest input can set
        // emailValidated.
        emailCheckJob?.cancel()
        emailValidated = false
        emailCheckJob = viewModelScope.launch {
            // Invalid input skips the server and leaves emailValidated false, so the status just
            // goes back to Unknown.
            if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailItem.applyEmailStatus(EmailStatus.Unknown)
                return@launch
            }

            emailItem.applyEmailStatus(EmailStatus.Loading)
            // Acts as a debounce: a keystroke within 400 ms cancels this job before the server
            // call is made.
            delay(400)
            if (!isActive) return@launch

            val isFree = useCase.isEmailFree(email)
            // Checked again after the call so a result for a superseded email is not applied.
            if (!isActive) return@launch

            // A free email means no account exists, so the email is rejected; only a taken email
            // is valid for recovery.
            if (isFree) {
                emailValidated = false
                emailItem.applyEmailStatus(EmailStatus.Error("No user found with that email. Please try again"))
            } else {
                emailValidated = true
                emailItem.applyEmailStatus(EmailStatus.Validated)
            }
            validateIsActionAvailable(displayedItems)
        }
    }
    // endregion

    // region validations
    override fun additionalValidations(): Boolean {
        // Adds a mode-specific condition on top of field validation; INFO_SENT always returns
        // false, so its action stays unavailable.
        return when (_modeFlow.value) {
            RecoverPasswordMode.EMAIL -> emailValidated
            RecoverPasswordMode.INFO_SENT -> false
            RecoverPasswordMode.PSW -> {
                passwordItem.currentValue == confirmPasswordItem.currentValue
            }
        }
    }

    /**
     * Validates the displayed fields so their errors appear even while the action is not yet
     * available.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(displayedItems)
    }

    override fun onActionClick() {
        super.onActionClick()
        when (_modeFlow.value) {
            RecoverPasswordMode.EMAIL -> sendRecoveryEmail()
            RecoverPasswordMode.INFO_SENT -> { /* no-op */ }
            RecoverPasswordMode.PSW -> saveNewPassword()
        }
    }
    // endregion

    // region actions
    private fun sendRecoveryEmail() {
        // Requires both valid field input and the server-confirmed account flag, because the
        // debounced check may still be pending.
        if (!validateFields(listOf(emailItem)) || !emailValidated) return
        // On failure snackHandler resets loading and shows the error, so sentEmail and the mode
        // stay unchanged.
        viewModelScope.launch(snackHandler) {
            isLoadingFlow.emit(true)
            val email = emailItem.currentValue
            useCase.recoveryPassword(email)
            sentEmail = email
            isLoadingFlow.emit(false)
            // Only reached when recoveryPassword did not throw, so INFO_SENT always follows a
            // successful request.
            renderMode(RecoverPasswordMode.INFO_SENT)
        }
    }

    private fun saveNewPassword() {
        // Field validation includes the mismatch check on confirmPasswordItem.
        if (!validateFields(listOf(passwordItem, confirmPasswordItem))) return

        val token = resetToken
        // Checked before launching, so no loading state is shown for a missing token.
        if (token.isNullOrBlank()) {
            appNavigator.showSnack("Invalid password reset link", SnackBarType.RED)
            return
        }

        viewModelScope.launch(snackHandler) {
            isLoadingFlow.emit(true)
            val password = passwordItem.currentValue
            // The email used for sign-in comes from resetPassword's return value, because PSW mode
            // can open from a link without any email entered.
            val email = useCase.resetPassword(token, password)
            // Steps run in order: sign in, broadcast the login, ask about onboarding, navigate; an
            // exception at any step skips the remaining steps.
            useCase.signIn(email, password)
            singleEventBusEmitter.onUserLogIn()
            val needToShowOnboarding = useCase.needToShowOnboarding()
            appNavigator.onAuthorized(needToShowOnboarding)
            // On success loading is cleared only after navigation; on failure snackHandler clears
            // it.
            isLoadingFlow.emit(false)
        }
    }

    override fun onBottomLinkClick() {
        val currentMode = _modeFlow.value
        // The link is only shown in INFO_SENT, and taps in other modes are ignored.
        if (currentMode == RecoverPasswordMode.INFO_SENT) {
            // Reset email field and go back to EMAIL mode
            emailItem.currentValue = ""
            emailValidated = false
            // Clears the Loading, Validated or Error status left from the previous check.
            emailItem.applyEmailStatus(EmailStatus.Unknown)
            renderMode(RecoverPasswordMode.EMAIL)
        }
    }
    // endregion

    // region error handling
    private val snackHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        // A new coroutine is needed because the handler callback cannot suspend to emit.
        viewModelScope.launch {
            isLoadingFlow.emit(false)
            // An ApiException's own msg is shown; any other error shows its message, or "Unknown
            // error" when that is null.
            val msg = if (e is ApiException) e.msg else (e.message ?: "Unknown error")
            appNavigator.showSnack(msg, SnackBarType.RED)
        }
    }
    // endregion
}
