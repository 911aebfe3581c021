/*
 * Declares the contract for the trim detail view model, whose init receives the vehicle title and
 * the trim the screen is built from.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.trim

import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IExploreTrimDetailVm : IBaseGroupieViewModel {

    fun init(vehicleTitle: String, trim: CatalogTrim)
}
