// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.matrix.android.sdk.api.session.room.model.message.MessageContent
import org.matrix.android.sdk.api.session.room.model.message.MessageDefaultContent
import org.matrix.android.sdk.api.session.room.model.message.MessageTextContent

/**
 * The Moshi instance the SDK reads and writes event content with.
 */
object MatrixJsonParser {
    private val instance: Moshi by lazy {
        Moshi.Builder()
            .add(MessageContentAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    fun getMoshi(): Moshi = instance

    /**
     * Message content is read by its msgtype: text kinds become MessageTextContent, any other kind
     * keeps its msgtype and body.
     */
    private object MessageContentAdapterFactory : JsonAdapter.Factory {
        private val textTypes = setOf("m.text", "m.notice", "m.emote")

        override fun create(type: java.lang.reflect.Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (Types.getRawType(type) != MessageContent::class.java) return null
            val textAdapter = moshi.adapter(MessageTextContent::class.java)
            val defaultAdapter = moshi.adapter(MessageDefaultContent::class.java)
            return object : JsonAdapter<MessageContent>() {
                override fun fromJson(reader: JsonReader): MessageContent? {
                    val value = reader.readJsonValue() as? Map<*, *> ?: return null
                    return if (value["msgtype"] in textTypes) textAdapter.fromJsonValue(value) else defaultAdapter.fromJsonValue(value)
                }

                override fun toJson(writer: JsonWriter, value: MessageContent?) {
                    when (value) {
                        is MessageTextContent -> textAdapter.toJson(writer, value)
                        is MessageDefaultContent -> defaultAdapter.toJson(writer, value)
                        null -> writer.nullValue()
                    }
                }
            }
        }
    }
}
