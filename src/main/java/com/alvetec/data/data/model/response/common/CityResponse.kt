package com.alvetec.data.data.model.response.common

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.JsonClass

/**
 * region may be absent or null, while id and name are required.
 */
@JsonClass(generateAdapter = true)
data class CityResponse(
        override val id: Int,
        val name: String,
        val region: RegionResponse?
) : BaseItemResponse
