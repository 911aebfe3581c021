package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingAuthors
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType

interface CrosspostingRepo {
    suspend fun loadAuthors(): CrosspostingAuthors
    /**
     * A null authorSlug is forwarded to the API as is.
     */
    suspend fun createLink(authorSlug: String?, mode: CrosspostingPostsType): String
    /**
     * postsType may be null; instagramCode is sent as the request's authCode.
     */
    suspend fun connectInstagram(authorSlug: String?, instagramCode: String, postsType: CrosspostingPostsType?)
    suspend fun setNewAuthor(newAuthor: Author)
    suspend fun deleteConnectedInstagram()
}
