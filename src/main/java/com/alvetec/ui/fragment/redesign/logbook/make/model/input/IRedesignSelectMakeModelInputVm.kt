/*
 * Declares the actions of the manual model-name screen: setup from navigation arguments, a return
 * to list selection, and proceeding with a typed model name.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.input

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignSelectMakeModelInputVm : IBaseMvvmViewModel {
    fun init(vehicleType: VehicleType, make: HandbookMake?, modelResultCode: String?,generationResultCode: String?)
    fun onSelectFromListClick()
    fun onProceedClick(modelName: String)
}
