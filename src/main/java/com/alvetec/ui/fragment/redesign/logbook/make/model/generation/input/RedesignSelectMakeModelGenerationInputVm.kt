/*
 * Holds the navigation arguments for the manual generation entry screen and turns a typed name
 * into a generation result. init must run before onProceedClick, or onProceedClick does nothing.
 * The result goes to the selection manager inside viewModelScope, and the model selection flow is
 * closed afterwards.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input

import androidx.lifecycle.viewModelScope

import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator

import kotlinx.coroutines.launch

class RedesignSelectMakeModelGenerationInputVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val repository: AuthorRepository,
    private val eventBus: SingleEventBus,
    private val makeModeGenManager: SelectLogbookMakeModGenManager
) : BaseMvvmViewModel(), IRedesignSelectMakeModelGenerationInputVm {
    var generation: HandbookGeneration? = null
    var generationResultCode: String? = null


    override fun init(generation: HandbookGeneration?, generationResultCode: String) {
        this.generation = generation
        this.generationResultCode = generationResultCode
    }

    override fun onSelectFromListClick() {
        appNavigator.back()
    }

    override fun onProceedClick(modelName: String) {
        // A null code means init never ran, so nothing is submitted; this value serves only as the
        // guard.
        val generationResultCode = this.generationResultCode ?: return

        val result = HandbookGeneration(-1, modelName, null, true)

        viewModelScope.launch(snackBarErrorHandler) {
            // closeSelectModelFlow runs only if this call returns without throwing; a failure goes
            // to snackBarErrorHandler and the screen stays open.
            makeModeGenManager.onGenerationSelect(result)
            appNavigator.closeSelectModelFlow()
        }
    }
}
