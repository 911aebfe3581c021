/*
 * Sealed Serializable base for author detail variants; Java serialization skips this class's
 * @Transient slug and picture fields.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.PosterType

import java.io.Serializable

sealed class AuthorDetails(
    val type: PosterType,
    @Transient open val slug: String,
    @Transient open val picture: TusMedia?

) : Serializable
