package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.base.BaseItemStringIdResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only type, message and created_at must be non-null; context, boost_activation_id and cta default
 * to null. The JSON name "event_target" fills target.
 */
@JsonClass(generateAdapter = true)
data class InteractionResponse (
    override val id: String?,
    val type: String,
    val message: String,
    @Json(name = "sub_message")
    val subMessage: String?,
    val note: String?,
    val author: AuthorResponse?,
    val authors: List<AuthorResponse>?,
    @Json(name = "event_target")
    val target: InteractionTargetResponse?,
    @Json(name = "created_at")
    val createdAt: String,
    val context: InteractionContext? = null,
    @Json(name = "grouped_ids")
    val groupedIds: List<Long>?,
    @Json(name = "boost_activation_id")
    val boostActivationId: Int? = null,
    val cta: InteractionCtaResponse? = null
) : BaseItemStringIdResponse
