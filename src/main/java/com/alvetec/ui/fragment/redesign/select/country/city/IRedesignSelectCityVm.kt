/*
 * Declares the view model the city picker drives: one setup call, then live query updates.
 */
package com.alvetec.ui.fragment.redesign.select.country.city

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectCityVm: IBaseGroupieViewModel {

    fun onQueryEdited(newQuery: String)

    fun init(resultCode: String, countryId: Int, title: String)

}
