/*
 * Removes a deleted post from the blog tab by slug, also deletes it from shorts sections, and
 * decrements the vehicles header count.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.redesign.shorts.AuthorsShortsSection

internal fun ProfileRedesignViewModel.removeDeletedPost(deletedPostSlug: String) {
    var positionDeleted: Int? = null
    blogTabSection.groups.forEach { item ->
        if(item is PostSection && item.post.slug.contentEquals(deletedPostSlug)){
            // Only the last matching section's index is kept, so at most one section is removed.
            positionDeleted = blogTabSection.groups.indexOf(item)
        }
        if(item is AuthorsShortsSection) {
            item.deleteShortBySlug(deletedPostSlug)
        }
    }
    positionDeleted?.let {
        blogTabSection.remove(blogTabSection.getGroup(it))

        // With two or fewer groups left after removal, the whole profile reloads.
        if(blogTabSection.groups.size < 3){
            onRefresh()
        }

        blogTabSection.groups.find {g -> g is VehiclesHeaderItem }?.let {
            (it as? VehiclesHeaderItem)?.apply {
                count -= 1
                notifyChanged()
            }
        }
    }
}
