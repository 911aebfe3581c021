/*
 * Builds the logbook screen's display state from an author profile and two caller flags. It
 * derives the nickname, cover state, gallery state and menu.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.resources.AppResources

/**
 * Non-empty LogbookDetails pictures are sorted with a missing order treated as 999, so orders 2,
 * null and 1 give 1, 2, null. Otherwise NoItems appears only for the owner, with a logbook cover
 * set and existing posts; every other case gives NotShow.
 */
fun AuthorProfile.toRedesignLogbookData(
    isMyChannel: Boolean,
    isPostsExists: Boolean,
    appResources: AppResources
): RedesignLogbookData {
    val authorModel: Author = author
    val picture = authorModel.picture
    // This is null when the details are another type, so the gallery falls back to the no-pictures
    // branch.
    val details = this.details as? LogbookDetails
    val isMuted = authorModel.isMuted
    val isBlocked = authorModel.isBlocked
    val name = authorModel.canonicalName
    val authorName = authorModel.getAuthorName()
    val nick = "@${authorModel.slug}"
    // A cover without an id counts as missing, so the owner gets ShowAddCover and everyone else
    // gets NotShow.
    val coverState = authorModel.cover?.let { cover ->
        if (cover.id != null) RedesignLogbookDataCoverState.ShowCover(cover) else null
    } ?: if (isMyChannel) RedesignLogbookDataCoverState.ShowAddCover else RedesignLogbookDataCoverState.NotShow
    // Pictures without an order go last
    val galleryState = details?.pictures?.takeIf { it.isNotEmpty() }?.let { pictures ->
        RedesignLogbookDataGalleryState.HasItems(
            pictures.sortedBy { it.order ?: 999 }
        )
    } ?: if (!authorModel.isLogbookCoverSet()) RedesignLogbookDataGalleryState.NotShow
        else if (!isMyChannel || !isPostsExists) RedesignLogbookDataGalleryState.NotShow
        else RedesignLogbookDataGalleryState.NoItems

    return RedesignLogbookData(
        isMyChannel = isMyChannel,
        showLeaveLogbookMenuItem = false,
        isMuted = isMuted,
        isBlocked = isBlocked,
        name = name,
        authorName = authorName,
        nickName = nick,
        picture = picture,
        coverState = coverState,
        galleryState = galleryState,
        menuId = if (isMyChannel) R.menu.menu_redesign_logbook_my else R.menu.menu_redesign_logbook_another
    )
}
