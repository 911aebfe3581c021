/*
 * Implements InteractionsRepository by calling FansApiService and turning each response's data
 * into the domain InteractionsList through toInteractionsList. The statistic method instead reads
 * only the total field from its response. The api instance is the only state shared among the
 * methods.
 */
package com.alvetec.data.data.repository.interactions

import android.util.Log
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.response.interactions.toInteractionsList
import com.alvetec.domain.domain.model.interactions.InteractionsList
import com.alvetec.domain.domain.repository.interactions.InteractionsRepository

class InteractionsDataRepository(
    val api: FansApiService
) : InteractionsRepository {

    override suspend fun getSelfInteractions(page: Int): InteractionsList {
        TODO()
    }

    override suspend fun getFollowingInteractions(page: Int): InteractionsList {
        val interactions = api.getFollowingInteractionsAsync(page)
        return interactions.data.toInteractionsList()
    }

    override suspend fun getInteractions(
        page: Int,
        perPage: Int,
        status: String,
        check: Boolean
    ): InteractionsList {
        // The first argument is always null here, and check becomes the integer 1 when true and
        // null when false.
        val interactions = api.getSelfInteractionsAsync(
            null,
            status,
            if (check) 1 else null,
            page,
            perPage
        )
        return interactions.data.toInteractionsList()
    }

    override suspend fun getInteractionsV2My(
        period: String,
        page: Int,
        perPage: Int,
        type: String,
        check: Boolean
    ): InteractionsList {
        // Arguments go in the order the API call expects (page, perPage, type, period, check),
        // which differs from this method's own parameter order.
        val interactions = api.getSelfInteractionsV2MyAsync(
            page,
            perPage,
            type,
            period,
            check
        )
        return interactions.data.toInteractionsList()
    }

    override suspend fun getInteractionsStatisticTotal(): Int {
        // Both log lines use the same tag, so the request and its parsed total can be followed
        // together in logcat.
        Log.d("APP_TAG_IX_BADGE", "repo: GET me/interactions/statistic …")
        val interactions = api.getInteractionsStatisticAsync()
        val total = interactions.data.total
        Log.d("APP_TAG_IX_BADGE", "repo: statistic parsed total=$total")
        return total
    }

}
