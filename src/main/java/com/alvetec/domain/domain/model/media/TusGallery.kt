/*
 * Wraps a list of possibly null media items, parcelable through Parcelize and also
 * Java-serializable.
 */
package com.alvetec.domain.domain.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class TusGallery(
  val data: List<TusMedia?>
) : Parcelable, Serializable
