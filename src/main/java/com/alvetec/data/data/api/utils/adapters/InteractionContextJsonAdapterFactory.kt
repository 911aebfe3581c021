/*
 * Plugs into Moshi's factory chain: create answers only for the exact InteractionContext class
 * with no qualifier annotations and returns null for every other request, so Moshi moves on to its
 * next registered factory.
 */
package com.alvetec.data.data.api.utils.adapters

import com.alvetec.data.data.model.response.interactions.InteractionContext
import com.alvetec.data.data.model.response.interactions.InteractionContextItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Hands out InteractionContextJsonAdapter for unqualified InteractionContext.
 */
object InteractionContextJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != InteractionContext::class.java || annotations.isNotEmpty()) return null
        // Items are read through whatever adapter this same Moshi instance resolves for
        // InteractionContextItem.
        return InteractionContextJsonAdapter(moshi.adapter(InteractionContextItem::class.java))
    }
}
