/*
 * Converts BoostStoryResponse to and from a JSON object with eight keys using Moshi's streaming
 * reader and writer. Decoding accepts the keys in any order and passes each value to a shared
 * nullable adapter for its type. A bitmask records which keys appeared, and it decides whether to
 * call the constructor directly or Kotlin's default-argument constructor through reflection. The
 * reflective constructor handle is cached in constructorRef for later calls, and toJson writes all
 * eight keys in a fixed order.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostStoryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoostStoryResponse>() {
    /**
     * selectName returns the position of the key in this list. Index n pairs with when branch n
     * and with mask bit 1 shl n, so all three must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "code", "title", "subtitle", "body", "bullets", "footer", "description")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "bullets")

    @Volatile
    private var constructorRef: Constructor<BoostStoryResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BoostStoryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BoostStoryResponse {
        var id: Int? = null
        var code: String? = null
        var title: String? = null
        var subtitle: String? = null
        var body: String? = null
        var bullets: List<String>? = null
        var footer: String? = null
        var description: String? = null
        // Starts with all bits set. A branch clears its bit whenever its key is present, even with
        // an explicit JSON null, so a null that is present replaces any default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bullets = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    footer = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Keys not in options are consumed together with their values and ignored,
                    // which leaves the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The low eight bits are all clear, giving 0xffffff00, only when all eight keys were seen;
        // then every argument can be passed directly.
        return if (mask0 == 0xffffff00.toInt()) {
           BoostStoryResponse(
                    id = id,
                    code = code,
                    title = title,
                    subtitle = subtitle,
                    body = body,
                    bullets = bullets,
                    footer = footer,
                    description = description
            )
        } else {
            // Example: a body with only "id" and "title" leaves mask0 = -1 and ~1 and ~4 =
            // 0xfffffffa, so this path runs. The bits still set tell the synthetic constructor
            // which parameters take their defaults.
            val localConstructor: Constructor<BoostStoryResponse> =
                    this@BoostStoryResponseJsonAdapter.constructorRef ?:
                    BoostStoryResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@BoostStoryResponseJsonAdapter.constructorRef = it }
            // The arguments follow the getDeclaredConstructor signature: the eight values, then
            // mask0, then null for the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    id,
                    code,
                    title,
                    subtitle,
                    body,
                    bullets,
                    footer,
                    description,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BoostStoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)

        writer.name("bullets")
        nullableListOfStringAdapter.toJson(writer, value_.bullets)

        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }
}
