/*
 * Drives the "Manage channel" settings screen for one channel. It loads the channel's full profile
 * by slug and fills the shared screen section with a header card, a verification row, the app
 * version and a delete action, then routes clicks to navigation or dialogs. init must be called
 * with a slug first, because every loader and click handler reads the stored slug and does nothing
 * while it is null. Event bus subscriptions started at construction reload the screen after a
 * channel edit or a verification request. Deleting goes through a bottom sheet and then a
 * confirmation alert before the repository call.
 */
package com.alvetec.ui.fragment.redesign.channel.edit

import androidx.lifecycle.viewModelScope
import com.alvetec.BuildConfig
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.FullScreenLoadingItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.CounterFormatter
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignChannelEditVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBus: SingleEventBus
) : BaseGroupieViewModel(), IRedesignChannelEditVm {
    /**
     * Set only by init; the event handler can re-point it when an edit changes the slug.
     */
    private var channelSlug: String? = null
    /**
     * Filled after each successful load and read only by the delete bottom sheet message.
     */
    private var channelName: String?=null
    /**
     * Shown when no verification request is pending; the click opens the verification flow for the
     * current slug, passed through navigateIfNotHiddenRadactableOrUsable.
     */
    private val verificationItem = RedesignSettingsItemItem(
        title = "Request verification",
        subtitle = "Get verification badge next to Channel name",
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = {
            channelSlug?.also { slug ->
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    appNavigator.toVerification(slug)
                }
            }
        }
    )
    /**
     * Shown while the request is being checked; clicking only shows a snack and never navigates.
     */
    val verificationCheckedItem = RedesignSettingsItemItem(
        title = "Request verification",
        subtitle = "The request is under review",
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = {
            appNavigator.showSnack("The verification request is being processed", SnackBarType.GRAY)
        }
    )
    /**
     * Kept as its own nested Section so loadProfile can swap the single verification row without
     * rebuilding the surrounding layout.
     */
    private val verificationSection = Section()
    init {
        viewModelScope.launch {
            // Re-initialise with the new slug if this channel was edited, otherwise just refresh
            eventBus.onChannelEditedEvent.collectLatest {
                // The pair's first value is compared with the current slug and the second carries
                // the updated author, so an edit that changes "old" to "new" while showing "old"
                // calls init("new").
                if (it.first == channelSlug) {
                    init(it.second.author.slug)
                } else {
                    onRefresh()
                }
            }
        }
        viewModelScope.launch {
            // collectLatest drops an unfinished reload if another request event arrives. Unlike
            // init, this path keeps the current items visible until the new profile replaces them.
            eventBus.onVerificationRequestedEvent.collectLatest {
                loadProfile()
            }
        }
    }
    /**
     * Stores the slug, replaces the screen with a full-screen loading item and sets the title
     * before starting the load.
     */
    override fun init(channelSlug: String) {
        this.channelSlug = channelSlug
        screenSection.clear()
        screenSection.add(FullScreenLoadingItem())

        viewModelScope.launch {
            titleFlow.emit("Manage channel")
        }
        loadProfile()
    }

    private fun loadProfile() {
        channelSlug?.also { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                // If this call throws, snackBarErrorHandler handles it and the rest of the block
                // is skipped, so the loading item stays on screen.
                val channelProfile = authorRepo.getFullChannelInfoBySlug(slug)

                // Exactly one of the two prebuilt rows is shown, chosen by
                // verificationRequestState.
                verificationSection.update(
                    listOf(
                        when (channelProfile.author.verificationRequestState()) {
                            VerificationRequestState.NONE -> verificationItem
                            VerificationRequestState.REQUESTED -> verificationCheckedItem
                        }
                    )
                )

                // Any subscription status other than PRIVATE counts as public. Missing counters or
                // followers leave subscriberCount null instead of a formatted number.
                val settingsItems = listOf(
                    ChannelPartItem(
                        logo = channelProfile.author.getMainAvatarCircle(),
                        name = channelProfile.author.name,
                        isVerified = channelProfile.author.verified,
                        isPublicAccount = channelProfile.author.subscription != SubscriptionStatus.PRIVATE,
                        subscriberCount = channelProfile.author.counters?.followers?.let(CounterFormatter::format),
                        onMore = this@RedesignChannelEditVm::toEditors,
                        onAddAvatar = this@RedesignChannelEditVm::onChangeAvatarClicked,
                        viewType = ChannelTypes.BIG_CHANNEL_VIEW_TYPE
                    ),
                    RedesignSettingsSectionHeaderItem("CHANNEL SETTINGS"),
                    verificationSection,
                    RedesignSettingsSectionHeaderItem("VERSION"),
                    RedesignSettingsItemItem(BuildConfig.VERSION_NAME, null, null, onClickListener = {}),
                    RedesignSettingsItemItem(
                        title = "Delete channel",
                        subtitle = null,
                        endIcon = R.drawable.ic_trash,
                        textColorResId = R.color.redesign_error,
                        onClickListener = this@RedesignChannelEditVm::onDeleteProfileClick
                    )
                )
                // update replaces the whole section content, which also removes the loading item
                // added by init.
                screenSection.update(settingsItems)

                channelName = channelProfile.author.name
            }

        }
    }

    /**
     * Opens the editors screen for the current slug, launched in a coroutine and gated by the same
     * navigator check as the other actions.
     */
    private fun toEditors() {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            channelSlug?.also {
                viewModelScope.launch {
                    appNavigator.toChannelEditors(it)
                }
            }
        }

    }

    private fun onDeleteProfileClick() {
        val choiceDelete =
            BottomSheetChoiceItem(1, null, null, "Delete", R.color.redesign_error)
        val choiceCancel =
            BottomSheetChoiceItem(2, null, null, "Cancel", R.color.redesign_text_color_black)
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.showBottomSheetChoiceDialog(
                "Delete channel",
                "The $channelName channel will be permanently deleted without the possibility of recovery",
                listOf(
                    choiceDelete,
                    choiceCancel
                ),
                object : BottomSheetChoiceListener {

                    override fun onChoice(choice: BottomSheetChoiceItem) {
                        // Only the delete choice continues, opening a second confirmation whose
                        // positive button runs onDeleteChannelConfirm.
                        if (choice.id == choiceDelete.id) {
                            appNavigator.showDeleteAlertDialog {
                                setTitle("Delete channel")
                                    .setMessage("Are you sure you want to delete the channel?")
                                    .setPositiveButton(
                                        R.string.delete_dialog_positive
                                    ) { _, _ ->
                                        this@RedesignChannelEditVm.onDeleteChannelConfirm()
                                    }
                                    .setNegativeButton(R.string.delete_dialog_negative, null)
                            }
                        }
                    }
                })
        }


    }

    private fun onChangeAvatarClicked() {
        channelSlug?.also {slug->
            viewModelScope.launch(backErrorHandler) {
                appNavigator.toChannelEditAvatar(slug)
            }
        }


    }

    private fun onDeleteChannelConfirm() {
        channelSlug?.also {slug->
            viewModelScope.launch(snackBarErrorHandler) {
                // The loading flag is raised before the network call. The success snack and the
                // back navigation happen only if deleteChannel returns without throwing.
                isLoadingFlow.emit(true)
                authorRepo.deleteChannel(slug)
                appNavigator.showSnack("The channel has been deleted", SnackBarType.GRAY)
                appNavigator.back()
            }
        }

    }
}

/**
 * A request under review shows as requested; any other status lets the owner ask again.
 */
private fun Author.verificationRequestState(): VerificationRequestState =
    if (verificationStatus == AuthorVerificationStatus.being_checked) VerificationRequestState.REQUESTED
    else VerificationRequestState.NONE
