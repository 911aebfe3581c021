/*
 * Passes updatedPost to updatePost only when its slug equals postSlug.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

fun RedesignPostDetailsVm.updateIfCurrentPost(updatedPost: Post) {
    if (postSlug == updatedPost.slug) {
        updatePost(updatedPost)
    }
}
