/*
 * Renders an error row as a Groupie item, showing a message and a refresh button. Each bind sets
 * the text and connects the button to refreshCallback.
 */
package com.alvetec.ui.adapter.errors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemErrorBinding
import com.xwray.groupie.viewbinding.BindableItem

class ErrorItem(
    val errorMessage: String,
    val refreshCallback: () -> Unit
) : BindableItem<ItemErrorBinding>() {
    override fun initializeViewBinding(view: View) = ItemErrorBinding.bind(view)

    override fun getLayout() = R.layout.item_error

    override fun bind(viewHolder: ItemErrorBinding, position: Int) {
        viewHolder.tvErrorMsg.text = errorMessage
        // The listener is replaced on each bind, so a reused view calls only the current item's
        // callback.
        viewHolder.btnRefresh.setOnClickListener {
            refreshCallback()
        }
    }
}
