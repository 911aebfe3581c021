/*
 * Models one media item as exactly one of five states, each keeping the same uuid alongside
 * state-specific data: the local media, a percent value, a TusMedia, an mxcUrl, or the Throwable
 * behind a failure.
 */
package com.alvetec.domain

import com.alvetec.domain.domain.model.media.TusMedia
import java.util.UUID

sealed interface MediaWithState {
    /**
     * Declared on the interface so any state can be keyed by uuid without first checking which
     * subtype it is.
     */
    val uuid: UUID

    data class Local(override val uuid: UUID, val localMedia: LocalMedia) : MediaWithState
    data class Loading(
        override val uuid: UUID,
        val localMedia: LocalMedia,
        val percent: Int
    ) :
        MediaWithState
    data class Tus(
        override val uuid: UUID,
        val tusMedia: TusMedia,
        val cachedFromLocalMediaVideoLengthSeconds: Int
    ) : MediaWithState

    data class Mx(override val uuid: UUID, val mxcUrl: String, val localMedia: LocalMedia) :
        MediaWithState
    data class Error(
        override val uuid: UUID,
        val localMedia: LocalMedia,
        val error: Throwable,
    ) : MediaWithState

}
