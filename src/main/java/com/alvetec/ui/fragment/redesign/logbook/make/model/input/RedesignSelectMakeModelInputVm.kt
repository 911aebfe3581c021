/*
 * Stores the screen's navigation arguments and, on Proceed, turns the typed name into a model,
 * reports it to the shared selection manager and navigates on. init must run before
 * onProceedClick, because the vehicle type is force-unwrapped there.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.input

import androidx.lifecycle.viewModelScope

import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignSelectMakeModelInputVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val repository: AuthorRepository,
    private val eventBus: SingleEventBus,
    private val makeModeGenManager: SelectLogbookMakeModGenManager

) : BaseMvvmViewModel(), IRedesignSelectMakeModelInputVm {
    /**
     * Set only by init; null until it runs.
     */
    var vehicleType: VehicleType? = null
    var make: HandbookMake? = null
    var modelResultCode: String? = null
    var generationResultCode: String? = null

    init {
        viewModelScope.launch {
            makeModeGenManager.selectedFlow.collectLatest {
                Unit

            }
        }
    }

    override fun init(vehicleType: VehicleType, make: HandbookMake?, modelResultCode: String?,generationResultCode: String?) {
        this.vehicleType = vehicleType
        this.make = make
        this.modelResultCode = modelResultCode
        this.generationResultCode = generationResultCode
    }

    override fun onSelectFromListClick() {
        appNavigator.back()
    }

    /**
     * Does nothing when no model result code was passed. Otherwise the manager receives the model
     * first. The screen then moves to generation input when a generation result code exists, or
     * goes back when it does not.
     */
    override fun onProceedClick(modelName: String) {
        if (modelResultCode != null) {
            // Built from the typed name with the make and vehicle type saved by init.
            val model = HandbookModel(
                modelName, "", make, vehicleType!!,
                null, true
            )
            makeModeGenManager.onModelSelect(model)
            if (generationResultCode != null) {

                // The stored generation result code only chooses this branch; the next screen is
                // given a fixed code.
                appNavigator.toSelectLogbookMakeModelGenerationInput(
                    model,null,
                    generationResultCode = "RedesignSelectMakeModelInputVm_toSelectLogbookMakeModelGenerationInput"
                )
            }else{
                appNavigator.back()
            }
        }

    }
}
