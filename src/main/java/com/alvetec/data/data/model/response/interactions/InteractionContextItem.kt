/*
 * One context entry: a required numeric id plus optional type, name, slug and url strings.
 */
package com.alvetec.data.data.model.response.interactions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionContextItem(
    val id: Long,
    val type: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val url: String? = null
)
