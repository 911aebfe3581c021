/*
 * Extends the base posts model with explore content and handbook feed filters, both cleared along
 * with the base state on reset.
 */
package com.alvetec.model.explore

import com.alvetec.domain.domain.model.explore.ExploreContent
import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters
import com.alvetec.model.post.BasePostsModel

class ExploreModel : BasePostsModel() {

    var content: ExploreContent? = null

    var filters: HandbookFeedFilters? = null

    override fun reset() {
        super.reset()

        content = null
        filters = null
    }
}
