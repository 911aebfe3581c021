/*
 * Shows the details of the linked Instagram account as three input rows, lets the user pick
 * another page for it, and either saves that choice or disconnects the account. The constructor
 * fills the title flows and the row list, then starts loadData, which fetches the profile and
 * fills the nickname and page rows. The page row's payload carries the chosen Author from loading
 * through picking to saving.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.disconnect.CrosspostingDisconnectDialogFragment
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.LATIN_REGEX_USER_NAME
import com.alvetec.ui.utils.AlvetecInputFilter
import com.xwray.groupie.Group
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CrosspostingConnectedDetailsVm(
    private val appNavigator: AppNavigator,
    private val repo: AuthorRepository,
    private val crosspostingRepo: CrosspostingRepo,
) : BaseGroupieWithActionVm(),
    ICrosspostingConnectedDetailsVm {

    private var authorSlugArg: String? = null

    /**
     * The first row has fixed text and is disabled, so its filter and callbacks matter only if it
     * is ever enabled.
     */
    private val socialNameItem =
        InputStringItem(
            initValue = "Instagram",
            currentValue = "Instagram",
            hint = "Social network",
            isEnabled = false,
            inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
            inputFilters = listOf(
                AlvetecInputFilter(LATIN_REGEX_USER_NAME)
            ),
            afterTextChanged = { validateIsActionAvailable(items) },
            transformations = { it.replace("..", ".").take(255) },
        )
    private val socialNickItem =
        InputStringItem(
            initValue = "",
            currentValue = "",
            hint = "Linked account",
            isEnabled = false,
            inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
            inputFilters = emptyList(),
            afterTextChanged = {},
            transformations = { it.replace("..", ".").take(255) },
        )

    /**
     * The payload of this row holds the selected Author; it stays null until loadData sets it, and
     * taps call onChoosePageClick.
     */
    private val authorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Your alvetec page",
            R.drawable.ic_pack_setting_forward,
            ::onChoosePageClick,
            false,
        )

    /**
     * This list sets the row order on screen and is what validateIsActionAvailable checks.
     */
    private val items: List<Group> = listOf(
        socialNameItem,
        socialNickItem,
        authorItem,
    )

    /**
     * Starts true and stays so until loadData emits the real value.
     */
    private val isMainProfileFlow = MutableStateFlow(true)

    init {
        viewModelScope.launch {
            titleFlow.emit("Linked account")
            actionNameFlow.emit("Save changes")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
        screenSection.replaceAll(items)

        // Runs from the constructor, before any call to init.
        loadData()
    }

    override fun isMainProfileFlow(): MutableStateFlow<Boolean> = isMainProfileFlow

    override fun init(authorSlugArg: String) {
        this.authorSlugArg = authorSlugArg
    }

    private fun loadData() {
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)

            val me = repo.getMyProfileDetails()

            val instagramInfo = me.crossposting_info?.instagram ?: error("No connected account found")
            // For example, account "foo" is shown as "@foo".
            val instagramNick = "@${instagramInfo.account}"
            socialNickItem.run {
                initValue = instagramNick
                currentValue = instagramNick

                notifyChanged()
            }

            authorItem.run {
                initValue = instagramInfo.author.canonicalName
                currentValue = instagramInfo.author.canonicalName
                payload = instagramInfo.author

                // authorSlugArg is read only after the profile request returns, so init must have
                // set it by then; otherwise the check compares against null.
                val isAuthorEditAvailable = me.slug == authorSlugArg
                isEnabled = isAuthorEditAvailable
                isMainProfileFlow.emit(isAuthorEditAvailable)

                notifyChanged()
            }

            isLoadingFlow.emit(false)
        }
    }

    /**
     * Nothing is deleted here; deletion runs only from the dialog's confirm callback.
     */
    override fun onDeleteClick() {
        appNavigator.showDialogFragment(
            CrosspostingDisconnectDialogFragment.getInstance { onDeleteConfirm() }
        )
    }

    private fun onDeleteConfirm() {
        // The snack and the back step run only if deleteConnectedInstagram completes; failures go
        // to snackBarErrorHandler.
        viewModelScope.launch(snackBarErrorHandler) {
            crosspostingRepo.deleteConnectedInstagram()

            appNavigator.showSnack(
                "The linked account has been deleted. Imported posts have been deleted.",
                SnackBarType.GREEN
            )

            onBackClick()
        }
    }

    private fun onChoosePageClick() {
        // Before loading has set a payload, a tap does nothing.
        val author = authorItem.payload as? Author ?: return
        val resultKey = "SELECT_AUTHOR"
        // The listener is registered before navigating so the result is caught; results that are
        // not an Author are ignored.
        appNavigator.setResultListener(resultKey) {
            if (it is Author) {
                onAuthorSelected(it)
            }
        }
        appNavigator.toSettingsCrosspostingSelectAuthor(author.slug, resultKey)
    }

    private fun onAuthorSelected(author: Author) {
        authorItem.currentValue = author.canonicalName
        authorItem.payload = author
        authorItem.notifyChanged()

        // Re-runs the check because the page choice changed.
        validateIsActionAvailable(items)
    }

    override fun onActionClick() {
        super.onActionClick()

        // Checks again at click time and stops if the action is not available.
        if (!validateIsActionAvailable(items)) return

        val newAuthor = authorItem.payload as? Author ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            // The snack and the back navigation run only after the save succeeds.
            crosspostingRepo.setNewAuthor(newAuthor)

            appNavigator.showSnack(
                "The changes are saved. Linked to a new page",
                SnackBarType.GREEN
            )
            appNavigator.back()
        }
    }
}
