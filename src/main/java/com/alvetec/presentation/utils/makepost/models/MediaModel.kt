/*
 * Sealed base that holds the url, type and size shared by every media subclass, so a when over it
 * can be exhaustive.
 */
package com.alvetec.presentation.utils.makepost.models

import com.alvetec.domain.domain.model.media.MediaType

sealed class MediaModel(val url: String, val type: MediaType, val size: Long)
