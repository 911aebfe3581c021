/*
 * View model contract: initialised with a result code, then sent each search query edit.
 */
package com.alvetec.ui.fragment.redesign.select.color

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectColorVm : IBaseGroupieViewModel {
    fun init(resultCode: String)
    fun onQueryEdited(newQuery: String)
}
