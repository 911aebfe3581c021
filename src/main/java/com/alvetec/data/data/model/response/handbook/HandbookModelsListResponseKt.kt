/*
 * Maps the list response to the domain HandbookModelsList, converting each item through toV1 then
 * toHandbookModel and copying the paging numbers unchanged.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookModelsList

fun HandbookModelsListResponse.toHandbookModelsList(): HandbookModelsList = HandbookModelsList(
    items = items.map { item -> item.toV1().toHandbookModel() },
    currentPage = currentPage,
    lastPage = lastPage,
    total = total,
    count = count
)
