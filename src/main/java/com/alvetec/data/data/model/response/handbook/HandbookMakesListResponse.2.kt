package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookMakesList

/**
 * Converts paginated API response to domain model
 */
fun HandbookMakesListResponse.toHandbookMakesList(): HandbookMakesList =
    HandbookMakesList(
        items = items.map { it.toHandbookMake() },
        currentPage = currentPage,
        lastPage = lastPage,
        total = total,
        count = count
    )
