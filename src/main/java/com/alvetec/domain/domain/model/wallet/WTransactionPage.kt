/*
 * One page of transactions with its page number, last page and total.
 */
package com.alvetec.domain.domain.model.wallet

data class WTransactionPage(
    val items: List<WTransaction>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
)
