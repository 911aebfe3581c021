/*
 * Answers each post event with a call to onRefresh, whatever post it receives.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.posts.Post

internal suspend fun RedesignChannelViewModel.refreshOnPost(post: Post) {
    onRefresh()
}
