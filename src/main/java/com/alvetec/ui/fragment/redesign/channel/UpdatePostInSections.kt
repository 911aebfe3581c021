package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.redesign.post.PostSection

/**
 * Helper to update a post in all sections where it appears.
 * This ensures that when a post is updated,
 * all instances of that post in RecyclerView sections are refreshed.
 */
internal suspend fun RedesignChannelViewModel.updatePostInSections(updatedPost: Post) {
    // Update in posts section
    postsSection.groups.forEach { group ->
        if (group is PostSection && group.post.id == updatedPost.id) {
            // Matches by id and keeps scanning, so every copy of the post here is updated.
            group.updatePost(updatedPost)
        }
    }

    // Update in tabs section
    tabsSection.groups.forEach { group ->
        if (group is PostSection && group.post.id == updatedPost.id) {
            // The same post can also appear among the tabs, so both sections are walked.
            group.updatePost(updatedPost)
        }
    }
}
