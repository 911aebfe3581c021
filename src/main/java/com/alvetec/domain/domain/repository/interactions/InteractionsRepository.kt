/*
 * Declares suspending reads of interaction lists, most of them paged by page number, plus a total
 * count.
 */
package com.alvetec.domain.domain.repository.interactions

import com.alvetec.domain.domain.model.interactions.InteractionsList

interface InteractionsRepository {

    suspend fun getInteractions(page: Int, perPage: Int, status: String, check: Boolean): InteractionsList

    /**
     * With the defaults, callers pass only the period and paging and get type "all" with check set
     * to true.
     */
    suspend fun getInteractionsV2My(period: String, page: Int, perPage: Int, type: String = "all", check: Boolean = true): InteractionsList

    suspend fun getSelfInteractions(page: Int): InteractionsList

    suspend fun getFollowingInteractions(page: Int): InteractionsList

    suspend fun getInteractionsStatisticTotal(): Int
}
