/*
 * Builds a bottom-sheet list of choices as a single Groupie section and shows it through the base
 * dialog's adapter. The section is filled once, at construction, from the title, subtitle and
 * choices. Tapping a row reports that choice to the listener and then dismisses the dialog. Once
 * the content view is set, any dismissal runs the optional onDismiss callback.
 */
package com.alvetec.ui.dialog

import android.app.Dialog

import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogHeaderItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogSubTitleItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.xwray.groupie.Section

class BottomSheetChoiceDialog(
  val title: String?,
  val subTitle: String?,
  val choices: List<BottomSheetChoiceItem>,
  val listener: BottomSheetChoiceListener,
  val addDivider: Boolean = false,
  val addDaragger: Boolean = false,
  val onDismiss: (() -> Unit)? = null
) : BaseGroupieBottomSheetAlertDialog() {

  /**
   * Declared before the init block, so it is already built when init adds it to the adapter.
   */
  val itemsSection = Section().apply {
    if(addDaragger) {
      setHeader(BottomSheetDialogHeaderDragger(true))
    } else {
      setHeader(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }
    title?.let {
      if (!addDaragger) setHeader(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
      add(BottomAlertDialogHeaderItem(it))
    }
    subTitle?.let {
      if (title != null) {
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
      }
      add(BottomAlertDialogSubTitleItem(it))
    }
    // One spacer closes the heading block, but only if a title or subtitle was shown.
    if (title != null || subTitle != null) add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

    choices.forEachIndexed { index, item ->
      add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
      add(BottomAlertDialogChoiceItem(item) {
        listener.onChoice(item)
        dialog?.dismiss()
      })
      // Separators go only between rows, so three choices get two separators.
      if (index < choices.size - 1) {
        if(addDivider) {
          add(
            DividerItem(
            R.dimen.redesign_default_margin_2_4,
            R.dimen.redesign_default_margin)
          )
        } else {
          add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        }
      }
    }
    setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
  }

  init {
    adapter.run {
      clear()
      add(itemsSection)
    }
  }

  override fun onContentViewSet(dialog: Dialog) {
    super.onContentViewSet(dialog)
    // Runs on every dismissal, including the one that follows a tapped choice.
    dialog.setOnDismissListener {
      onDismiss?.invoke()
    }

  }
}
