/*
 * Loads the user's profile, logbooks and channels from the crossposting repository and shows them
 * as one list, marking the entry whose slug was passed in. Picking an entry sends that author back
 * under the given result code and closes the screen. Loading starts when the view model is
 * created, and it runs again on refresh or after an error is cleared.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.repositories.CrosspostingRepo
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingAuthorSelectionItem
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class SettingsCrosspostingSelectAuthorVm(
    private val appNavigator: AppNavigator,
    private val socialsManager: SocialLoginManager,
    private val repo: AuthorRepository,
    internal val crosspostingRepo: CrosspostingRepo,
) : BaseGroupieViewModel(), ISettingsCrosspostingSelectAuthorVm {

    /**
     * Null until init() runs. It is compared with each author's slug when the rows are built.
     */
    internal var selectedSlugArgs: String? = null
    private var resultCodeArgs: String? = null

    /**
     * Replaced wholesale on each load.
     */
    var userItem: CrosspostingAuthorSelectionItem? = null
    var logbooksItems: List<Group> = emptyList()
    var channelsItems: List<Group> = emptyList()

    init {
        viewModelScope.launch {
            titleFlow.emit("Choose page")
        }
        // This can start before the fragment calls init().
        loadData()
    }

    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()
        // Resets the loading flag first, so the retry does not start in a loading state.
        viewModelScope.launch {
            isLoadingFlow.emit(false)
            loadData()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        loadData()
    }

    override fun init(selectedSlug: String, resultCode: String) {
        selectedSlugArgs = selectedSlug
        resultCodeArgs = resultCode
    }

    private fun loadData() {
        // If loading fails, the final emit(false) in loadAuthorsData is skipped.
        // loadingClearAfterErrorActions resets the flag and retries.
        viewModelScope.launch(backErrorHandler) { loadAuthorsData() }
    }

    internal fun onAuthorSelected(author: Author) {
        // Without a result code the choice is not delivered, but the screen still closes.
        resultCodeArgs?.let {
            appNavigator.sendResult(
                key = it,
                data = author
            )
        }
        appNavigator.back()
    }

    /**
     * The user's own profile, then their logbooks and channels; the page already linked is
     * marked.
     */
    private suspend fun loadAuthorsData() {
        isLoadingFlow.emit(true)
        val authors = crosspostingRepo.loadAuthors()
        fun item(author: Author, subTitle: String?) = CrosspostingAuthorSelectionItem(
            author = author,
            imageUrl = author.getMainAvatarCircle()?.fullSmallUrl,
            title = author.canonicalName,
            subTitle = subTitle,
            isSelected = author.slug == selectedSlugArgs,
            onClick = ::onAuthorSelected
        )
        userItem = item(authors.user, "Main profile")
        logbooksItems = authors.logbooks.map { item(it, "Logbook") }
        channelsItems = authors.channels.map { item(it, "Channel") }
        // Replaces the whole section in the order profile, logbooks, channels. For example, 2
        // logbooks and 3 channels give 6 rows.
        screenSection.replaceAll(listOfNotNull<Group>(userItem) + logbooksItems + channelsItems)
        isLoadingFlow.emit(false)
    }
}
