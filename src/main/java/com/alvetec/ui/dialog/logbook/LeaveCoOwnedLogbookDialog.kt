/*
 * Shows a bottom sheet that makes the user pick whether to keep or delete their posts before
 * leaving a co-owned logbook, then calls the matching callback. The item list is built once, from
 * init, by rebuild. After that, the radio clicks only change the selected option and pass the
 * existing items to updateBtns, which edits them in place and calls notifyChanged so the adapter
 * rebinds them. The Leave button checks the selection again when clicked, so nothing happens until
 * one of the two options has been chosen.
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
import com.xwray.groupie.viewbinding.BindableItem

class LeaveCoOwnedLogbookDialog(
    logbookName: String,
    private val onKeepPostsLeave: () -> Unit,
    private val onDeletePostsLeave: () -> Unit,
) : BaseGroupieBottomSheetAlertDialog() {

    private val title = "Leave the co-owned logbook"
    private val message = "You are removing yourself from the list of owners of the $logbookName. Choose what to do with the posts you've published in this logbook."

    /**
     * Null until the user taps an option, and nothing in the dialog sets it back to null.
     */
    private var selected: Option? = null

    private fun canLeave() = selected != null
    init {
        rebuild()
    }
    private fun rebuild() {
        // These are nullable vars declared before any item is built so that each click lambda can
        // capture all three. The lambdas read them at click time, when every one has been
        // assigned, including items created later in this method.
        var btnKeep: LeaveLogbookRadioOptionItem? = null
        var btnDelete: LeaveLogbookRadioOptionItem? = null
        var btnLeave: ButtonBigItem? = null

        btnKeep = LeaveLogbookRadioOptionItem(
            "Keep your posts",
            "They will appear as posted by Anonymous",
            selected == Option.KeepPosts,
        ) {
            selected = Option.KeepPosts
            updateBtns(btnKeep, btnDelete, btnLeave)
        }

        btnDelete = LeaveLogbookRadioOptionItem(
            "Delete all your posts from this logbook",
            null,
            selected == Option.DeletePosts,
        ) {
            selected = Option.DeletePosts
            updateBtns(btnKeep, btnDelete, btnLeave)
        }

        btnLeave = ButtonBigItem(ProfileActionButtonData(
            if (canLeave()) ProfileActionButtonDataType.BLUE else ProfileActionButtonDataType.BLUE_FAKE_DISABLED,
            "Leave", canLeave(), {
                // Dismisses first, then runs exactly one callback; the null branch only makes the
                // when over the nullable option exhaustive and does nothing.
                if (canLeave()) {
                    dialog?.dismiss()
                    when (selected) {
                        Option.KeepPosts -> onKeepPostsLeave()
                        Option.DeletePosts -> onDeletePostsLeave()
                        null -> { }
                    }
                }
            }
        ))

        adapter.update(listOfNotNull(
            BottomSheetDialogHeaderDragger(true),
            BottomSheetDialogHeaderTitleClose(title) { dialog?.dismiss() },

            TextParagraphItem(message, textAlignment = View.TEXT_ALIGNMENT_CENTER),
            EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
            btnKeep,
            EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
            btnDelete,
            EmptySpaceItem(R.dimen.redesign_default_margin),
            btnLeave,
            ButtonBigItem(ProfileActionButtonData(ProfileActionButtonDataType.WHITE, "Cancel", true, {
                dialog?.dismiss()
            })),
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        ))
    }

    /**
     * Changes the three items in place rather than rebuilding the list; for example, tapping
     * Delete leaves btnKeep unchecked, btnDelete checked and the Leave type set to BLUE.
     */
    private fun updateBtns(btnKeep: LeaveLogbookRadioOptionItem?, btnDelete: LeaveLogbookRadioOptionItem?, btnLeave: ButtonBigItem?) {
        btnKeep?.isChecked = selected == Option.KeepPosts
        btnKeep?.notifyChanged()
        btnDelete?.isChecked = selected == Option.DeletePosts
        btnDelete?.notifyChanged()
        btnLeave?.actionData?.buttonType =
            if (canLeave()) ProfileActionButtonDataType.BLUE else ProfileActionButtonDataType.BLUE_FAKE_DISABLED
        btnLeave?.notifyChanged()
    }

    private enum class Option {
        KeepPosts, DeletePosts
    }
}
