/*
 * Paged list contract like BaseListResponse, but its items have nullable string ids.
 */
package com.alvetec.data.data.model.response.base

interface BaseListStringIdResponse {
    val items: List<BaseItemStringIdResponse>
    val currentPage: Int
    val lastPage: Int
    val total: Int
    val count: Int
}
