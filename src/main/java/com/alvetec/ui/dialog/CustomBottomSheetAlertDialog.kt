/*
 * Bottom-sheet dialog that shows whatever Groupie groups it is given, in order.
 */
package com.alvetec.ui.dialog

import com.xwray.groupie.Group

class CustomBottomSheetAlertDialog(val items: List<Group>) : BaseGroupieBottomSheetAlertDialog() {

  init {
    adapter.replaceAll(items)
  }
}
