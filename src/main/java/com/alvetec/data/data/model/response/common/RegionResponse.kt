/*
 * Holds one region parsed by Moshi's generated adapter, and toRegion copies its id and name into
 * the domain Region.
 */
package com.alvetec.data.data.model.response.common

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.alvetec.domain.domain.model.common.Region
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionResponse(
    override val id: Int,
    val name: String
) : BaseItemResponse

fun RegionResponse.toRegion() = Region(
    id = id,
    name = name
)
