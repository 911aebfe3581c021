/*
 * Lists the users who can be assigned to manage a channel and lets the owner assign or unassign
 * them. init(slug) sets the channel, and queries from onQueryEdited pass through a one-second
 * debounce into onQueryDebounced, which resets paging and calls loadMore. On page 1, loadMore
 * first adds the users already assigned, then appends each page of assignable users with dividers
 * and keeps a loading footer while pages remain. Tapping a row's status opens a confirmation
 * sheet; its first choice calls the use case and then updates that row's role in place.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.editor

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.redesign.channel.ChannelEditorAuthorItem
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class RedesignChannelEditorsVm(
    private val appNavigator: AppNavigator,
    private val channelsUseCase: ChannelsUseCase
) : BaseGroupieViewModel(), IRedesignChannelEditorsVm {

    /**
     * Channel set by init(slug); loadMore, assignEditor and unassignEditor all send it to the use
     * case.
     */
    private var slug: String? = null
    /**
     * Blocks a second loadMore while one is running; it is cleared at the end of a load or in
     * onQueryDebounced.
     */
    private var isLoading = false
    /**
     * Next page of assignable users to request; while it is 1, the assigned users are also loaded
     * and onRecyclerEnd does nothing.
     */
    private var currentPage = 1
    private var isMoreAvailable = true
    private var loadJob: Job? = null

    private var currentQuery = ""
    /**
     * Starts as "", so the collector started in the init block receives "" after the debounce and
     * makes the first load without any typing.
     */
    private var queryFlow: MutableStateFlow<String> = MutableStateFlow("")

    private val placeHolderEmptyItem = ErrorCardFullScreenItem(
        R.drawable.ic_error_no_content,
        null,
        "No users to assign"
    )

    private val placeHolderNotFoundItem = ErrorCardFullScreenItem(
        R.drawable.ic_error_no_content,
        null,
        "A user with the same name for assignment was not found"
    )
    init {
        screenSection.setFooter(LoadingItem())
        screenSection.setPlaceholder(placeHolderEmptyItem)

        viewModelScope.launch {
            titleFlow.emit("Loading")
        }

        viewModelScope.launch {
            // debounce passes a query on only after 1000 ms with no newer one; for example, typing
            // "ab" and then "abc" within a second loads once, for "abc".
            queryFlow.debounce(1000).collectLatest {
                onQueryDebounced(it)
            }
        }
    }

    /**
     * Shows the loading state; the loadMore that follows the debounced query clears it when the
     * first page arrives.
     */
    override fun init(slug: String){
        this.slug = slug

        viewModelScope.launch {
            titleFlow.emit("Channel assignment")
            isLoadingFlow().emit(true)
        }

        screenSection.clear()
    }

    /**
     * Each author becomes a row followed by a divider, except the last one; three authors give
     * five groups: row, divider, row, divider, row.
     */
    private fun appendEditors(newAuthors: List<Author>) {
        screenSection.addAll(
            newAuthors.mapIndexed { index, value ->
                var items: List<Group> = listOf(
                    ChannelEditorAuthorItem(
                        value,
                        value.role,
                        this::onAuthorStatusClicked,
                        this::onAuthorClicked
                    )
                )

                // The last index is size - 1, so it gets no trailing divider; an empty list adds
                // nothing.
                if (index < newAuthors.size - 1) {
                    items = items + RedesignSettingsDividerItem(R.dimen.zero)
                }

                items
            }.flatten()
        )
    }

    private fun appendFollowers(newAuthors: List<Author>) {
        // The section is still empty only when no assigned users were added; the placeholder then
        // depends on whether a query is set.
        if (screenSection.groups.isEmpty())
            screenSection.setPlaceholder(if (currentQuery.isEmpty()) placeHolderEmptyItem else placeHolderNotFoundItem)

        // A leading divider goes in when items are already shown and followers arrived.
        if (screenSection.groups.isNotEmpty() && newAuthors.isNotEmpty()) {
            screenSection.add(RedesignSettingsDividerItem(R.dimen.zero))
        }

        screenSection.addAll(
            newAuthors.mapIndexed { index, value ->
                var items: List<Group> = listOf(
                    ChannelEditorAuthorItem(
                        value,
                        value.role,
                        this::onAuthorStatusClicked,
                        this::onAuthorClicked
                    )
                )

                if (index < newAuthors.size - 1) {
                    items = items + RedesignSettingsDividerItem(R.dimen.zero)
                }

                items
            }.flatten()
        )
    }


    private fun loadMore() {
        // Drops calls while a load is running or after the last page, so scrolling cannot request
        // the same page twice.
        if (isMoreAvailable && !isLoading) {
            loadJob = viewModelScope.launch(backErrorHandler) {
                isLoadingFlow().emit(true)
                isLoading = true
                // The first page is preceded by the users already assigned to the channel
                if (currentPage == 1) {
                    // Assigned users come from their own call, filtered by the same query, and are
                    // shown above the assignable users.
                    val currentStaff = channelsUseCase.getAssignedUsers(slug!!, currentQuery)
                    appendEditors(currentStaff)
                }

                val followers = channelsUseCase.getUsersForAssign(slug!!, currentPage++, currentQuery)
                // currentPage was already post-incremented. For example, requesting page 1 with
                // lastPage 3 leaves currentPage at 2, and 2 <= 3 keeps paging on.
                isMoreAvailable = currentPage <= followers.lastPage
                // The footer shows a spinner only while another page can follow; it is removed
                // once the last page is reached.
                if (!isMoreAvailable) {
                    screenSection.removeFooter()
                } else {
                    screenSection.setFooter(LoadingItem())
                }
                appendFollowers(followers.items)

                isLoadingFlow().emit(false)
                isLoading = false
            }
        }
    }

    override fun onRecyclerEnd() {
        // Reaching the end of the list only fetches later pages; page 1 is loaded only from
        // onQueryDebounced after it has reset the state.
        if (currentPage != 1)
            loadMore()
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    private fun onQueryDebounced(newQuery: String) {
        // Cancelling stops an older search from appending its results to the new list. The
        // cancelled job never reaches its own isLoading reset, so the flag is cleared here.
        loadJob?.cancel()
        isLoading = false
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true

        screenSection.clear()

        loadMore()
    }

    private fun onAuthorStatusClicked(authorItem: ChannelEditorAuthorItem) {
        // Only NONE and IS_STAFF open a dialog; admin and owner rows ignore the tap.
        when(authorItem.role) {
            AuthorRole.NONE -> {
                showAssignEditorDialog(authorItem)
            }

            AuthorRole.IS_STAFF -> {
                showUnassignEditorDialog(authorItem)
            }

            AuthorRole.IS_ADMIN,
            AuthorRole.IS_OWNER -> {

            }
        }
    }

    private fun onAuthorClicked(author: Author) {
        appNavigator.navigateToAuthor(author)
    }

    private fun showAssignEditorDialog(authorItem: ChannelEditorAuthorItem) {
        val choices = listOf(
            BottomSheetChoiceItem(1, null, null, "Assign",  R.color.redesign_text_color_black),
            BottomSheetChoiceItem(2, null, null, "Cancel",  R.color.redesign_text_color_black)
        )
        appNavigator.showBottomSheetChoiceDialog("Are you sure you want to assign ${authorItem.author.canonicalName} to manage your channel", choices = choices, listener = object : BottomSheetChoiceListener {
            override fun onChoice(choice: BottomSheetChoiceItem) {
                // Only id 1 acts; Cancel (id 2) does nothing.
                when(choice.id) {
                    1 -> assignEditor(authorItem)
                }
            }
        })
    }

    private fun assignEditor(authorItem: ChannelEditorAuthorItem) {
        // Copied to a local so the null check holds inside the coroutine.
        val slug = slug
        if (slug != null) {
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow().emit(true)
                channelsUseCase.assignUser(slug, authorItem.author.slug)
                isLoadingFlow().emit(false)
                // The role is changed only after assignUser returns. If it throws,
                // snackBarErrorHandler handles the error and the row keeps its old role.
                // notifyChanged redraws the row with the new role.
                authorItem.role = AuthorRole.IS_STAFF
                appNavigator.showSnack("${authorItem.author.canonicalName} has been assigned editor of your channel", SnackBarType.GREEN)
                authorItem.notifyChanged()
            }
        }
    }

    private fun showUnassignEditorDialog(authorItem: ChannelEditorAuthorItem) {
        val choices = listOf(
            BottomSheetChoiceItem(1, null, null, "Unassign", R.color.redesign_text_color_black),
            BottomSheetChoiceItem(2, null, null, "Cancel", R.color.redesign_text_color_black)
        )
        appNavigator.showBottomSheetChoiceDialog("Are you sure you want to unassign ${authorItem.author.canonicalName} to manage your channel", choices = choices, listener = object : BottomSheetChoiceListener {
            override fun onChoice(choice: BottomSheetChoiceItem) {
                when(choice.id) {
                    1 -> unassignEditor(authorItem)
                }
            }
        })
    }

    private fun unassignEditor(authorItem: ChannelEditorAuthorItem) {
        val slug = slug
        if (slug != null) {
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow().emit(true)
                channelsUseCase.unassignUser(slug, authorItem.author.slug)
                isLoadingFlow().emit(false)
                // As in assignEditor, the row becomes NONE only after the call succeeds, so it can
                // be assigned again.
                authorItem.role = AuthorRole.NONE
                appNavigator.showSnack("${authorItem.author.canonicalName} has been unassigned editor of your channel", SnackBarType.GREEN)
                authorItem.notifyChanged()
            }
        }
    }
}
