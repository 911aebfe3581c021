package com.alvetec.data.data.model.response.common

import com.alvetec.domain.domain.model.common.City

/**
 * A response without a region gives a City with a null region instead of failing.
 */
fun CityResponse.toCity() = City(
    id = id,
    name = name,
    region = region?.toRegion()
)
