/*
 * Pushes a changed author to each PostSection in the first and remaining post sections, skipping
 * groups of any other type.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.redesign.post.PostSection

private suspend fun RedesignHomeVm.applyAuthorUpdate(newAuthor: Author) {
    for (group in firstPostSection.groups) {
        val section = group as? PostSection ?: continue
        // No author check happens here, so every PostSection gets the call.
        section.onAuthorUpdate(newAuthor)
    }

    for (group in restPostsSection.groups) {
        val section = group as? PostSection ?: continue
        section.onAuthorUpdate(newAuthor)
    }
}
