/*
 * Maps the general-info response into the domain AuthorGeneralInfo, passing each nested item
 * through its own mapper.
 */
@file:JvmName("AuthorGeneralInfoResponseKt")

package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.handbook.toHandbookCategory
import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.data.data.model.response.posts.toPost
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo

/**
 * cover stays null when it is absent. Each list is mapped element by element, so an empty list
 * gives an empty list.
 */
fun AuthorGeneralInfoResponse.toAuthorGeneralInfo(): AuthorGeneralInfo {
    return AuthorGeneralInfo(
        cover = cover?.toTusMedia(),
        pinnedPosts = pinnedPosts.map { it.toPost() },
        pinnedChannels = pinnedChannels.map { it.toAuthor() },
        description = description,
        categories = categories.map { it.toHandbookCategory() }
    )
}
