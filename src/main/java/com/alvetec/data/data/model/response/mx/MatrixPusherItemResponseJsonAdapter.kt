/*
 * Reads and writes MatrixPusherItemResponse as a JSON object with the keys pushkey and app_id, and
 * skips any other key. Parsing records which keys appeared in a bit mask. When both keys appeared,
 * it calls the primary constructor. Otherwise it calls the defaults constructor, which it finds by
 * reflection and caches in constructorRef. Writing emits pushkey and then app_id.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatrixPusherItemResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MatrixPusherItemResponse>() {
    /**
     * The indexes match the branches in fromJson: 0 is pushkey and 1 is app_id. selectName returns
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushkey", "app_id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pushkey")
    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MatrixPusherItemResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"MatrixPusherItemResponse"})"
    override fun fromJson(reader: JsonReader): MatrixPusherItemResponse {
        var pushkey: String? = null
        var app_id: String? = null
        reader.beginObject()
        // Every bit starts set. Clearing bit 0 or bit 1 marks pushkey or app_id as read, and any
        // bit left set makes the defaults constructor use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // pushkey
                    pushkey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                1 -> {
                    // app_id
                    app_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with bits 0 and 1 cleared, so both keys were read. Example: if only pushkey
        // is present, mask0 stays 0xfffffffe, the reflective branch runs, and app_id takes its
        // default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MatrixPusherItemResponse(
                    pushkey = pushkey,
                    app_id = app_id
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MatrixPusherItemResponse> = this.constructorRef ?:
                    MatrixPusherItemResponse::class.java.getDeclaredConstructor(
                            String::class.java, // 0 pushkey
                            String::class.java, // 1 app_id
                            Int::class.javaPrimitiveType, // 2 mask0
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef  = it
                    }
            // The synthetic constructor uses mask0 to swap in defaults for parameters whose bit is
            // still set. The trailing null fills the marker slot.
            val `instance` = localConstructor.newInstance(
                    pushkey, // 0
                    app_id, // 1
                    mask0, // 2
                    null // 3 DefaultConstructorMarker
            )
            `instance`
        }
    }

    override fun toJson(writer: JsonWriter, value_: MatrixPusherItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushkey")
        nullableStringAdapter.toJson(writer, value_.pushkey)
        writer.name("app_id")
        nullableStringAdapter.toJson(writer, value_.app_id)
        writer.endObject()
    }
}
