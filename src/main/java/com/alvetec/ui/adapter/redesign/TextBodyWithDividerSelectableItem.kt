/*
 * Shows text above a divider with a check mark that toggles on each tap, keeping the state in
 * isSelected and passing every change to onSelectedChange.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.core.view.isInvisible
import com.alvetec.R
import com.alvetec.databinding.ITextWithDividerSelectableBinding
import com.xwray.groupie.viewbinding.BindableItem

data class TextBodyWithDividerSelectableItem(
    val text: String,
    val payload: Any?,
    var isSelected: Boolean,
    val onSelectedChange: (selectableItem: TextBodyWithDividerSelectableItem, newValue: Boolean) -> Unit
) : BindableItem<ITextWithDividerSelectableBinding>() {

    override fun getLayout(): Int = R.layout.i_text_with_divider_selectable

    override fun bind(viewBinding: ITextWithDividerSelectableBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            // The flag is flipped and the mark redrawn before the callback, so the callback
            // receives the new value and the view is already updated without a rebind.
            isSelected = !isSelected
            showSelected(viewBinding)
            onSelectedChange(this, isSelected)
        }
        viewBinding.text.text = text
        // Applied on every bind so a recycled view shows this item's state rather than a previous
        // item's.
        showSelected(viewBinding)
    }

    private fun showSelected(viewBinding: ITextWithDividerSelectableBinding) {
        // Invisible rather than gone, so the mark's space stays reserved and the text does not
        // shift.
        viewBinding.ivIsSelected.isInvisible = !isSelected
    }

    override fun initializeViewBinding(view: View): ITextWithDividerSelectableBinding =
        ITextWithDividerSelectableBinding.bind(view)
}
