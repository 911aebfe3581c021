/*
 * Declares the view model contract for a make-model selection screen: one-time setup from
 * navigation arguments, plus handlers for search text and a click on a separate option.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectMakeModelVm : IBaseGroupieViewModel {
    fun onQueryEdited(newQuery: String)
    fun onOtherClick()
    /**
     * Both result codes are nullable; the fragment passes them straight through from its
     * navigation arguments.
     */
    fun init(
        vehicleType: VehicleType,
        make: HandbookMake,
        modelResultCode: String?,
        generationResultCode: String?
    )
}
