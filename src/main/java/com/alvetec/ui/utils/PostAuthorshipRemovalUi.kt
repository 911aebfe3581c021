/*
 * Pushes an authorship-removal payload into Groupie content. The Section overload hands each
 * direct child to the Group overload, which changes only PostSection and LogbookPostSection.
 */
package com.alvetec.ui.utils

import com.alvetec.domain.domain.eventbus.LogbookPostsRemovalAuthorshipPayload
import com.alvetec.ui.adapter.logbook.LogbookPostSection
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.xwray.groupie.Group
import com.xwray.groupie.Section

fun Group.applyLogbookPostsRemovalAuthorshipPayload(payload: LogbookPostsRemovalAuthorshipPayload) {
    when (this) {
        is PostSection -> {
            val next = post.anonymizeSubAuthorIfMatches(payload.postsAuthorSlug, payload.subAuthorSlug)
            // updatePost runs only when the returned post is not equal to the current one, so an
            // unmatched post triggers no update.
            if (next != post) updatePost(next)
        }
        is LogbookPostSection -> {
            val next = post.anonymizeSubAuthorIfMatches(payload.postsAuthorSlug, payload.subAuthorSlug)
            if (next != post) updatePost(next)
        }
        else -> {}
    }
}

fun Section.applyLogbookPostsRemovalAuthorshipPayload(payload: LogbookPostsRemovalAuthorshipPayload) {
    // g is typed Group, so a nested Section other than the two post types reaches the empty else
    // branch and is not searched.
    for (g in groups) {
        g.applyLogbookPostsRemovalAuthorshipPayload(payload)
    }
}
