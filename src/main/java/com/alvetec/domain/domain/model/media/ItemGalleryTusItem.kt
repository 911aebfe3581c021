/*
 * Wraps a non-null list of media items as one serializable value.
 */
package com.alvetec.domain.domain.model.media

import java.io.Serializable

data class ItemGalleryTusItem(
  val media: List<TusMedia>
) : Serializable
