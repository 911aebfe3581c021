/*
 * All four fields are nullable, so callers must handle each one being absent.
 */
package com.alvetec.domain.domain.model.interactions

import com.alvetec.domain.domain.model.media.TusMedia

data class InteractionTarget(
    val slug: String?,
    val id: Long?,
    val link: String?,
    val media: TusMedia?,
)
