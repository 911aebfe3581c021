package com.alvetec.domain.repositories.wallet

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.wallet.BoostActivateRequest
import com.alvetec.data.data.model.requests.wallet.BoostStoriesViewRequest
import com.alvetec.data.data.model.response.wallet.toActivations
import com.alvetec.data.data.model.response.wallet.toDomain
import com.alvetec.data.data.model.response.wallet.toStories
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostCatalog
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostStory
import com.alvetec.domain.domain.model.wallet.WTransactionPage

class BoostsRepositoryImpl(
    private val api: FansApiService,
) : BoostsRepository {

    override suspend fun getCatalog(): BoostCatalog {
        val body = api.getBoostsCatalogAsync().data
        return body.toDomain()
    }

    override suspend fun getActive(): List<BoostActivation> {
        val body = api.getBoostsActiveAsync().data
        return body.toActivations()
    }

    /**
     * Each argument goes straight into BoostActivateRequest, and a null authorSlug or postId is
     * passed on as null rather than dropped here.
     */
    override suspend fun activate(
        boostTypeCode: String,
        idempotencyKey: String,
        authorSlug: String?,
        postId: Int?,
    ) {
        api.activateBoostAsync(
            BoostActivateRequest(
                boostTypeCode = boostTypeCode,
                idempotencyKey = idempotencyKey,
                authorSlug = authorSlug,
                postId = postId,
            ),
        )
    }

    override suspend fun getResults(activationId: Int): BoostResults {
        val body = api.getBoostResultsAsync(activationId).data
        return body.toDomain()
    }

    override suspend fun getStories(): List<BoostStory> {
        val body = api.getBoostStoriesAsync().data
        return body.toStories()
    }

    override suspend fun markStoriesViewed(ids: List<Int>) {
        // The ids are sent as is, so callers must pass activation ids. An empty list is still
        // sent.
        api.markBoostStoriesViewedAsync(BoostStoriesViewRequest(ids = ids))

    }

    /**
     * perPage has no default here, but Kotlin applies the interface default of 30 to calls made
     * through either type.
     */
    override suspend fun getTransactions(page: Int, perPage: Int): WTransactionPage {
        val body = api.getMPointsTransactionsAsync(page = page, perPage = perPage).data
        return body.toDomain()
    }
}
