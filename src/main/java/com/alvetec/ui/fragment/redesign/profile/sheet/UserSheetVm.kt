/*
 * Builds the rows of a bottom sheet that shows the current user's logbooks and channels, each as a
 * horizontal carousel under a counted header, followed by buttons to create a new logbook or
 * channel. On construction the fixed layout goes into screenSection and loading starts. The
 * profile is fetched first, then logbooks and channels load in separate coroutines, and each
 * section shows a loading row until its data arrives. Every click handler calls dismiss before
 * navigating, so a collector of dismissFlow can close the sheet as the next screen opens.
 */
package com.alvetec.ui.fragment.redesign.profile.sheet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.ProfileBottomSheetAuthorAdd
import com.alvetec.ui.fragment.profile.ProfileBottomSheetAuthorPreview
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserSheetVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
) : BaseGroupieViewModel(), IUserSheetVm {

    /**
     * Emits the current time in milliseconds for each dismiss request; with no replay, an emission
     * made while nothing is collecting is dropped.
     */
    override val dismissFlow = MutableSharedFlow<Long>()

    /**
     * Holds the logbook preview cards; its footer is an add tile, so it stays after the cards that
     * addAll appends.
     */
    private val logbookHorizontalSection = Section().apply {
        setFooter(ProfileBottomSheetAuthorAdd {
            dismiss()
            appNavigator.toLogbookCreation()
        })
    }
    private val logbookHorizontalAdapter = GroupieAdapter().apply {
        replaceAll(listOf(logbookHorizontalSection))
    }
    /**
     * The carousel renders its own adapter as a nested horizontal list, and the outer list shows
     * it as one group.
     */
    private val logbookHorizontalGroup =
        CarouselGroup(logbookHorizontalAdapter, R.dimen.redesign_default_margin_3_4)
    private val logbooksHeaderItem =
        VehiclesHeaderItem(
            "My logbooks",
            R.style.Alvetec_TextAppereance_H3, 0, "", null
        )
    /**
     * The header stays fixed while the body switches from a loading row to the spacer and
     * carousel.
     */
    private val logbooksSection = Section(logbooksHeaderItem)

    private val channelHorizontalSection = Section().apply {
        setFooter(ProfileBottomSheetAuthorAdd {
            dismiss()
            appNavigator.navigateToCreateChannel()
        })
    }
    private val channelHorizontalAdapter = GroupieAdapter().apply {
        replaceAll(listOf(channelHorizontalSection))
    }
    private val channelHorizontalGroup =
        CarouselGroup(channelHorizontalAdapter, R.dimen.redesign_default_margin_3_4)

    private val channelsHeaderItem =
        VehiclesHeaderItem(
            "My channels",
            R.style.Alvetec_TextAppereance_H3, 0, "", null
        )
    private val channelsSection = Section(channelsHeaderItem)

    private val addNewLogbookButton = ButtonBigItem(
        ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            "Add new logbook",
            true,
            {
                dismiss()
                appNavigator.toLogbookCreation()
            }
        )
    )

    private val addNewChannelButton = ButtonBigItem(
        ProfileActionButtonData(
            ProfileActionButtonDataType.WHITE,
            "Create new channel",
            true,
            {
                dismiss()
                appNavigator.navigateToCreateChannel()
            }
        )
    )

    /**
     * The sections placed here are the same objects the loaders fill later, so their updates
     * appear without another replaceAll.
     */
    init {
        loadCurrentUser()
        screenSection.replaceAll(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                logbooksSection,
                DividerItem(R.dimen.redesign_default_margin_2_4),
                channelsSection,
                EmptySpaceItem(R.dimen.redesign_default_margin),
                EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
                addNewLogbookButton,
                addNewChannelButton,
            )
        )
    }

    private fun loadCurrentUser() {
        // The profile must arrive before either list loads because both need its slug; if
        // getMyProfile throws, neither list loads and the handler receives the error.
        viewModelScope.launch(snackBarErrorHandler) {
            val me = authorRepo.getMyProfile()
            // Each loader launches its fetch in a new coroutine and returns, so this wait ends
            // once the loading rows are placed, not when the data arrives.
            awaitAll(
                async {
                    loadLogbooks(me)
                },
                async {
                    loadChannels(me)
                },
            )
        }
    }

    private suspend fun loadLogbooks(me: Author) {
        logbooksSection.clear()
        logbooksSection.add(LoadingItem())
        // As its own child of viewModelScope, a failed fetch goes to the handler without
        // cancelling the channel load, and this section keeps its loading row.
        viewModelScope.launch(snackBarErrorHandler) {
            val logbooks = authorRepo.getAllLogbooks(me.slug)
            logbookHorizontalSection.addAll(
                logbooks.items.map { author ->
                    ProfileBottomSheetAuthorPreview(author, false, {
                        dismiss()
                        appNavigator.navigateToLogbook(it.slug)
                    })
                }
            )
            // count takes the response's total, which need not equal the number of items mapped
            // above.
            logbooksHeaderItem.count = logbooks.total
            logbooksHeaderItem.actionText = "See garage"
            logbooksHeaderItem.onSeeAllClick = {
                dismiss()
                appNavigator.toAllLogbooksScreen(
                    me.slug,
                    me.canonicalName,
                    me.url,
                )
            }
            // The header's fields are changed in place, so without this call it keeps showing its
            // old count and action.
            logbooksHeaderItem.notifyChanged()
            // Replaces the loading row with a spacer and the carousel only after the fetch
            // succeeds.
            logbooksSection.clear()
            logbooksSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            logbooksSection.add(logbookHorizontalGroup)
        }
    }

    /**
     * Same steps as loadLogbooks, using the channel fetch, channel navigation and the "See all"
     * label.
     */
    private suspend fun loadChannels(me: Author) {
        channelsSection.clear()
        channelsSection.add(LoadingItem())
        viewModelScope.launch(snackBarErrorHandler) {
            val channels = authorRepo.getChannels(me.slug)
            channelHorizontalSection.addAll(
                channels.items.map { author ->
                    ProfileBottomSheetAuthorPreview(author, false, {
                        dismiss()
                        appNavigator.navigateToChannel(it.slug)
                    })
                }
            )
            channelsHeaderItem.count = channels.total
            channelsHeaderItem.actionText = "See all"
            channelsHeaderItem.onSeeAllClick = {
                dismiss()
                appNavigator.toAllChannelsScreen(
                    me.slug,
                    me.canonicalName,
                    me.url,
                )
            }
            channelsHeaderItem.notifyChanged()
            channelsSection.clear()
            channelsSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            channelsSection.add(channelHorizontalGroup)
        }
    }

    /**
     * Launching lets non-suspending click handlers emit, because emit on a shared flow is a
     * suspending call.
     */
    private fun dismiss() {
        viewModelScope.launch {
            dismissFlow.emit(System.currentTimeMillis())
        }
    }
}
