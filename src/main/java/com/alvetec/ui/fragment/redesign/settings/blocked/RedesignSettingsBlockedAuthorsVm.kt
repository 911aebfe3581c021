/*
 * Backs a settings screen that lists blocked authors as rows separated by dividers, and shows a
 * no-content card when the list is empty. init() fetches blocked authors and rebuilds the shared
 * screenSection. Each row's unblock action opens a two-choice bottom sheet. Confirming unblocks
 * through the repository, shows a snack and notifies the event bus. It then removes that row and
 * one adjacent divider from the same section in place, without refetching, while isLoadingFlow is
 * raised.
 */
package com.alvetec.ui.fragment.redesign.settings.blocked

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.adapter.authors.BlockedAuthorItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class RedesignSettingsBlockedAuthorsVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val repository: AuthorRepository,
    private val eventBusEmitter: SingleEventBusEmitter,
) : BaseGroupieViewModel(), IRedesignSettingsBlockedAuthorsVm {

    /**
     * This constructor block runs before any call to the overridden init(), so the title and the
     * empty-state placeholder are in place before rows arrive.
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Blocked authors and pages")
        }
        screenSection.setPlaceholder(
            ErrorCardFullScreenItem(
                icon = R.drawable.ic_error_no_content,
                message = "No users or pages have been added to the blocked list yet"
            )
        )
    }

    /**
     * Requests page 1 only. The section is cleared right before adding, so repeated calls replace
     * the rows rather than append to them; if the fetch throws, backErrorHandler gets it and the
     * old rows stay.
     */
    override fun init() {
        viewModelScope.launch(backErrorHandler) {
            repository.getBlockedAuthors(1).let { authors ->
                screenSection.clear()
                screenSection.addAll(
                    authors.items.mapIndexed { index, item ->
                        val items = mutableListOf<Group>(
                            BlockedAuthorItem(item, { appNavigator.navigateToAuthor(it) }, ::onAuthorUnblockClicked)
                        )
                        // Dividers go only between rows: with 3 authors, indices 0 and 1 get one
                        // and index 2 does not, giving 5 groups.
                        if (index < authors.items.size - 1) {
                            items.add(
                                RedesignSettingsDividerItem(R.dimen.zero)
                            )
                        }
                        items
                    }.flatten()
                )
            }
        }
    }

    /**
     * Builds the confirmation sheet whose listener performs the unblock; it is passed to each
     * BlockedAuthorItem as its unblock callback.
     */
    private fun onAuthorUnblockClicked(author: Author) {
        appNavigator.showBottomSheetChoiceDialog(
            title = "Are you sure you want to unblock ${author.canonicalName}?",
            choices = listOf(
                BottomSheetChoiceItem(
                    id = 1,
                    iconId = null,
                    iconTintColorId = null,
                    name = "Unblock",
                    nameColor = R.color.redesign_text_color_black
                ),
                BottomSheetChoiceItem(
                    id = 2,
                    iconId = null,
                    iconTintColorId = null,
                    name = "Cancel",
                    nameColor = R.color.redesign_text_color_black
                )
            ),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    // Only id 1, the Unblock choice, acts; choosing Cancel (id 2) changes nothing.
                    if (choice.id == 1) {
                        viewModelScope.launch(backErrorHandler) {
                            isLoadingFlow.emit(true)
                            repository.unblockAuthor(author.slug)
                            appNavigator.showSnack("User is unblocked", SnackBarType.GREEN)
                            eventBusEmitter.onAuthorUnblocked(author.slug)
                            // Matches by slug and removes only the first matching author row,
                            // together with one neighbouring divider.
                            val groups = screenSection.groups
                            val index = groups.indexOfFirst {
                                it is BlockedAuthorItem && it.author?.slug?.contentEquals(author.slug) == true
                            }
                            if (index >= 0) {
                                // Prefers the divider after the row and falls back to the one
                                // before, so no leading or trailing divider remains. For groups
                                // [A, d, B], removing B at index 2 finds nothing at 3, takes d at
                                // 1, and leaves [A].
                                val divider = groups.getOrNull(index + 1)?.takeIf { it is RedesignSettingsDividerItem }
                                    ?: groups.getOrNull(index - 1)?.takeIf { it is RedesignSettingsDividerItem }
                                // Removal is by object, not index, because removing the row shifts
                                // later positions; the divider reference was taken beforehand.
                                screenSection.remove(groups[index])
                                divider?.let(screenSection::remove)
                            }
                            isLoadingFlow.emit(false)
                        }
                    }
                }
            }
        )
    }
}
