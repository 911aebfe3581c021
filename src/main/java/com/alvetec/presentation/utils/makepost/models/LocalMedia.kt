/*
 * Media model with an optional configuration string besides url, type and size; it defaults to
 * null.
 */
package com.alvetec.presentation.utils.makepost.models

import com.alvetec.domain.domain.model.media.MediaType

class LocalMedia(url: String, type: MediaType, size: Long, val configuration: String? = null) :
    MediaModel(url, type, size)
