/*
 * Carries one page of followed catalog items plus its page numbers and counts, in serializable
 * form.
 */
package com.alvetec.domain.domain.model.author

import java.io.Serializable

data class CatalogMmgFollowList(
    val items: List<CatalogMmgFollowItem>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val count: Int,
) : Serializable
