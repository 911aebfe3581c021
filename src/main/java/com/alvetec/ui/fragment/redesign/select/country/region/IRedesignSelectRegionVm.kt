/*
 * Declares the view model contract for a searchable list of regions within one country.
 */
package com.alvetec.ui.fragment.redesign.select.country.region

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectRegionVm : IBaseGroupieViewModel {

    /**
     * Receives the navigation arguments; the fragment calls it before any query arrives.
     */
    fun init(resultCode: String, countryId: Int, title: String)

    /**
     * Вызывается при изменении поискового запроса.
     */
    fun onQueryEdited(newQuery: String)

}
