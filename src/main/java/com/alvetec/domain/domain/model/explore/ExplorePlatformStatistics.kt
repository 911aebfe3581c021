package com.alvetec.domain.domain.model.explore

/**
 * Domain model for aggregated platform statistics.
 */
data class ExplorePlatformStatistics(
    val totalLogbooks: Int,
    val totalMakes: Int,
    val totalCountries: Int
)
