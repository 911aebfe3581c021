/*
 * View model contract for entering a generation name by hand: init takes the navigation arguments
 * before the screen can call either click handler.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignSelectMakeModelGenerationInputVm : IBaseMvvmViewModel {
    fun onSelectFromListClick()
    fun onProceedClick(modelName: String)
    fun init(generation: HandbookGeneration?, generationResultCode: String)

}
