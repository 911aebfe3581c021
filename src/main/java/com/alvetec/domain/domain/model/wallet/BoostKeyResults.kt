/*
 * Boost metric counts, each nullable so any metric may be absent.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostKeyResults(
    val totalReach: Int?,
    val views: Int?,
    val newFollowers: Int?,
    val interactions: Int?,
    val profileVisits: Int?
)
