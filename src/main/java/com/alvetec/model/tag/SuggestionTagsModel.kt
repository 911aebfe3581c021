/*
 * Holds paging state for tag suggestions: the latest page metadata and the tags accumulated so
 * far, both cleared by reset.
 */
package com.alvetec.model.tag

import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.tags.TagsList

class SuggestionTagsModel {
	var tagsList: TagsList? = null
	var loadedTags: MutableList<Tag> = ArrayList()

	val canLoadMore: Boolean
		get() {
			// Local copy lets the compiler smart-cast the mutable property.
			val tagsList = tagsList
			return tagsList != null && tagsList.lastPage > tagsList.currentPage
		}

	val currentPage: Int
		get() = tagsList?.currentPage ?: 0

	fun reset() {
		loadedTags.clear()
		tagsList = null
	}
}
