/*
 * Immutable data holder describing the poster of an interaction, with value-based equality.
 */
package com.alvetec.domain.domain.model.interactions

import com.alvetec.domain.domain.model.media.TusMedia

data class InteractionPoster(
    val id: Int,
    val type: String,
    val name: String,
    val picture: TusMedia,
    val isSubscribe: Boolean,
    val slug: String
)
