/*
 * Models one interaction entry as decoded from JSON and maps it to the domain Interaction. The
 * mapping falls back to other fields for the id and the author, and yields null when neither
 * source is available.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.base.BaseItemStringIdResponse
import com.alvetec.domain.domain.model.interactions.Interaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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

/**
 * Returns null when id is null and groupedIds is null or empty, or when author is null and authors
 * is null or empty; for example, a null id with groupedIds [42, 7] gives id "42".
 * secondMessageContext is the second of context.message's values, or null if there are fewer than
 * two, and missing context items become empty lists.
 */
fun InteractionResponse.toInteraction(): Interaction? {
    return Interaction(
        id = this.id ?: (this.groupedIds?.firstOrNull()?.toString() ?: return null),
        type = this.type,
        message = this.message,
        subMessage = this.subMessage,
        note = this.note,
        author = (this.author ?: this.authors?.firstOrNull() ?: return null).toAuthor(),
        target = this.target?.toInteractionTarget(),
        createdAt = this.createdAt,
        secondMessageContext = this.context?.message?.values?.toList()?.getOrNull(1),
        boostActivationIdRaw = this.boostActivationId,
        ctaBoostActivationIdRaw = this.cta?.boostActivationId,
        eventContextItems = this.context?.event?.values?.toList() ?: listOf(),
        messageContextItems = this.context?.message?.values?.toList() ?: listOf(),
    )
}
