/*
 * Maps a domain Author into the profile header model, prefixing the slug with @ for the nickname
 * and picking the menu by isMyProfile.
 */
@file:JvmName("ProfileRedesignAuthorDataKt")

package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.resources.AppResources

fun Author.toProfileRedesignAuthorData(
    isMyProfile: Boolean,
    appResources: AppResources,
): ProfileRedesignAuthorData {
    return ProfileRedesignAuthorData(
        name = canonicalName,
        authorName = getAuthorName(),
        nickName = "@$slug",
        picture = picture,
        menuId = when {
            // Both branches give a menu, so menuId is never null here even though the field allows
            // it.
            isMyProfile -> R.menu.menu_redesign_profile_my
            else -> R.menu.menu_redesign_profile_another
        }
    )
}
