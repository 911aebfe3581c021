package com.alvetec.data.data.api.utils.adapters

import com.alvetec.ui.chats.mx.classes.MxChatMediaItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Hands out MxChatMediaItemJsonAdapter for unqualified MxChatMediaItem; a JSON null reads as null.
 */
object MxChatMediaItemJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != MxChatMediaItem::class.java || annotations.isNotEmpty()) return null
        return MxChatMediaItemJsonAdapter().nullSafe()
    }
}
