/*
 * Replaces a changed post in each PostSection of the first and remaining sections whose post has
 * the same slug.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.redesign.post.PostSection

private suspend fun RedesignHomeVm.applyUpdatedPost(updatedPost: Post) {
    for (group in firstPostSection.groups) {
        val section = group as? PostSection ?: continue
        // Matching is by slug and the loop does not stop, so every section showing that post is
        // updated.
        if (section.post.slug == updatedPost.slug) {
            section.updatePost(updatedPost)
        }
    }

    for (group in restPostsSection.groups) {
        val section = group as? PostSection ?: continue
        if (section.post.slug == updatedPost.slug) {
            section.updatePost(updatedPost)
        }
    }
}
