/*
 * Declares the suspend operations for boosts: reading the catalog, active activations,
 * per-activation results and stories, activating a boost, marking stories viewed, and paging the
 * transaction ledger.
 */
package com.alvetec.domain.repositories.wallet

import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostCatalog
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostStory
import com.alvetec.domain.domain.model.wallet.WTransactionPage

interface BoostsRepository {
    suspend fun getCatalog(): BoostCatalog
    suspend fun getActive(): List<BoostActivation>
    /**
     * authorSlug and postId default to null, so a boost can be activated with only a type code and
     * an idempotency key.
     */
    suspend fun activate(boostTypeCode: String, idempotencyKey: String, authorSlug: String? = null, postId: Int? = null)
    suspend fun getResults(activationId: Int): BoostResults

    // Boost Stories
    suspend fun getStories(): List<BoostStory>
    suspend fun markStoriesViewed(ids: List<Int>)

    // M pt transaction history (paginated ledger)
    suspend fun getTransactions(page: Int, perPage: Int = 30): WTransactionPage
}
