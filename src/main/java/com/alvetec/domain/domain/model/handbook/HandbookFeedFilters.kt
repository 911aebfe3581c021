/*
 * Pairs the filter types with a category list that may be null.
 */
package com.alvetec.domain.domain.model.handbook

data class HandbookFeedFilters(
    val types: List<HandbookFilterType>,
    val categories: List<HandbookCategory>?
)
