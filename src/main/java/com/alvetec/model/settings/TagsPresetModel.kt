/*
 * Pages through tag search results, keeping the last received page, the query behind it and the
 * tags gathered so far; reset empties the list and drops the page data.
 */
package com.alvetec.model.settings

import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.tags.TagsList

class TagsPresetModel() {

    var tagsList: TagsList? = null
    var lastQuery: String = ""
    var loadedTags: MutableList<Tag> = mutableListOf()

    val canLoadMore: Boolean
        get() = tagsList?.let {
            it.lastPage > it.currentPage
        } ?: false

    fun getCurrentPage(): Int = tagsList?.currentPage ?: 0

    fun reset() {
        loadedTags.clear()
        tagsList = null
    }
}
