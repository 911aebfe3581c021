/*
 * Converts the network explore model into the domain ExploreContentModel. It maps the filter with
 * toHandbookFilterType and each author entry with toAuthor, keeping the label as is and the list
 * order unchanged.
 */
@file:JvmName("ExploreContentModelResponseKt")

package com.alvetec.data.data.model.response.explore

import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.handbook.toHandbookFilterType
import com.alvetec.domain.domain.model.explore.ExploreContentModel

fun ExploreContentModelResponse.toExploreContentModel(): ExploreContentModel{
    return ExploreContentModel(
        paginationButtonLabel = paginationButtonLabel,
        filter = filter.toHandbookFilterType(),
        authors = data.map { it.toAuthor() }
    )
}
