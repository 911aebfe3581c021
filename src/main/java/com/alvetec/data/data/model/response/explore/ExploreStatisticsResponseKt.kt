/*
 * Copies the three counts from the response model into the domain ExplorePlatformStatistics one to
 * one, without change or check.
 */
package com.alvetec.data.data.model.response.explore

import com.alvetec.domain.domain.model.explore.ExplorePlatformStatistics

fun ExploreStatisticsResponse.toExplorePlatformStatistics(): ExplorePlatformStatistics {
    return ExplorePlatformStatistics(
        totalLogbooks = this.totalLogbooks,
        totalMakes = this.totalMakes,
        totalCountries = this.totalCountries
    )
}
