/*
 * Called by DeleteAccountConfirmDialog when its delete row is tapped.
 */
package com.alvetec.ui.dialog

interface BottomSheetConfirmListener {
  fun onConfirm()
}
