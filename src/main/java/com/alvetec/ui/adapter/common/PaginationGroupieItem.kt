/*
 * Groupie row that inflates the pagination layout and binds nothing. initializeViewBinding wraps
 * the inflated view, and bind leaves the layout exactly as inflated each time it is reused.
 */
package com.alvetec.ui.adapter.common

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPaginationBinding
import com.xwray.groupie.viewbinding.BindableItem

class PaginationGroupieItem : BindableItem<ItemPaginationBinding>() {

    override fun initializeViewBinding(view: View): ItemPaginationBinding {
        return ItemPaginationBinding.bind(view)
    }

    override fun bind(viewHolder: ItemPaginationBinding, position: Int) {
        //nothing to do
    }

    override fun getLayout(): Int = R.layout.item_pagination
}
