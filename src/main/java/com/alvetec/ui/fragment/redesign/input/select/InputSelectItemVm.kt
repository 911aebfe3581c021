/*
 * Builds the rows of the selection list and reports the chosen option back to the previous screen.
 * init publishes the title and replaces the whole section with one selectable row per option.
 * Picking a row sends that option under the caller's result code and then closes the screen.
 */
package com.alvetec.ui.fragment.redesign.input.select

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerSelectableItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources

import kotlinx.coroutines.launch

class InputSelectItemVm(private val appNavigator: AppNavigator, private val appResources: AppResources) :
    BaseGroupieViewModel(),
    IInputSelectItemVm {

    override fun init(title: String, resCode: String, items: List<InputSelectItem>) {
        viewModelScope.launch { titleFlow.emit(title) }

        screenSection.replaceAll(items.mapIndexed { index, inputItem ->
            val group = listOf(
                TextBodyWithDividerSelectableItem(inputItem.name, inputItem, inputItem.isSelected) { selectedItem, isSelected ->
                    if (isSelected) {
                        // Only a selection sends a result; deselecting a row does nothing.
                        onItemSelected(resCode, inputItem)
                    }
                }
            )
            //Добавление разделителя для всех элементов (кроме последнего)
            if (index < items.size - 1) {
                // plus returns a new list that becomes this group, so three options give five
                // rows: item, divider, item, divider, item.
                group.plus(DividerItem(R.dimen.zero, R.dimen.redesign_default_margin))
            } else { group }
        }.flatten())
    }

    private fun onItemSelected(resCode: String, inputItem: InputSelectItem) {
        appNavigator.sendResult(resCode, inputItem)
        appNavigator.back()
    }
}
