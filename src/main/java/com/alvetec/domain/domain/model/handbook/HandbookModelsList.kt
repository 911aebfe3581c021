/*
 * One page of HandbookModel items with its paging counters; not a data class, so equality is by
 * reference.
 */
package com.alvetec.domain.domain.model.handbook

class HandbookModelsList(
    val items: List<HandbookModel>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val count: Int,
)
