/*
 * Converts a page of tag responses into the domain TagsList, mapping each item with toTag in order
 * and copying the paging counts.
 */
@file:JvmName("TagsListResponseKt")

package com.alvetec.data.data.model.response.tags

import com.alvetec.domain.domain.model.tags.TagsList

fun TagsListResponse.toTagsList() : TagsList = TagsList(
    items = this.items.map { it.toTag() },
    currentPage = this.currentPage,
    lastPage = this.lastPage,
    total = this.total,
    count = this.count,
)
