/*
 * Pairs a boost activation with its key results and optional post interactions.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostResults(
    val boost: BoostActivation,
    val keyResults: BoostKeyResults,
    val postInteractions: BoostPostInteractions?
)
