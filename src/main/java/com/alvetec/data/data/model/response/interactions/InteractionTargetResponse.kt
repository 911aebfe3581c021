/*
 * Holds the event_target object of an interaction as parsed from JSON and maps it to the domain
 * InteractionTarget.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.domain.domain.model.interactions.InteractionTarget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionTargetResponse(
    val slug: String?,
    val id: Long?,
    @Json(name = "target_link")
    val link: String?,
    val media: TusMediaItemData?,
)

/**
 * Copies the fields one-to-one; media is converted only when present, so a null media stays null.
 */
fun InteractionTargetResponse.toInteractionTarget(): InteractionTarget {
    return InteractionTarget(
        slug = this.slug,
        id = this.id,
        link = this.link,
        media = this.media?.toTusMedia(),
    )
}
