/*
 * Bottom alert dialog whose layout holds a RecyclerView with the id rvItems. Once the content view
 * is set, a Groupie adapter is attached to it, so subclasses only have to fill the adapter.
 */
package com.alvetec.ui.dialog

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.R
import com.xwray.groupie.GroupieAdapter

open class BaseGroupieBottomSheetAlertDialog : BaseBottomSheetAlertDialog(
    R.layout.d_base_groupie_bottom_alert
) {


    protected val adapter = GroupieAdapter()

    override fun onContentViewSet(dialog: Dialog) {
        super.onContentViewSet(dialog)
        val recycler = dialog.findViewById<RecyclerView>(R.id.rvItems)
        recycler.adapter = adapter
    }
}
