/*
 * Maps the response to the domain HandbookCategory, turning a null description into an empty
 * string and a null requireSeries into false.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookCategory

fun HandbookCategoryResponse.toHandbookCategory(): HandbookCategory {
    return HandbookCategory(
        id = id,
        slug = slug,
        name = name,
        description = description.orEmpty(),
        target = target,
        requireSeries = requireSeries == true
    )
}
