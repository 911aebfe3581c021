/*
 * Contract for the list-selection screen's view model, initialised with a title, a result code and
 * the options.
 */
package com.alvetec.ui.fragment.redesign.input.select

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IInputSelectItemVm : IBaseGroupieViewModel {
    fun init(title: String, resCode: String, items: List<InputSelectItem>)
}
