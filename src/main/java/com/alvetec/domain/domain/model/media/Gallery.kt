/*
 * Pairs a media list with an audio list; either may be null.
 */
package com.alvetec.domain.domain.model.media

import java.io.Serializable

data class Gallery (
	val media: List<TusMedia>?,
	val audios: List<Audio>?
) : Serializable
