/*
 * Applies a posts-removal authorship payload both to the visible posts section and to the cached
 * post list, so the two stay consistent about which sub-author each post shows.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.utils.applyLogbookPostsRemovalAuthorshipPayload

/**
 * Anonymizes sub-author fields on posts when the posts removal payload matches.
 */
class PostsRemovalAnonymizer(private val vm: RedesignLogbookVM) {

    fun invoke(payload: LogbookPostsRemovalAuthorshipPayload) {
        vm.postsSection.applyLogbookPostsRemovalAuthorshipPayload(payload)
        // replaceAll keeps the list's size and order.
        vm.postsToUse.replaceAll { p: Post ->
            p.anonymizeSubAuthorIfMatches(
                payload.postsAuthorSlug,
                payload.subAuthorSlug
            )
        }
    }

}
