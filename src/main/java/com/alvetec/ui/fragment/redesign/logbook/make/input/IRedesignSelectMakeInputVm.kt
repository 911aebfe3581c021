/*
 * Contract between the make-name input screen and its view model. The screen passes its navigation
 * arguments once through init, then reports proceed clicks with the typed name and clicks on the
 * list-selection link.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.input

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignSelectMakeInputVm : IBaseMvvmViewModel {

    fun onSelectFromListClick()
    fun init(
        vehicleType: VehicleType,
        make: HandbookMake?,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    )

    fun onProceedClick(modelName: String)
}
