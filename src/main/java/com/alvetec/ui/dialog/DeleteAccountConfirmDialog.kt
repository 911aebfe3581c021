/*
 * Confirmation bottom sheet with a title header and one negatively coloured delete row. Tapping
 * the row notifies confirmListener, if set, and then dismisses the dialog.
 */
package com.alvetec.ui.dialog

import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogHeaderItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogItemItem
import com.xwray.groupie.Section

class DeleteAccountConfirmDialog(title: String): BaseGroupieBottomSheetAlertDialog() {

  /**
   * Set after construction; when left null, tapping delete only dismisses the dialog.
   */
  var confirmListener: BottomSheetConfirmListener? = null

  val itemsSection = Section(BottomAlertDialogHeaderItem(title)).apply {
    add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
    add(
      BottomAlertDialogItemItem("Delete profile", {
        confirmListener?.onConfirm()
        dialog?.dismiss()
      }, R.color.colorTextNegative)
    )
    add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
  }

  init {
    adapter.run {
      clear()
      add(itemsSection)
    }
  }
}
