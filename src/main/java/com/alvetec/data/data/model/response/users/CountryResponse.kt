/*
 * One country entry from JSON; id satisfies BaseItemResponse, and title and code are required
 * strings.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryResponse(
    override val id: Int,
    val title: String,
    val code: String
) : BaseItemResponse
