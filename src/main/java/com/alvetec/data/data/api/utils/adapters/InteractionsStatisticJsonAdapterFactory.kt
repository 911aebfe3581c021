/*
 * Plugs into Moshi's factory chain: create claims only the exact InteractionsStatisticCounts class
 * with no qualifiers, and returns null for anything else so Moshi can try its next factory.
 */
package com.alvetec.data.data.api.utils.adapters

import com.alvetec.data.data.model.response.interactions.InteractionsStatisticCounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Hands out InteractionsStatisticCountsJsonAdapter for unqualified InteractionsStatisticCounts.
 */
object InteractionsStatisticJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != InteractionsStatisticCounts::class.java || annotations.isNotEmpty()) return null
        // The adapter takes nothing from moshi, so each call to create builds a new instance.
        return InteractionsStatisticCountsJsonAdapter()
    }
}
