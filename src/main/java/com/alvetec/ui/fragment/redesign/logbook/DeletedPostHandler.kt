/*
 * Removes the post with the given slug from the view model's posts section and drops any short
 * with that slug from shorts sections. When a post group was found, it also lowers the vehicles
 * header and section header counts by one and notifies them, and refreshes everything once no
 * PostSection is left.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.logbook.LogbookPostSection
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.redesign.shorts.AuthorsShortsSection
import com.xwray.groupie.Group

/**
 * Removes a deleted post from the sections, updates the section headers.
 */
class DeletedPostHandler(private val vm: RedesignLogbookVM) {

    fun invoke(deletedPostSlug: String) {
        var positionDeleted: Int? = null
        vm.postsSection.groups.forEach { group: Group ->
            if (group is LogbookPostSection) {
                // If several post groups share the slug, the last one's position wins.
                if (group.post.slug.contentEquals(deletedPostSlug)) positionDeleted =
                    vm.postsSection.getPosition(group)
            }
            if (group is AuthorsShortsSection) {
                group.deleteShortBySlug(deletedPostSlug)
            }
        }
        // When no post group matched, the headers keep their counts, but shorts were still pruned
        // above.
        positionDeleted?.let {
            vm.postsSection.remove(vm.postsSection.getGroup(it))
            if (vm.postsSection.groups.filterIsInstance<PostSection>().isEmpty()) {
                vm.onRefresh()
            }
            vm.postsSection.groups.filterIsInstance<VehiclesHeaderItem>().firstOrNull()?.apply {
                count--
                notifyChanged()
            }
            vm.postsSectionHeader.apply {
                count--
                notifyChanged()
            }
        }
    }

}
