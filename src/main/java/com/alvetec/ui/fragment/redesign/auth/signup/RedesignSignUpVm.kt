/*
 * Runs the first sign-up screen: it builds a Groupie list with a header, titles, an optional promo
 * code field and a username field, and decides when the "Next" action may go ahead. Each username
 * edit goes to UsernameRegisterStatusChecker, and its usernameState flow updates the username item
 * and reruns the action availability check. On action click, the fields are validated, a non-blank
 * promo code is checked, and then the username is checked as free through AuthUseCase. The user
 * then moves on, or the failing field is marked with an error. Until init(promoCode) fills items,
 * validation sees no fields.
 */
package com.alvetec.ui.fragment.redesign.auth.signup

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.managers.UsernameRegisterStatusChecker
import com.alvetec.domain.managers.UsernameStatus
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.InfoWithActionCardItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.Constants
import com.xwray.groupie.Group
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class RedesignSignUpVm(
    private val useCase: AuthUseCase,
    private val appNavigator: AppNavigator
) : BaseGroupieWithActionVm(), IRedesignSignUpVm {

    private var promoCode: String? = null

    private val usernameChecker = UsernameRegisterStatusChecker(viewModelScope)

    /**
     * Each edit goes to the checker, and its result comes back through usernameState.
     * transformations normalizes the text and cuts it to USERNAME_MAX_LENGTH, so an overlong paste
     * is shortened rather than only flagged.
     */
    private val usernameItem: InputStringItem =
        InputStringItem(
            "",
            "",
            hint = "Username",
            helperText = "Latin letters, numbers, underscores and dots",
            inputType = InputStringItemInputType.TEXT,
            afterTextChanged = { usernameChecker.validateUsername(it) },
            additionalValidations = { text, errors ->
                if (text.length < Constants.USERNAME_REGISTER_MIN_LENGTH || text.length > Constants.USERNAME_MAX_LENGTH) {
                    errors.add("Length must be in 5-64")
                }
            },
            transformations = { text ->
                Constants.transformUsername(text).take(Constants.USERNAME_MAX_LENGTH)
            }
        )

    /**
     * An empty value is accepted, so a blank promo passes field validation and is later treated as
     * no promo at all.
     */
    private val promoCodeItem = InputStringItem(
        "",
        "",
        hint = "Promocode",
        inputType = InputStringItemInputType.TEXT,
        isEmptyValueAvaliable = true
    )

    /**
     * Shared by init, validateFields and validateIsActionAvailable, and rebuilt completely on each
     * init call.
     */
    private val items = mutableListOf<Group>()

    init {
        viewModelScope.launch {
            actionNameFlow.emit("Next")
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
        }
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer status arrives, so only the
            // latest status reaches the item and the availability check.
            usernameChecker.usernameState.collectLatest { usernameStatus ->
                // Skip updates once the outer launch scope is no longer active
                if (!isActive) return@collectLatest
                usernameItem.applyUsernameStatus(usernameStatus)
                validateIsActionAvailable(items)
            }
        }
    }

    override fun init(promoCode: String?) {
        this.promoCode = promoCode
        // Clearing first means a repeated init call rebuilds the list instead of adding duplicate
        // items.
        items.clear()
        items.add(RedesignAuthHeaderItem { appNavigator.back() })
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin))
        items.add(TitleTextGroupieItem("Create an account"))
        items.add(HintTextGroupieItem("Become part of the community of car enthusiasts"))
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        // The promo card and field appear only when a code is passed, and an empty string counts
        // as passed.
        if (promoCode != null) {
            items.add(
                InfoWithActionCardItem(
                    "User registration is available only with an invitation promo code",
                    null,
                    onActionClickListener = {}
                )
            )
            promoCodeItem.initValue = promoCode
            promoCodeItem.currentValue = promoCode
            // A blank code gives an editable empty field, while "ABC" gives a filled, locked
            // field.
            promoCodeItem.isEnabled = promoCode.isBlank()
            items.add(promoCodeItem)
        }
        items.add(usernameItem)
        items.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        screenSection.replaceAll(items)
    }

    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    /**
     * The action is allowed only once the checker reports Validated; any other status blocks it.
     */
    override fun additionalValidations(): Boolean {
        return usernameChecker.currentStatus == UsernameStatus.Validated
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()
        // Returns before any network call when a field is invalid.
        if (!validateFields(items)) return

        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // Blank input becomes null, which skips the server check. For example, "  " becomes
            // null, so isPromoValid is true.
            val promoCode = promoCodeItem.currentValue.takeIf { !it.isBlank() }
            val isPromoValid = promoCode == null || useCase.isPromoValid(promoCode)
            if (!isPromoValid) {
                // Loading is turned off before the early return, which also skips the username
                // check.
                isLoadingFlow.emit(false)
                val errorText = "This promo is not correct"
                appNavigator.showSnack(errorText, SnackBarType.RED)
                promoCodeItem.setError(errorText)
                promoCodeItem.notifyChanged()
                return@launch
            }
            // Removes an error left over from an earlier failed promo attempt.
            promoCodeItem.clearErrors()
            val userName = usernameItem.currentValue
            val isUsernameFree = useCase.isUserNameFree(userName)
            isLoadingFlow.emit(false)
            if (isUsernameFree) {
                // Passes the raw promo value, which can be a blank string, not the null used for
                // the check.
                appNavigator.toAuthSignUpNames(
                    promoCodeItem.currentValue,
                    usernameItem.currentValue
                )
            } else {
                val errorText = "This username is busy"
                appNavigator.showSnack(errorText, SnackBarType.RED)
                usernameItem.setError(errorText)
                // setError alone does not redraw the field, so notifyChanged follows it.
                usernameItem.notifyChanged()
            }
        }
    }

    override fun onPolicyClick() {
        appNavigator.toCookiePolicy()
    }

    override fun onTermsClick() {
        appNavigator.toTermsOfService()
    }
}
