/*
 * Drops a post by slug from the posts and tabs sections, deletes it from shorts groups, and
 * decrements each header count, refreshing instead when too few posts remain.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.redesign.shorts.AuthorsShortsSection

internal suspend fun RedesignChannelViewModel.removePostBySlug(deletePostSlug: String) {
    // With count 0 or 1, one removal would leave the count at zero or below, so onRefresh reloads
    // instead.
    if (postsSectionHeader.count < 2) {
        onRefresh()
        return
    }

    var deletedPostsSectionPosition: Int? = null
    postsSection.groups.forEach {
        if (it is PostSection && it.post.slug == deletePostSlug) {
            // If several groups match, the last position wins, and only that group is removed.
            deletedPostsSectionPosition = postsSection.getPosition(it)
        }
        if (it is AuthorsShortsSection) {
            it.deleteShortBySlug(deletePostSlug)
        }
    }
    deletedPostsSectionPosition?.let { groupPosition ->
        postsSection.remove(postsSection.getGroup(groupPosition))

        if (postsSection.groups.filterIsInstance<PostSection>().isEmpty()) {
            onRefresh()
        }

        // Runs even when onRefresh was just called.
        postsSectionHeader.count--
        postsSectionHeader.notifyChanged()
    }

    var deletedPostsTabsPosition: Int? = null
    tabsSection.groups.forEach {
        if (it is PostSection && it.post.slug == deletePostSlug) {
            deletedPostsTabsPosition = tabsSection.getPosition(it)
        }
    }
    deletedPostsTabsPosition?.let { groupPosition ->
        tabsSection.remove(tabsSection.getGroup(groupPosition))

        if (tabsSection.groups.filterIsInstance<PostSection>().isEmpty()) {
            onRefresh()
        }

        // The tabs header is optional; without one, only the post row goes.
        val header = tabsSection.groups.firstOrNull { it is VehiclesHeaderItem } as? VehiclesHeaderItem
        header?.let {
            it.count--
            it.notifyChanged()
        }
    }
}
