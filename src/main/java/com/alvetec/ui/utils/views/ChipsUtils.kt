/*
 * Fills a ChipGroup with checkable chips built from tabs and reports the tab the user picks, and
 * checks a chip by its label. Tabs are matched by chip text, so a check made through selectByLabel
 * also reaches the listener when the state changes.
 */
package com.alvetec.ui.utils.views

import android.util.Log
import android.view.LayoutInflater
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.alvetec.databinding.IInputChipItemBinding
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.ui.adapter.TabsItemTab

fun ChipGroup.setMotoChips(tabs: List<TabsItemTab>, listener:(TabsItemTab)->Unit) {
    removeAllViews()

    val inflater = LayoutInflater.from(context)


    for (i in tabs.indices) {
        val binding = IInputChipItemBinding.inflate(inflater, this, false);
        binding.root.apply {
            text = tabs[i].name
            isCheckable = true
            // The first chip starts checked before the listener below is attached, so this initial
            // choice is not reported.
            isChecked = i == 0
            addView(this)
        }
    }

    setOnCheckedStateChangeListener { group, checkedIds ->
        Log.d("APP_TAG", "initChips: setOnCheckedStateChangeListener checkedIds $checkedIds")

        // Only the first checked id counts; an empty set, as after unchecking, reports nothing.
        val selectedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
        val selectedLabel = group.children.firstOrNull { it.id == selectedId }
            ?.let { it as? Chip }
            ?.text
            ?.toString()
            ?: return@setOnCheckedStateChangeListener
        // Tabs are found by name, so with duplicate names the first one wins.
        val tabItem = tabs.firstOrNull { it.name == selectedLabel } ?: return@setOnCheckedStateChangeListener
        listener(tabItem)
    }
}

fun ChipGroup.selectChip(filterType: HandbookFilterType) {
    selectByLabel(filterType.label)
}

fun ChipGroup.selectByLabel(labelToSelect: String) {
    children
        .firstOrNull { child ->
            (child as? Chip)?.text == labelToSelect
        }
        ?.id
        ?.let { id ->
            check(id)
        }
}
