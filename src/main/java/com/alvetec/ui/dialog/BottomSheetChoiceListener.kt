/*
 * Receives the item whose row was tapped, before the dialog is dismissed.
 */
package com.alvetec.ui.dialog

interface BottomSheetChoiceListener {
  fun onChoice(choice: BottomSheetChoiceItem)
}
