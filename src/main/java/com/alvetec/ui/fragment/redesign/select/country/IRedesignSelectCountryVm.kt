/*
 * Contract for a searchable country-selection list model, initialized with result codes before
 * use.
 */
package com.alvetec.ui.fragment.redesign.select.country

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectCountryVm : IBaseGroupieViewModel {
    fun init(
        resultCode: String,
        regionResultCode: String?
    )

    fun onQueryEdited(newQuery: String)
}
