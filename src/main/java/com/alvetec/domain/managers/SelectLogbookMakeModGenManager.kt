/*
 * Declares how a make, model and generation are picked in turn and how the finished trio is
 * published on selectedFlow. Callers seed earlier choices with init and then report each pick.
 */
package com.alvetec.domain.managers

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.models.LogbookMakeModelGenData

import kotlinx.coroutines.flow.Flow

interface SelectLogbookMakeModGenManager {
    val selectedFlow: Flow<LogbookMakeModelGenData>

    fun init(make: HandbookMake?, model: HandbookModel?, generation: HandbookGeneration?)

    fun onMakeSelect(make: HandbookMake)
    fun onModelSelect(model: HandbookModel)
    /**
     * Suspends, unlike the other selections.
     */
    suspend fun onGenerationSelect(generation: HandbookGeneration)


}
