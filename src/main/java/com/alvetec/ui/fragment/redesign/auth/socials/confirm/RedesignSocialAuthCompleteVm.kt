/*
 * Drives the screen that finishes sign-up after a social login: it loads the pre-authorized
 * profile, prefills the name and username fields, asks for an email only when the profile lacks
 * one, and submits through socialLoginManager. The init block builds the item list, starts
 * collectors that push email and username checker statuses into their fields, then calls
 * loadProfile. profileDetails, the items list and the two checkers' currentStatus values are
 * shared by additionalValidations, which gates the action button, and by onActionClick.
 * onActionClick repeats the email and username checks through the use case and manager before
 * completing registration.
 */
package com.alvetec.ui.fragment.redesign.auth.socials.confirm

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.managers.EmailRegisterStatusChecker
import com.alvetec.domain.managers.EmailStatus
import com.alvetec.domain.managers.UsernameRegisterStatusChecker
import com.alvetec.domain.managers.UsernameStatus
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleH2TextGroupieItem
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.Constants
import com.alvetec.ui.utils.MotoSection
import com.xwray.groupie.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class RedesignSocialAuthCompleteVm(
    private val useCase: AuthUseCase,
    private val appNavigator: AppNavigator,
    private val socialLoginManager: SocialLoginManager
) : BaseGroupieWithActionVm(), IRedesignSocialAuthCompleteVm {
    /**
     * Stays null until loadProfile succeeds; while null, additionalValidations returns false and
     * onActionClick throws into snackBarErrorHandler.
     */
    private var profileDetails: UserDetails? = null

    /**
     * Every edit goes to emailChecker for a status check, and the local check adds an error unless
     * the whole value matches Patterns.EMAIL_ADDRESS.
     */
    private val emailItem = @Suppress("DEPRECATION") InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Email",
        inputType = InputStringItemInputType.TEXT,
        isEnabled = true,
        afterTextChanged = {
            emailChecker.validateEmail(it)
        },
        additionalValidations = { value, errors ->
            if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                errors += "Email not valid"
            }
        }
    )

    /**
     * take caps the name at NAME_MAX_LENGTH characters and leaves shorter input unchanged; each
     * edit passes items to validateIsActionAvailable.
     */
    private val firstNameItem = @Suppress("DEPRECATION") InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "First name",
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        isEnabled = true,
        afterTextChanged = { validateIsActionAvailable(items) },
        transformations = { it.take(Constants.NAME_MAX_LENGTH) }
    )

    private val lastNameItem = @Suppress("DEPRECATION") InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Last name",
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        isEnabled = true,
        afterTextChanged = { validateIsActionAvailable(items) },
        transformations = { it.take(Constants.NAME_MAX_LENGTH) }
    )

    /**
     * Each edit is first passed through transformUsername and then capped at USERNAME_MAX_LENGTH,
     * before the value is handed to usernameChecker.
     */
    private val usernameItem = @Suppress("DEPRECATION") InputStringItem(
        initValue = "",
        currentValue = "",
        hint = "Username",
        helperText = "Latin letters, numbers, underscores and dots",
        inputType = InputStringItemInputType.TEXT,
        isEnabled = true,
        afterTextChanged = {
            usernameChecker.validateUsername(it)
        },
        additionalValidations = { value, errors ->
            if (value.length < Constants.USERNAME_REGISTER_MIN_LENGTH || value.length > Constants.USERNAME_MAX_LENGTH) {
                // Both bounds are inclusive: a value exactly USERNAME_REGISTER_MIN_LENGTH or
                // USERNAME_MAX_LENGTH long adds no error.
                errors += "Length must be in 5-64"
            }
        },
        transformations = { Constants.transformUsername(it).take(Constants.USERNAME_MAX_LENGTH) }
    )

    /**
     * Starts empty and only receives emailItem in loadProfile, so hide-when-empty keeps the email
     * block off screen when the profile already has an email.
     */
    val emailSection = MotoSection().apply {
        footer = EmptySpaceItem(R.dimen.redesign_default_margin_1_4)
        setHideWhenEmpty(true)
    }

    /**
     * The field lambdas above refer to items and the checkers declared here; this works only
     * because those lambdas run on text changes, after construction.
     */
    private val items = mutableListOf<Group>()
    private val emailChecker = EmailRegisterStatusChecker(viewModelScope)
    private val usernameChecker = UsernameRegisterStatusChecker(viewModelScope)

    init {
        viewModelScope.launch {
            actionNameFlow.emit("Sign up")
            // Pairing the state with the current time makes each emission a distinct value.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)

        }
        viewModelScope.launch {
            // collectLatest cancels the previous block when a newer status arrives, and the
            // isActive check skips applying a status once its block has been cancelled.
            emailChecker.emailState.collectLatest {
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        emailItem.applyEmailStatus(it)
                        validateIsActionAvailable(items)
                    }
                }
            }
        }
        viewModelScope.launch {
            usernameChecker.usernameState.collectLatest { state ->
                if (isActive) {
                    usernameItem.applyUsernameStatus(state)
                    validateIsActionAvailable(items)
                }
            }
        }

        // Adding the items in this order sets the on-screen order, with emailSection placed above
        // the name fields.
        items.clear()
        items.add(RedesignAuthHeaderItem(onBackClick = null))
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin))
        items.add(TitleH2TextGroupieItem("Complete the registration"))
        items.add(HintTextGroupieItem("Become part of the community of car enthusiasts"))
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))

        items.add(emailSection)
        items.add(firstNameItem)
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
        items.add(lastNameItem)
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
        items.add(usernameItem)
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))

        screenSection.replaceAll(items)

        // Called last, so the field items already exist in screenSection when loadProfile prefills
        // them.
        loadProfile()
    }

    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()
        // Clears the loading flag after an error, since a throw in loadProfile or onActionClick
        // skips their own emit(false).
        viewModelScope.launch {
            isLoadingFlow.emit(false)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Refreshing is the recovery path that both error messages point the user to.
        loadProfile()
    }

    private fun loadProfile() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // Clearing first keeps a refresh from adding emailItem to the section a second time.
            emailSection.clear()
            profileDetails = socialLoginManager.getPreAuthorizedProfileData()
                ?: throw IllegalStateException("Profile fetching error. Swipe to refresh page")
            isLoadingFlow.emit(false)

            // The email field is shown whenever is_email_filled is not true.
            if (profileDetails?.is_email_filled != true) {
                emailSection.add(emailItem)
            }
            val firstName = profileDetails?.firstname ?: ""
            val lastName = profileDetails?.surname ?: ""

            firstNameItem.apply {
                currentValue = firstName
                notifyChanged()
            }
            lastNameItem.apply {
                currentValue = lastName
                notifyChanged()
            }
            usernameItem.apply {
                // Builds the suggestion as "first_last" and runs it through the field's
                // transformations; for example, a first name of "Ann" and an empty surname give
                // "Ann_" before transformation.
                currentValue = transformations?.invoke("${firstName}_${lastName}")
                    ?: ("(\"${firstName}_${lastName}\")".lowercase())
                notifyChanged()
            }
            // Starts the status check for the prefilled username right away, so its status can
            // reach additionalValidations before the user types.
            usernameChecker.validateUsername(usernameItem.currentValue)
            validateIsActionAvailable(items)
        }
    }

    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        // Tapping the button while it looks disabled runs validateFields over the items.
        validateFields(items)
    }

    /**
     * The email checker's status counts only when the profile has no email; for example, when
     * is_email_filled is true, a Validated username alone returns true.
     */
    override fun additionalValidations(): Boolean {
        val profileDetails = profileDetails ?: return false
        val needToSetEmail = !profileDetails.is_email_filled

        val isEmailConfirmed = emailChecker.currentStatus == EmailStatus.Validated
        val isUserNameConfirmed = usernameChecker.currentStatus == UsernameStatus.Validated

        return if (needToSetEmail) {
            isEmailConfirmed && isUserNameConfirmed
        } else {
            isUserNameConfirmed
        }
    }

    override fun onActionClick() {
        super.onActionClick()
        // Local field validation runs first; the server checks below run only if it passes.
        if (!validateFields(items)) {
            return
        }

        viewModelScope.launch(snackBarErrorHandler) {
            val profileDetails = profileDetails
                ?: throw IllegalStateException("No profile data. Swipe to refresh page")
            isLoadingFlow.emit(true)

            val newEmail = emailItem.getValidatedValue()
            val needToSetEmail = !profileDetails.is_email_filled
            val isEmailValid = if (needToSetEmail) {
                val errorText = "This email is busy"
                // A taken email shows a red snack, sets the field error and blocks submission,
                // while the rest of the block still runs.
                useCase.isEmailFree(newEmail).also { ok ->
                    if (!ok) {
                        appNavigator.showSnack(errorText, SnackBarType.RED)
                        emailItem.setError(errorText)
                        emailItem.notifyChanged()
                    }
                }
            } else {
                true
            }

            val userName = usernameItem.currentValue
            // checkUsernameFree returns error text, and a blank string means the name is free.
            val isUsernameFreeError = socialLoginManager.checkUsernameFree(userName)
            // The user's own current slug is accepted even if reported as taken
            val isUsernameValid = isUsernameFreeError.isBlank() || userName.contentEquals(profileDetails.slug)
            if (!isUsernameValid) {
                appNavigator.showSnack(isUsernameFreeError, SnackBarType.RED)
                usernameItem.setError(isUsernameFreeError)
                usernameItem.notifyChanged()
            }
            // Registration is submitted only when both checks pass; otherwise only the errors are
            // shown and loading is switched off.
            if (isEmailValid && isUsernameValid) {
                socialLoginManager.completeRegistration(
                    firstName = firstNameItem.getValidatedValue(),
                    lastName = lastNameItem.getValidatedValue(),
                    email = if (needToSetEmail) newEmail else "",
                    slug = usernameItem.getValidatedValue()
                )
            }

            // Reached after both success and failed checks; if a call above throws, this line is
            // skipped.
            isLoadingFlow.emit(false)
        }
    }

    override fun onPolicyClick() {
        appNavigator.toCookiePolicy()
    }

    override fun onTermsClick() {
        appNavigator.toTermsOfService()
    }
}
