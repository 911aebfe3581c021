/*
 * A bottom sheet asks the user to confirm unblocking the named author. Unblock calls the optional
 * confirmListener and then dismisses, while Cancel only dismisses.
 */
package com.alvetec.ui.dialog

import com.alvetec.ui.adapter.dialogs.BottomAlertDialogHeaderItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogItemItem
import com.xwray.groupie.Section

class UnblockAuthorDialog(
    authorName: String
) : BaseGroupieBottomSheetAlertDialog() {

    var confirmListener : BottomSheetConfirmListener? = null

    val itemsSection = Section(
        BottomAlertDialogHeaderItem("Are you sure you want to unblock $authorName?")
    ).apply {
        add(BottomAlertDialogItemItem("Unblock", {
            confirmListener?.onConfirm()
            dialog?.dismiss()
        }))
        add(BottomAlertDialogItemItem("Cancel", {
            dialog?.dismiss()
        }))
    }

    /**
     * Property initializers run before this block, so itemsSection already exists here and
     * replaces whatever the base adapter held.
     */
    init {
        adapter.clear()
        adapter.add(itemsSection)
    }

}
