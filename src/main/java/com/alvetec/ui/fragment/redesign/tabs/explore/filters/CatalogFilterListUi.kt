/*
 * Builds Groupie rows for a single-choice filter list and later refreshes their selection marks in
 * place. buildSelectableRows emits one selectable item per element, with a divider between
 * neighbours. The initial check uses isSameItem. updateSelectionInSection instead compares each
 * item's payload with the new selection using ==, so both paths need values that compare
 * consistently.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerSelectableItem
import com.xwray.groupie.Group

object CatalogFilterListUi {

    fun <T> buildSelectableRows(
        items: List<T>,
        selected: T?,
        displayName: (T) -> String,
        isSameItem: (T, T?) -> Boolean,
        onToggle: (T, Boolean) -> Unit,
    ): List<Group> = items
        .flatMapIndexed { index, item ->
            val showBottomDivider = index < items.lastIndex
            buildList<Group> {
                add(
                    TextBodyWithDividerSelectableItem(
                        displayName(item),
                        item,
                        isSameItem(item, selected),
                    ) { _, isSelected -> onToggle(item, isSelected) },
                )
                if (showBottomDivider) {
                    add(DividerItem(R.dimen.zero, R.dimen.redesign_default_margin))
                }
            }
        }

    fun updateSelectionInSection(groups: List<Group>, selected: Any?) {
        groups.forEach { group ->
            if (group is TextBodyWithDividerSelectableItem) {
                group.isSelected = group.payload == selected
                // Every selectable item is notified, even when its flag did not change. This lets
                // the adapter rebind the row.
                group.notifyChanged()
            }
        }
    }
}
