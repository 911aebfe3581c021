/*
 * Drives the email-and-password step of sign-up, holding the list items the screen shows and the
 * Sign up action button. Typing in the email field feeds EmailRegisterStatusChecker, whose status
 * flow is collected in init and pushed back onto the field before the button's availability is
 * re-evaluated; typing a password re-evaluates availability directly. init(...) must be called
 * first to store the name fields and optional promo code from the earlier step, since
 * onActionClick quietly does nothing while username, firstName or lastName is null. A valid click
 * re-checks the email, registers, and hands navigation to AppNavigator.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.email

import android.util.Log
import android.util.Patterns

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.usecase.IAuthUseCase
import com.alvetec.domain.managers.EmailRegisterStatusChecker
import com.alvetec.domain.managers.EmailStatus
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemEndDrawableType
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.Constants
import com.xwray.groupie.Group

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class RedesignSignUpEmailVm(
    private val useCase: IAuthUseCase,
    private val appNavigator: AppNavigator
) : BaseGroupieWithActionVm(), IRedesignSignUpEmailVm {

    /**
     * Filled by init(...); all four stay null until it is called.
     */
    private var promoCode: String? = null
    private var username: String? = null
    private var firstName: String? = null
    private var lastName: String? = null

    private val emailChecker = EmailRegisterStatusChecker(viewModelScope)

    /**
     * Each text change starts a registration-status check, while the format rule below only adds
     * an error when the text fails the platform email pattern.
     */
    internal val emailItem = InputStringItem(
        "",
        "",
        hint = "Email",
        inputType = InputStringItemInputType.TEXT_EMAIL,
        afterTextChanged = {
            emailChecker.validateEmail(it)
        },
        additionalValidations = { value, errors ->
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                errors.add("Enter valid email")
            }
        }
    )

    private val passwordItem = InputStringItem(
        "",
        "",
        hint = "Password",
        inputType = InputStringItemInputType.TEXT_PASSWORD,
        endIconType = InputStringItemEndDrawableType.PASSWORD,
        afterTextChanged = {
            validateIsActionAvailable(items)
        },
        additionalValidations = { value, errors ->
            if (value.length < Constants.PASSWORD_REGISTER_MIN_LENGTH || value.length > Constants.PASSWORD_MAX_LENGTH) {
                errors.add("Length must be in 8-64")
            }
        }
    )

    /**
     * List order is on-screen order; the header's callback navigates back.
     */
    internal val items: List<Group> = listOf(
        RedesignAuthHeaderItem { appNavigator.back() },
        EmptySpaceItem(R.dimen.redesign_default_margin),
        TitleTextGroupieItem(text = "Create an account"),
        HintTextGroupieItem(text = "Become part of the community of car enthusiasts"),
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        emailItem,
        passwordItem,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
    )

    init {
        // Reflect the email registration status on the email field
        viewModelScope.launch {
            // collectLatest drops work for an older status once a newer one arrives, and the field
            // is updated on the main thread before availability is recomputed.
            emailChecker.emailState.collectLatest { status ->
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        emailItem.applyEmailStatus(status)
                        validateIsActionAvailable(items)
                    }
                }
            }
        }

        viewModelScope.launch {
            actionNameFlow.emit("Sign up")
            // Pairing the state with the current time gives each emission a distinct value; the
            // button starts fake-disabled.
            actionStateFlow.emit(Pair(System.currentTimeMillis(), ActionButtonState.FAKE_DISABLED))
        }

        screenSection.replaceAll(items)
    }

    override fun init(promoCode: String?, username: String, firstName: String, lastName: String) {
        this.promoCode = promoCode
        this.username = username
        this.firstName = firstName
        this.lastName = lastName
    }

    /**
     * Adds to the field checks the rule that the checker's latest status is Validated, so Loading
     * or Error statuses fail it.
     */
    override fun additionalValidations(): Boolean {
        return emailChecker.currentStatus == EmailStatus.Validated
    }

    /**
     * A tap on the fake-disabled button still runs field validation; its result is ignored here.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()

        if (!validateFields(items)) {
            return
        }

        // Without a prior init(...), these returns end the click with no message.
        val usName = username ?: return
        val fName = firstName ?: return
        val lName = lastName ?: return

        // Exceptions thrown by the use-case calls inside go to snackBarErrorHandler.
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            emailItem.applyEmailStatus(EmailStatus.Loading)
            val email = emailItem.currentValue
            // Checked again at submit time; for a busy address, loading is turned off, the field
            // shows the error and register is never called.
            val isEmailFree = useCase.isEmailFree(email)
            if (!isEmailFree) {
                isLoadingFlow.emit(false)
                emailItem.applyEmailStatus(EmailStatus.Error("This email is busy"))
                emailItem.notifyChanged()
                return@launch
            }
            emailItem.applyEmailStatus(EmailStatus.Validated)
            // A null promo code is sent as an empty string.
            useCase.register(promoCode.orEmpty(), usName, fName, lName, email, passwordItem.currentValue)
            val showOnboarding = useCase.needToShowOnboarding()
            Log.d("APP_TAG", "RedesignSignUpEmailVm completeAuth: showOnboarding $showOnboarding")
            // The onboarding answer decides where AppNavigator goes after sign-in.
            appNavigator.onAuthorized(showOnboarding)
        }
    }

    /**
     * These three handlers only forward to navigation.
     */
    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    override fun onPolicyClick() {
        appNavigator.toCookiePolicy()
    }

    override fun onTermsClick() {
        appNavigator.toTermsOfService()
    }
}
