/*
 * Updates, in place, every post section in the tabs whose post id matches the updated post.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.redesign.post.PostSection

internal fun ProfileRedesignViewModel.updatePostInTabs(updatedPost: Post) {
    tabsSection.groups.forEach {
        if (it is PostSection && it.post.id == updatedPost.id) {
            it.updatePost(updatedPost)
        }
    }
}
