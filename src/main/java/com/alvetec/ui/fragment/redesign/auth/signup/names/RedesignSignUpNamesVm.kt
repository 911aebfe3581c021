/*
 * Drives the first and last name step of sign-up. It builds a fixed list of groupie items, pushes
 * it into screenSection, and keeps the arguments that init stores. Each edit in either name field
 * re-runs validateIsActionAvailable over the whole list. The action button starts as "Next" in the
 * FAKE_DISABLED state. onActionClick validates again and sends promo code, username and both names
 * to the email step.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.names

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.post.text.HintTextGroupieItem
import com.alvetec.ui.adapter.post.text.TitleTextGroupieItem
import com.alvetec.ui.adapter.redesign.auth.RedesignAuthHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.LATIN_REGEX_USER_NAME
import com.alvetec.ui.utils.AlvetecInputFilter
import com.alvetec.ui.utils.Constants
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class RedesignSignUpNamesVm(
    private val useCase: AuthUseCase,
    private val appNavigator: AppNavigator
) : BaseGroupieWithActionVm(), IRedesignSignUpNamesVm {
    /**
     * items is declared further down, but this lambda reads it only when text changes, which
     * happens after construction.
     */
    private val firstNameItem = InputStringItem(
        "",
        "",
        "First name",
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_USER_NAME)),
        afterTextChanged = { validateIsActionAvailable(items) },
        transformations = { it.replace("..", ".").take(Constants.NAME_MAX_LENGTH) },
    )

    private val lastNameItem = InputStringItem(
        "",
        "",
        "Last name",
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_USER_NAME)),
        afterTextChanged = { validateIsActionAvailable(items) },
        transformations = { it.replace("..", ".").take(Constants.NAME_MAX_LENGTH) },
    )

    /**
     * List order is display order; the two input items here are the instances onActionClick reads
     * currentValue from.
     */
    private val items: List<Group> = listOf(
        RedesignAuthHeaderItem { appNavigator.back() },
        EmptySpaceItem(R.dimen.redesign_default_margin),
        TitleTextGroupieItem("Create an account"),
        HintTextGroupieItem("Become part of the community of car enthusiasts"),
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        firstNameItem,
        lastNameItem,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
    )


    /**
     * Both stay null until init; a null promoCode is passed on unchanged, but a null username
     * stops onActionClick.
     */
    private var promoCode: String? = null
    private var username: String? = null


    override fun init(promoCode: String?, username: String) {
        this.promoCode = promoCode
        this.username = username
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        // The result is discarded, so this tap never navigates.
        validateFields(items)
    }


    override fun onActionClick() {
        super.onActionClick()
        if (!validateFields(items)) return
        // Even after validation passes, a username never set by init ends the click without
        // navigating.
        val username = username ?: return
        appNavigator.toAuthSignUpEmail(
            promoCode,
            username,
            firstNameItem.currentValue,
            lastNameItem.currentValue
        )
    }

    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    override fun onPolicyClick() {
        appNavigator.toCookiePolicy()
    }

    override fun onTermsClick() {
        appNavigator.toTermsOfService()
    }

    init {
        viewModelScope.launch {
            actionNameFlow.emit("Next")
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
        }
        // Pushed once at construction; init only stores values and does not rebuild this list.
        screenSection.replaceAll(items)
    }

}
