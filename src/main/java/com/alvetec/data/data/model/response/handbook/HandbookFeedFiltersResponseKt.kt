/*
 * Maps every type and category to domain models; a null category list stays null instead of
 * becoming empty.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookFeedFilters

fun HandbookFeedFiltersResponse.toHandbookFeedFilters(): HandbookFeedFilters {
    return HandbookFeedFilters(
        types = types.map { it.toHandbookFilterType() },
        categories = categories?.map { it.toHandbookCategory() }
    )
}
