/*
 * Tracks a link preview as loading, loaded with fetched info, or failed with its cause. Each state
 * keeps the link pair, whose first element is shown as the URL until the preview loads.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph

import com.alvetec.domain.models.post.PostLinkInfo

sealed interface PostLinkState {

    val link: Pair<String, Int>

    data class Loading(
        override val link: Pair<String, Int>,
    ) : PostLinkState

    data class Loaded(
        override val link: Pair<String, Int>,
        val linkInfo: PostLinkInfo,
    ) : PostLinkState

    data class Error(
        override val link: Pair<String, Int>,
        val error: Throwable,
    ) : PostLinkState
}
