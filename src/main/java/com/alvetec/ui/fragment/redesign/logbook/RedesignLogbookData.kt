/*
 * Display state for the logbook header, covering ownership flags, names, picture, cover and
 * gallery states and the menu to inflate.
 */
package com.alvetec.ui.fragment.redesign.logbook

import androidx.annotation.MenuRes

import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.media.TusMedia

data class RedesignLogbookData(
    val isMyChannel: Boolean,
    val showLeaveLogbookMenuItem: Boolean,
    val isMuted: Boolean,
    val isBlocked: Boolean,
    val name: String,
    val authorName: AuthorName,
    val nickName: String,
    val picture: TusMedia?,
    val coverState: RedesignLogbookDataCoverState,
    val galleryState: RedesignLogbookDataGalleryState,
    @MenuRes val menuId: Int?
) {
    companion object {
        /**
         * Placeholder with every flag false, blank strings, no picture and no menu, and with both
         * the cover and the gallery hidden.
         */
        fun empty() = RedesignLogbookData(
            false,
            false,
            false,
            false,
            "",
            AuthorName(null, null, "", false),
            "",
            null,
            RedesignLogbookDataCoverState.NotShow,
            RedesignLogbookDataGalleryState.NotShow,
            null
        )
    }
}
