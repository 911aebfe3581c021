/*
 * Shows a plain Dialog as a bottom-anchored sheet built from a layout id. Subclasses can hook in
 * after the content view is set and again after show(). The window is then made full-width and
 * content-high, given a transparent background, a slide animation and bottom gravity.
 */
package com.alvetec.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.alvetec.R

open class BaseBottomSheetAlertDialog(
    private val layoutId: Int
) {

    protected var dialog: Dialog? = null
        private set

    fun show(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        // The hooks get the dialog as a parameter because the dialog field is assigned only at the
        // end of show(), so it is still null or the previous dialog while they run.
        onContentViewSet(dialog)
        dialog.show()
        onShow(dialog)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.attributes?.windowAnimations = R.style.BottomSheetAlertDialogAnimation
        dialog.window?.setGravity(Gravity.BOTTOM)
        this.dialog = dialog
        return dialog
    }

    protected open fun onContentViewSet(dialog: Dialog) {}
    protected open fun onShow(dialog: Dialog) {}

}
