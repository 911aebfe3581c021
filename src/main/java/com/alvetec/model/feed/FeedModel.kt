/*
 * Extends the shared posts paging with feed filters and logbooks. Reset clears logbooks and the
 * inherited paging but keeps filters.
 */
package com.alvetec.model.feed

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.model.post.BasePostsModel

class FeedModel : BasePostsModel() {
    var filters: HandbookFeedFilters? = null
    var logbooks: AuthorsList? = null

    override fun reset() {
        super.reset()
        logbooks = null
    }
}
