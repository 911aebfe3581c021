/*
 * Inflates the layout into a Material BottomSheetDialog and passes both the dialog and the
 * inflated root to the subclass hook before showing. It keeps the dialog so subclasses can dismiss
 * it later.
 */
package com.alvetec.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseBottomSheetDialog2(
    private val layoutId: Int
) {
    protected var dialog: BottomSheetDialog? = null
        private set

    fun show(
        context: Context,
    ): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        // With a null parent, the root's layout_* attributes in the XML are not applied.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.setContentView(view)
        onContentViewSet(dialog, view)
        dialog.show()
        this.dialog = dialog
        return dialog
    }

    protected open fun onContentViewSet(dialog: BottomSheetDialog, view: View) {}

    /**
     * Does nothing until show() has run, since the stored dialog is null before then.
     */
    protected fun dismiss() {
        dialog?.dismiss()
    }

}
