/*
 * Declares the calls the selection screen makes into its view model: seeding it with generations
 * and a result code, passing search text, and two option taps.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignSelectMakeModelGenerationVm : IBaseGroupieViewModel {
    fun init(generations: List<HandbookGeneration>, generationResultCode: String?)
    fun onQueryEdited(newQuery: String)
    fun onOtherClick()
    fun onDontKnowClick()
}
