/*
 * Groupie list row that shows a single section title in the interactions list. Binding copies the
 * title into the header layout's text view. The id is taken from the title text.
 */
package com.alvetec.ui.adapter.interactions

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemInteractionHeaderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Header row in the interactions list.
 */
data class InteractionHeaderItem(
    val title: String,
) : BindableItem<ItemInteractionHeaderBinding>()
{
    /**
     * Two headers with the same title get the same id.
     */
    val id = title

    override fun bind(viewHolder: ItemInteractionHeaderBinding, position: Int) =
        with(viewHolder) {
            tvTitle.setText(title)
        }

    override fun getLayout() = R.layout.item_interaction_header

    override fun initializeViewBinding(view: View) = ItemInteractionHeaderBinding.bind(view)

    /**
     * Content comparison is left to the base Item.
     */
    override fun hasSameContentAs(other: Item<*>) = super.hasSameContentAs(other)
}
