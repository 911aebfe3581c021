/*
 * Tag search state before publishing. The last TagsList drives paging and loaded tags accumulate,
 * while lastQuery starts empty and is not touched by reset.
 */
package com.alvetec.model.makepost

import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.tags.TagsList

class PrePublishPostModel {
    var tagsList: TagsList? = null
    var lastQuery: String = ""

    /**
     * With no list stored, this is false and currentPage is 0.
     */
    val canLoadMore: Boolean
        get() = tagsList?.let { it.lastPage > it.currentPage } ?: false

    val currentPage: Int
        get() = tagsList?.currentPage ?: 0

    fun reset() {
        loadedTags.clear()
        tagsList = null
    }

    var loadedTags: MutableList<Tag> = mutableListOf()
}
