/*
 * Immutable header state for a channel screen, built by toRedesignChannelData, where menuId is an
 * optional menu resource.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.media.TusMedia

data class RedesignChannelData(
    val isMyChannel: Boolean,
    val name: String,
    val authorName: AuthorName,
    val nickName: String,
    val picture: TusMedia?,
    val coverState: RedesignChannelDataCoverState,
    val menuId: Int?,
) {
    companion object {
        /**
         * Neutral initial value with blank strings, no picture, a hidden cover and no menu.
         */
        fun empty() = RedesignChannelData(
            isMyChannel = false,
            name = "",
            authorName = AuthorName(null, null, "", false),
            nickName = "",
            picture = null,
            coverState = RedesignChannelDataCoverState.NotShow,
            menuId = null
        )
    }
}
