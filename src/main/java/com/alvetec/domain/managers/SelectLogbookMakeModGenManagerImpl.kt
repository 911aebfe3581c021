/*
 * Keeps the current make, model and generation in plain mutable fields and publishes them together
 * only when a generation is picked. init and the make and model selectors just overwrite fields.
 * onGenerationSelect stores the generation and emits all three as one LogbookMakeModelGenData to
 * selectedFlow collectors.
 */
package com.alvetec.domain.managers

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.models.LogbookMakeModelGenData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SelectLogbookMakeModGenManagerImpl : SelectLogbookMakeModGenManager {
    private var make: HandbookMake? = null
    private var model: HandbookModel? = null
    private var generation: HandbookGeneration? = null
    /**
     * Built with no replay or extra buffer, so an emit with no collector is lost, and with
     * collectors it suspends until each one has received the value.
     */
    private val selectedDataFlow = MutableSharedFlow<LogbookMakeModelGenData>()
    override val selectedFlow: Flow<LogbookMakeModelGenData>
        get() = selectedDataFlow

    override fun init(make: HandbookMake?, model: HandbookModel?, generation: HandbookGeneration?) {
        this.make = make
        this.model = model
        this.generation = generation
    }

    /**
     * Changing the make clears neither model nor generation, so the old model stays paired with
     * the new make until it is replaced.
     */
    override fun onMakeSelect(make: HandbookMake) {
        this.make = make
    }

    override fun onModelSelect(model: HandbookModel) {
        this.model = model
    }

    override suspend fun onGenerationSelect(generation: HandbookGeneration) {
        this.generation = generation
        // make and model must already be set through init or the select calls, or !! throws
        // NullPointerException.

        selectedDataFlow.emit(LogbookMakeModelGenData(make!!, model!!, generation))
    }

}
