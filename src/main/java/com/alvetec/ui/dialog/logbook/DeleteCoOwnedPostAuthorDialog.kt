/*
 * A bottom sheet lets the user remove their authorship from either this post or all their posts in
 * the logbook. rebuild runs once from init and builds every row. Tapping a radio row stores the
 * choice in selected, and updateBtns then patches the existing items in place instead of
 * rebuilding them. Remove dismisses the sheet and then runs the callback for the chosen option,
 * while Cancel and the close header only dismiss.
 */
package com.alvetec.ui.dialog.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.dialog.BaseGroupieBottomSheetAlertDialog
import com.alvetec.ui.dialog.logbook.items.LeaveLogbookRadioOptionItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

class DeleteCoOwnedPostAuthorDialog(
    private val onOnlyThisPost: () -> Unit,
    private val onAllPosts: () -> Unit
) : BaseGroupieBottomSheetAlertDialog() {

    // ---------- STATE ----------
    private var selected: Option? = null
    /**
     * selected starts as null, so Remove first appears in the fake-disabled style and does nothing
     * until a radio row is tapped.
     */
    private val canLeave: Boolean get() = selected != null
    private val title = "Removal of authorship"
    private val message =
        "You can remove yourself as the author of this post or from all your posts in this logbook."

    // ---------- INIT ----------
    init { rebuild() }

    // ---------- VIEW CONSTRUCTION ----------
    private fun rebuild() {
        // texts
        val titleText = title
        val descText  = message
        val removeText  = "Remove"
        val cancelText  = "Cancel"

        // buttons
        val removeBtnType = if (canLeave) ProfileActionButtonDataType.BLUE
        else ProfileActionButtonDataType.BLUE_FAKE_DISABLED

        // strings
        val strOnly = "Remove myself as the author of this post"
        val strAll  = "Remove myself as the author of all my posts"

        // items
        var btnOnly: LeaveLogbookRadioOptionItem? = null
        var btnAll:  LeaveLogbookRadioOptionItem? = null
        var btnRemove: ButtonBigItem? = null

        btnOnly = LeaveLogbookRadioOptionItem(
            title = strOnly,
            subtitle = null,
            isChecked = selected == Option.OnlyThis
        ) { selected = Option.OnlyThis; updateBtns(btnOnly, btnAll, btnRemove) }

        btnAll = LeaveLogbookRadioOptionItem(
            title = strAll,
            subtitle = null,
            isChecked = selected == Option.AllPosts
        )  { selected = Option.AllPosts; updateBtns(btnOnly, btnAll, btnRemove) }

        // updateBtns later changes only buttonType, not isEnabled, so onAction checks canLeave
        // again at tap time to ignore taps made before a choice.
        btnRemove = ButtonBigItem(
            ProfileActionButtonData(
                buttonType = removeBtnType,
                actionName = removeText,
                isEnabled = canLeave,
                onAction = {
                    if (!canLeave) return@ProfileActionButtonData
                    dialog?.dismiss()
                    when (selected) {
                        Option.OnlyThis -> onOnlyThisPost()
                        Option.AllPosts -> onAllPosts()
                        // This branch is needed for an exhaustive when over a nullable value. The
                        // canLeave check above means it is not reached.
                        null -> {}
                    }
                }
            )
        )

        // The order of this list sets the on-screen layout, and the EmptySpaceItem entries provide
        // the spacing between groups.
        val items = listOfNotNull(
            BottomSheetDialogHeaderDragger(true),
            BottomSheetDialogHeaderTitleClose(titleText) { dialog?.dismiss() },
            TextParagraphItem(descText, textAlignment = View.TEXT_ALIGNMENT_CENTER),
            EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
            btnOnly,
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
            btnAll,
            EmptySpaceItem(R.dimen.redesign_default_margin),
            btnRemove,
            ButtonBigItem(
                ProfileActionButtonData(
                    buttonType = ProfileActionButtonDataType.WHITE,
                    actionName = cancelText,
                    isEnabled = true,
                    onAction = { dialog?.dismiss() }
                )
            ),
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4)
        )

        // Groupie's update compares the new list with the adapter's current content and applies
        // only the differences.
        adapter.update(items)
    }

    // ---------- HELPERS ----------
    private fun updateBtns(
        btnOnly: LeaveLogbookRadioOptionItem?,
        btnAll: LeaveLogbookRadioOptionItem?,
        btnRemove: ButtonBigItem?
    ) {
        // Both radios are recomputed from selected, so exactly one stays checked, and
        // notifyChanged redraws only that item.
        btnOnly?.isChecked = selected == Option.OnlyThis; btnOnly?.notifyChanged()
        btnAll?.isChecked  = selected == Option.AllPosts; btnAll?.notifyChanged()
        // This mutates buttonType on the existing ProfileActionButtonData object, so the same
        // Remove item shows BLUE once an option is chosen.
        btnRemove?.actionData?.buttonType = if (canLeave) ProfileActionButtonDataType.BLUE
        else ProfileActionButtonDataType.BLUE_FAKE_DISABLED
        btnRemove?.notifyChanged()
    }

    // ---------- ENUM ----------
    private enum class Option { OnlyThis, AllPosts }
}
