/*
 * Network form of a city with an optional region, plus its conversion to the domain City, in which
 * a null region stays null instead of being converted.
 */
package com.alvetec.data.data.model.response.common

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.alvetec.domain.domain.model.common.City
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityResponse(
        override val id: Int,
        val name: String,
        val region: RegionResponse?
) : BaseItemResponse

fun CityResponse.toCity() = City(
    id = id,
    name = name,
    region = region?.toRegion()
)
