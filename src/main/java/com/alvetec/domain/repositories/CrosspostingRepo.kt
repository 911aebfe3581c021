/*
 * Suspending contract for crossposting. It loads the authors that can crosspost, gets a connect
 * link, and connects an author's Instagram account with a posts type. It can also switch the
 * connection to another author or remove it.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingAuthors
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType

interface CrosspostingRepo {
    suspend fun loadAuthors(): CrosspostingAuthors
    suspend fun createLink(authorSlug: String, mode: CrosspostingPostsType): String
    /**
     * instagramCode is sent as the request's code.
     */
    suspend fun connectInstagram(authorSlug: String, instagramCode: String, postsType: CrosspostingPostsType)

    suspend fun setNewAuthor(newAuthor: Author)
    suspend fun deleteConnectedInstagram()
}
