/*
 * Drives the invitation-link sign-up screen by building a fixed list of groupie items around a
 * single link input, publishing it to the base screen section and naming the action button. Button
 * taps first validate the items. Only when validation passes is the link sent to the auth use
 * case. Its result either navigates on with the extracted code or marks the input with an error.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.link

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.usecase.IAuthUseCase
import com.alvetec.R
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
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class RedesignSignUpLinkVm(
    private val useCase: IAuthUseCase,
    private val appNavigator: AppNavigator
) : BaseGroupieWithActionVm(), IRedesignSignUpLinkVm {

    /**
     * The afterTextChanged lambda reads items only when it runs, so referring to the property
     * declared below is fine at construction time.
     */
    private val linkItem = InputStringItem(
        "",
        "",
        "Invitation link",
        inputType = InputStringItemInputType.TEXT,
        isEmptyValueAvaliable = false,
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { text, errors ->
            if (!Patterns.WEB_URL.matcher(text).matches()) {
                errors.add("Enter valid link")
            }
        },
    )

    private var items: List<Group> = listOf(
        RedesignAuthHeaderItem(onBackClick = { appNavigator.back() }),
        EmptySpaceItem(R.dimen.redesign_default_margin),
        TitleTextGroupieItem("Create an account"),
        HintTextGroupieItem("Become part of the community of car enthusiasts"),
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        InfoWithActionCardItem("Paste the invitation link to register", null, onActionClickListener = { }),
        linkItem,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
    )

    init {
        viewModelScope.launch {
            actionNameFlow.emit("Next")
            // Pairing the state with the current time makes repeated emissions of the same state
            // differ from one another.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
        }
        // replaceAll swaps the section's contents for this list, so the recycler shows exactly
        // these items.
        screenSection.replaceAll(items)
    }

    override fun onLoginClick() {
        appNavigator.toAuthLogin()
    }

    /**
     * While the button is fake-disabled, a tap only runs validation and submits nothing.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()

        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()

        // Stops when validateFields reports failure, so the use case only gets a link that passed
        // the checks on linkItem.
        if (!validateFields(items)) {
            return
        }

        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            val link = linkItem.currentValue
            // Returns the invitation code extracted from the link, or null if the link is invalid
            val codeFromLink = useCase.getPromoCodeFromLink(link)
            isLoadingFlow.emit(false)

            // A null result means no usable code was found. The message appears both as a red
            // snackbar and on the input, and notifyChanged redraws the item so the error shows.
            if (codeFromLink == null) {
                val error = "Enter valid link with code"
                appNavigator.showSnack(error, SnackBarType.RED)
                linkItem.setError(error)
                linkItem.notifyChanged()
            } else {
                appNavigator.toAuthSignUp(codeFromLink)
            }
        }
    }
}
