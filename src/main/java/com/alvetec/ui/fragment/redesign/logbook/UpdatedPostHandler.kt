/*
 * Logs the updated post, then swaps it into each LogbookPostSection and into the view model's
 * cached post list, matching by id rather than slug.
 */
package com.alvetec.ui.fragment.redesign.logbook

import android.util.Log
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.logbook.LogbookPostSection
import com.xwray.groupie.Group

/**
 * Replaces a post in both the sections adapter and the local cache.
 */
class UpdatedPostHandler(private val vm: RedesignLogbookVM) {

    fun invoke(updatedPost: Post) {
        Log.d("APP_TAG", "RedesignLogbookVM: updatedPost id=${updatedPost.id} slug=${updatedPost.slug} subAuthor=${updatedPost.subAuthor}")
        vm.postsSection.groups.forEach { group: Group ->
            if (group is LogbookPostSection && group.post.id == updatedPost.id) {
                // Matching by id still finds a post whose slug has changed.
                group.updatePost(updatedPost)
            }
            vm.postsToUse.replaceAll { p: Post ->
                if (p.id == updatedPost.id) updatedPost else p
            }
        }
    }

}
