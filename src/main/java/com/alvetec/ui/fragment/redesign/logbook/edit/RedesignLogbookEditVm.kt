/*
 * Builds a logbook-management settings screen as a list of Groupie items, sends taps to navigator
 * destinations keyed by the logbook slug, and reloads the author profile to choose which
 * verification entry is shown. init(slug) stores the slug, fills screenSection with the fixed
 * settingsItems and calls loadProfile, which fetches the author and swaps the children of
 * verificationSection in place inside that list. Event-bus collectors started at construction
 * either reload the profile or, when the current logbook's slug changed, run init again with the
 * new slug. Deletion needs a loaded author, then passes through a bottom sheet and an alert before
 * onDeleteConfirm removes the logbook and leaves the screen.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSwitchItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignLogbookEditVm(
    val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBus: SingleEventBus,
) : BaseGroupieViewModel(), IRedesignLogbookEditVm {

    /**
     * Last loaded profile; it stays null until loadProfile's first request succeeds, and
     * onDeleteProfileClick does nothing while it is null.
     */
    private var author: Author? = null
    /**
     * Set only by init; loadProfile and every navigation handler do nothing while it is null. The
     * item lambdas read it at tap time, so items built once still use the slug from a later init.
     */
    private var logbookSlug: String? = null
    /**
     * Entry for rejected or not_checked status; loadProfile checks for this exact instance by
     * reference to decide whether the section needs rebuilding.
     */
    private val verificationItem = RedesignSettingsItemItem(
        "Request verification",
        "Get verification badge next to logbook name",
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = { logbookSlug?.let { appNavigator.toVerification(it) } },
    )

    /**
     * Entry for being_checked status; tapping it only shows a snackbar and opens nothing.
     */
    val verificationCheckedItem = RedesignSettingsItemItem(
        "Request verification",
        "The request is under review",
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = {
            appNavigator.showSnack(
                "The verification request is being processed",
                SnackBarType.GRAY,
            )
        },
    )
    /**
     * Empty until a profile loads, so no verification row appears before then; loadProfile
     * replaces its children, and the screen list holds it as a nested group.
     */
    private val verificationSection = Section()

    val crossPostingItem = RedesignSettingsItemItem(
        title = "Crossposting",
        subtitle = "Link social media accounts to import your posts to Alvetec",
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = { onCrosspostingClicked() },
    )

    /**
     * Built once; each init re-adds these same instances, so verificationSection keeps its current
     * children across re-inits.
     */
    private val settingsItems: List<Group> = listOf(
        RedesignSettingsSectionHeaderItem("Main information"),
        RedesignSettingsItemItem(
            "Information about logbook and vehicle",
            "Main information about vehicle and its description",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = {
                logbookSlug?.let { appNavigator.toLogbookEditMainInfo(it) }
            },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Vehicle specification",
            "Technical information about the vehicle, color, VIN, etc.",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = {
                logbookSlug?.let { appNavigator.toLogbookEditAdditionalInfo(it) }
            },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Logbook appearance",
            "Edit logbook cover and gallery",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = ::onChangeAvatarClicked,
        ),
        EmptySpaceItem(R.dimen.redesign_default_margin),
        RedesignSettingsSectionHeaderItem("Logbook management"),
        verificationSection,
        RedesignSettingsSwitchItem(
            "Mute notifications",
            "You won’t see any updates on Interaction page",
            true,
            true,
        ) {},
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Logbook transfer",
            "Logbook transfer upon change of ownership",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = {
                logbookSlug?.let { appNavigator.toLogbookTransfer(it) }
            },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Previous logbook owners",
            "Manage former owners of this logbook",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = {
                logbookSlug?.let { appNavigator.toLogbookFormerOwnersManage(it) }
            },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        crossPostingItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        RedesignSettingsItemItem(
            "Delete logbook",
            "Logbook will be deleted permanently",
            endIcon = null,
            onClickListener = ::onDeleteProfileClick,
        ),
    )

    /**
     * Clearing first keeps the list from appearing twice when init runs again after a slug change.
     */
    override fun init(slug: String) {
        logbookSlug = slug
        screenSection.clear()
        screenSection.addAll(settingsItems)
        loadProfile()
    }

    /**
     * Runs at construction, before init(slug); the collectors live as long as viewModelScope.
     */
    init {
        viewModelScope.launch { titleFlow.emit("Manage vehicle logbook") }
        viewModelScope.launch {
            eventBus.onLogbookEditedEvent.collectLatest { event ->
                // The bus declares this event nullable; a null event carries nothing to apply.
                if (event == null) return@collectLatest
                // The current logbook got a new slug: rebuild the screen for it
                if (event.first == logbookSlug && event.second.author.slug != event.first) {
                    // Example: logbookSlug is "old", the event is ("old", author slug "new"), so
                    // init("new") rebuilds the screen and loads the renamed logbook.
                    init(event.second.author.slug)
                } else {
                    // Any other edit, whether of another logbook or without a slug change, just
                    // reloads the current profile.
                    loadProfile()
                }
            }
        }
        // Reloading after a verification request lets the section switch to the under-review
        // entry.
        viewModelScope.launch { eventBus.onVerificationRequestedEvent.collectLatest { loadProfile() } }
    }

    /**
     * Each call starts a new request on snackBarErrorHandler, stores the author and then updates
     * verificationSection from its verification status.
     */
    fun loadProfile() {
        logbookSlug?.let {
            viewModelScope.launch(snackBarErrorHandler) {
                authorRepo.getFullUserInfoBySlug(it).apply {
                    // The qualified receiver is needed because inside apply the plain name refers
                    // to the result's own author.
                    this@RedesignLogbookEditVm.author = author
                    when (author.verificationStatus) {
                        // Confirmed status leaves the section's current children unchanged.
                        AuthorVerificationStatus.confirmed -> {
                        }

                        AuthorVerificationStatus.being_checked -> {
                            // Clearing before adding keeps exactly one entry and one divider
                            // however many times the profile reloads.
                            verificationSection.clear()
                            verificationSection.add(verificationCheckedItem)
                            verificationSection.add(RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4))
                        }

                        AuthorVerificationStatus.rejected,
                        AuthorVerificationStatus.not_checked -> {
                            // The check stops repeated reloads from adding the item and divider
                            // twice, and replaces the under-review entry if it was showing.
                            if (verificationSection.groups.firstOrNull() !== verificationItem) {
                                verificationSection.clear()
                                verificationSection.add(verificationItem)
                                verificationSection.add(RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4))
                            }
                        }

                        AuthorVerificationStatus.UNKNOWN -> {}
                    }
                }
            }
        }
    }

    /**
     * Navigation runs in a coroutine on backErrorHandler, and only once init has set a slug.
     */
    fun onChangeAvatarClicked() {
        logbookSlug?.let {
            viewModelScope.launch(backErrorHandler) {
                appNavigator.toLogbookEditCover(it)
            }
        }
    }

    /**
     * Reached from crossPostingItem's lambda; like the other handlers, it needs a slug.
     */
    private fun onCrosspostingClicked() {
        logbookSlug?.let {
            viewModelScope.launch(backErrorHandler) {
                appNavigator.toSettingsCrossposting(it)
            }
        }
    }

    fun onDeleteProfileClick() {
        // The dialog title needs the canonical name, so without a loaded author or a name nothing
        // is shown.
        val logbook = author ?: return
        val logbookName = logbook.canonicalName ?: return
        // The ids tell the choices apart; onChoice compares only ids, so Cancel or any other id
        // takes no further action.
        val choiceDelete = BottomSheetChoiceItem(
            1,
            null,
            null,
            "Delete",
            R.color.redesign_error,
        )
        val choiceCancel = BottomSheetChoiceItem(
            2,
            null,
            null,
            "Cancel",
            R.color.redesign_text_color_black,
        )
        // Whether the sheet appears is left to this navigator call, which wraps the dialog.
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.showBottomSheetChoiceDialog(
                title = "The $logbookName logbook will be permanently deleted without the possibility of recovery",
                choices = listOf(choiceDelete, choiceCancel),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(choice: BottomSheetChoiceItem) {
                        if (choice.id == choiceDelete.id) {
                            // Deletion takes two confirmations: this alert follows the bottom
                            // sheet, and only its positive button calls onDeleteConfirm.
                            appNavigator.showDeleteAlertDialog {
                                setTitle("Delete logbook")
                                    .setMessage("Are you sure you want to delete the logbook?")
                                    .setPositiveButton(
                                        R.string.delete_dialog_positive,
                                    ) { _, _ ->
                                        onDeleteConfirm()
                                    }
                                    .setNegativeButton(R.string.delete_dialog_negative, null)
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * The steps after deleteLogbook run only if it returns without throwing; an exception goes to
     * snackBarErrorHandler instead.
     */
    fun onDeleteConfirm() {
        logbookSlug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                authorRepo.deleteLogbook(slug)
                isLoadingFlow.emit(false)
                appNavigator.showSnack("The logbook has been deleted", SnackBarType.GRAY)
                // Going back leaves the settings screen of the deleted logbook.
                appNavigator.back()
            }
        }
    }

    private fun onVerificationClick() {
    }
}
