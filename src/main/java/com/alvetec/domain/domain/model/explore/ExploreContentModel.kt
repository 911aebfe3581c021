/*
 * One explore section: the authors shown for a handbook filter, plus the label of its pagination
 * button.
 */
package com.alvetec.domain.domain.model.explore

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.handbook.HandbookFilterType

data class ExploreContentModel(
    val paginationButtonLabel: String,
    val filter: HandbookFilterType,
    val authors: List<Author>
)
