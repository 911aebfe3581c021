/*
 * Contract for paged list responses carrying integer-id items and page counters.
 */
package com.alvetec.data.data.model.response.base

interface BaseListResponse {
    val items: List<BaseItemResponse>
    val currentPage: Int
    val lastPage: Int
    val total: Int
    val count: Int
}
