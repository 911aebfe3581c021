/*
 * Stores the navigation arguments passed to init and, on proceed, turns the typed name into a
 * HandbookMake that it hands to the selection manager. It then either opens the model input screen
 * or navigates back, depending on whether a model result code was supplied. init has to run before
 * onProceedClick, because the proceed path reads the stored fields and force-unwraps vehicleType.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.input

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignSelectMakeInputVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val repository: AuthorRepository,
    private val eventBus: SingleEventBus,
    private val makeModeGenManager: SelectLogbookMakeModGenManager
) :
    BaseMvvmViewModel(), IRedesignSelectMakeInputVm {

    /**
     * Filled by init from the navigation arguments, and all of them stay null until init runs.
     */
    var vehicleType: VehicleType? = null
    var make: HandbookMake? = null
    var makeResultCode: String? = null
    var modelResultCode: String? = null
    var generationResultCode: String? = null

    init {
        viewModelScope.launch {
            makeModeGenManager.selectedFlow.collectLatest {

            }
        }
    }

    override fun init(
        vehicleType: VehicleType,
        make: HandbookMake?,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        this.vehicleType = vehicleType
        this.make = make
        this.makeResultCode = makeResultCode
        this.modelResultCode = modelResultCode
        this.generationResultCode = generationResultCode
        Log.d(
            "APP_TAG",
            "RedesignSelectMakeInputVm init: makeResultCode $makeResultCode modelResultCode $modelResultCode generationResultCode $generationResultCode vehicleType $vehicleType make $make"
        )
    }

    override fun onSelectFromListClick() {
        appNavigator.back()
    }

    override fun onProceedClick(modelName: String) {
        // Does nothing while makeResultCode is null, which happens only before init has stored it,
        // since init takes it as a non-null String.
        makeResultCode?.let {
            val make = HandbookMake(modelName, "", null, true)
            // The make is handed to the manager in both branches, before either navigation step.
            makeModeGenManager.onMakeSelect(make)
            // With a model result code, the flow continues to model input with the new make;
            // without one, the screen returns. The vehicleType!! below throws if init was never
            // called.
            if (modelResultCode != null) {
                appNavigator.toSelectLogbookMakeModelInput(
                    vehicleType!!,
                    make,
                    null,
                    "RedesignSelectMakeInputVm_modelResultCode",
                    generationResultCode
                )
            } else {
                appNavigator.back()
            }
        }
    }
}
