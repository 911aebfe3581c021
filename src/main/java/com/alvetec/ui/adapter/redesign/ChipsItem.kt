/*
 * Renders a list of strings as chips and lets callers add or remove chips after binding. The items
 * list holds the state; bind rebuilds every chip from it. Between bind and unbind the item keeps
 * the current binding, so addItem and removeItem change the visible chips at once, while after
 * unbind they change only the list.
 */
package com.alvetec.ui.adapter.redesign

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.alvetec.R
import com.alvetec.databinding.IChipsBinding
import com.alvetec.databinding.IChipsChipBinding
import com.alvetec.databinding.IChipsChipRemovableBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * items takes part in equals and hashCode, so both change as addItem and removeItem mutate it.
 */
data class ChipsItem(
    val items: MutableList<String>,
    val removable: Boolean,
    val onRemoveClick: ((String) -> Unit)? = null,
) : BindableItem<IChipsBinding>() {

    /**
     * Non-null only while bound; it links the public mutators to the live views.
     */
    private var binding: IChipsBinding? = null

    override fun bind(viewBinding: IChipsBinding, position: Int) = with(viewBinding) {
        this@ChipsItem.binding = this
        root.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        items.forEach { item -> addChip(item, this, inflater) }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IChipsBinding>) {
        // Cleared so later mutations don't touch a view that may now belong to another item.
        binding = null
        super.unbind(viewHolder)
    }

    private fun addChip(text: String, viewBinding: IChipsBinding, inflater: LayoutInflater) {
        val chip: Chip = when {
            removable -> {
                val chipBinding = IChipsChipRemovableBinding.inflate(inflater, viewBinding.root, false)
                // The callback only receives the text; neither the chip nor the list entry is
                // removed here.
                chipBinding.root.setOnCloseIconClickListener { onRemoveClick?.invoke(text) }
                chipBinding.root
            }
            else -> {
                val chipBinding = IChipsChipBinding.inflate(inflater, viewBinding.root, false)
                chipBinding.root
            }
        }
        chip.text = text
        chip.isCheckable = false
        viewBinding.root.addView(chip)
    }

    /**
     * Only the first chip whose text matches is removed, which mirrors MutableList.remove dropping
     * only the first equal string.
     */
    private fun removeChip(text: String, viewBinding: IChipsBinding) {
        viewBinding.root.children
            .firstOrNull { it is Chip && it.text == text }
            ?.let { viewBinding.root.removeView(it) }
    }

    override fun getLayout(): Int = R.layout.i_chips

    override fun initializeViewBinding(view: View) = IChipsBinding.bind(view)

    fun addItem(text: String) {
        // While unbound only items is updated; the chip shows on the next bind.
        items.add(text)
        binding?.let { viewBinding ->
            val inflater = LayoutInflater.from(viewBinding.root.context)
            addChip(text, viewBinding, inflater)
        }
    }

    fun removeItem(text: String) {
        items.remove(text)
        binding?.let { viewBinding ->
            removeChip(text, viewBinding)
        }
    }
}
