/*
 * Reads and writes InteractionContextItem as a JSON object with the keys "id", "type", "name",
 * "slug" and "url". fromJson records in mask0 which optional keys appeared. It then calls either
 * the primary constructor or, through reflection, the Kotlin default-argument constructor, so
 * absent keys take the class defaults. The reflected constructor is cached in constructorRef for
 * later calls. toJson writes the five keys in a fixed order.
 */
package com.alvetec.data.data.model.response.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionContextItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InteractionContextItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "slug", "url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile, so a constructor looked up on one thread is visible to others. If two threads
     * race, the only cost is a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InteractionContextItem>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("InteractionContextItem").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractionContextItem {
        var id: Long? = null
        var type: String? = null
        var name: String? = null
        var slug: String? = null
        var url: String? = null
        // Starts with every bit set. Bits 1 to 4 stand for type, name, slug and url, and a bit
        // that stays set means that key was not read, so its default applies. Bit 0 is never
        // cleared because id has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // id is a primitive Long, so an explicit JSON null is rejected at once instead
                    // of being left for the missing-key check.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    slug = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two values match only when all four optional keys were read, even as null: -1 with
        // bits 1 to 4 cleared is 0xffffffe1. For example, JSON holding only "id" leaves mask0 at
        // -1 and takes the reflective path below.
        if (mask0 == 0xffffffe1.toInt()) {
            return InteractionContextItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type,
                name = name,
                slug = slug,
                url = url
            )
        }
        // The parameter types are the five fields, then the Int mask and the marker type, matching
        // Kotlin's default-argument constructor. The lookup runs only while no constructor is
        // cached.
        val localConstructor = this.constructorRef ?: InteractionContextItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passes mask0 so that the constructor fills in the default for each key not read. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            type,
            name,
            slug,
            url,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: InteractionContextItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        this.nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
