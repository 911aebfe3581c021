/*
 * Holds one boost story's text fields. The generated Moshi adapter fills it, and every property
 * defaults to null when its key is absent.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostStoryResponse(
    val id: Int? = null,
    val code: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val body: String? = null,
    val bullets: List<String>? = null,
    val footer: String? = null,
    val description: String? = null
)
