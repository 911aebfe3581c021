/*
 * Renders a row of checkable chips built from chips, keeps selectedChip matching the checked chip,
 * and reports picks made in the view through onChipSelected. Each bind rebuilds every chip from
 * scratch. updateSelectedChip changes the selection from code and calls notifyChanged so the
 * adapter rebinds.
 */
package com.alvetec.ui.adapter.redesign

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.alvetec.R
import com.alvetec.databinding.IInputChipItemBinding
import com.alvetec.databinding.ISelectableChipsBinding
import com.xwray.groupie.viewbinding.BindableItem

data class SelectableChipsItem(
    val chips: List<String>,
    var selectedChip: String,
    val onChipSelected: (String) -> Unit,
    private val fillSpan: Boolean = false
) : BindableItem<ISelectableChipsBinding>() {

    override fun getLayout(): Int = R.layout.i_selectable_chips

    override fun bind(viewBinding: ISelectableChipsBinding, position: Int) {
        val chipGroup = viewBinding.chipsGroup
        // The listener is detached first, so removing old chips and programmatically checking new
        // ones cannot reach onChipSelected.
        chipGroup.setOnCheckedStateChangeListener(null)
        chipGroup.removeAllViews()

        // Fall back to the first chip when the current selection is not one of the chips
        val normalizedSelection = when {
            selectedChip in chips -> selectedChip
            else -> chips.firstOrNull().orEmpty()
        }
        // With chips ["A","B"] and selectedChip "C", selectedChip becomes "A" without calling
        // onChipSelected; with no chips it stays unchanged.
        if (normalizedSelection.isNotEmpty() && normalizedSelection != selectedChip) {
            selectedChip = normalizedSelection
        }

        val inflater = LayoutInflater.from(chipGroup.context)
        chips.forEach { chipText ->
            val chipBinding = IInputChipItemBinding.inflate(inflater, chipGroup, false)
            val chip = chipBinding.root
            chip.text = chipText
            chip.isCheckable = true
            // The tag keeps the label so the listener can map a checked view id back to its text.
            chip.tag = chipText
            chip.isChecked = chipText == selectedChip
            chipGroup.addView(chip)
        }

        chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val checkedChipId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val checkedChip = group.children
                .firstOrNull { child -> child.id == checkedChipId } as? Chip
            val chipText = checkedChip?.tag as? String ?: return@setOnCheckedStateChangeListener
            // Re-reporting the current selection is skipped, so onChipSelected fires only on an
            // actual change.
            if (chipText == selectedChip) return@setOnCheckedStateChangeListener
            selectedChip = chipText
            onChipSelected(chipText)
        }
    }

    override fun initializeViewBinding(view: View): ISelectableChipsBinding =
        ISelectableChipsBinding.bind(view)

    /**
     * With fillSpan the item takes the full grid row, otherwise one span.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int =
        if (fillSpan) spanCount else 1

    /**
     * Labels not in chips and unchanged labels are ignored; the rebind redraws the checked chip
     * while the listener is detached, so onChipSelected is not called.
     */
    fun updateSelectedChip(label: String) {
        if (label !in chips || label == selectedChip) return
        selectedChip = label
        notifyChanged()
    }
}
