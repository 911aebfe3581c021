/*
 * Describes one page of integer-id items; more pages exist while currentPage is below lastPage.
 */
package com.alvetec.domain.domain.model.base

interface BaseList<T : BaseItem> {
    val items: List<T>
    val currentPage: Int
    val lastPage: Int
    val total: Int
    val count: Int

    fun isMoreAvailable(): Boolean {
        return currentPage < lastPage
    }
}
