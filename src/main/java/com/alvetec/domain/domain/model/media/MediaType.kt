/*
 * Lists media kinds and flags which ones play as video; VIDEO and YOUTUBE are the only ones.
 */
package com.alvetec.domain.domain.model.media

enum class MediaType(val isVideo: Boolean) {
  UNKNOWN(false),
  VIDEO(true),
  IMAGE(false),
  YOUTUBE(true);
}

/**
 * Only the exact lowercase "video" and "image" match; "youtube" or "Video" yields null.
 */
fun String.toMediaType(): MediaType? {
  return when {
    this == "video" -> MediaType.VIDEO
    this == "image" -> MediaType.IMAGE
    else -> null
  }
}
