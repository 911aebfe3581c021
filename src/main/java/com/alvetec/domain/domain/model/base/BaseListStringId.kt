/*
 * Same paging contract for string-id items: currentPage 2 with lastPage 3 reports that more are
 * available.
 */
package com.alvetec.domain.domain.model.base

interface BaseListStringId<T : BaseItemStringId> {
    val items: List<T>
    val currentPage: Int
    val lastPage: Int
    val total: Int
    val count: Int

    fun isMoreAvailable(): Boolean {
        return currentPage < lastPage
    }
}
