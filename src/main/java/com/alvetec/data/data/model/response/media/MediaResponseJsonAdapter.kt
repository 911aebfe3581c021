/*
 * Reads and writes MediaResponse objects as JSON with Moshi. Each known key is matched by its
 * index in options and decoded through a per-type adapter taken from the Moshi instance; unknown
 * keys are skipped. A bit mask records whether id was seen, and it picks between the plain
 * constructor and a reflective one that fills in the default id. Writing emits all ten keys in a
 * fixed order.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.api.utils.adapters.NullToDefaultInt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaResponse>() {

    /**
     * The key order here sets the indices that selectName returns, so it must match the when
     * branches in fromJson (0 is id, 9 is size).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "mime_type",
        "type", "link", "width", "height", "link_thumbnail_big", "link_thumbnail_medium",
        "link_thumbnail_small", "size")

    /**
     * id is decoded through whatever adapter Moshi registers for Int with the NullToDefaultInt
     * qualifier, so its handling of null lives in that adapter.
     */
    private val intAtNullToDefaultIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        setOf<Annotation>(NullToDefaultInt()), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mimeType")

    /**
     * javaObjectType asks for a boxed Float so that JSON null can map to Kotlin null; the Long
     * adapter below does the same.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "width")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "size")

    /**
     * The reflective constructor is looked up the first time an object lacks id and is reused
     * afterwards; volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MediaResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaResponse)"
    }

    override fun fromJson(reader: JsonReader): MediaResponse? {
        // This starting value is only a placeholder: when id is absent, its mask bit stays set and
        // the constructor substitutes the declared default of -1.
        var id: Int? = 0
        var mimeType: String? = null
        var type: String? = null
        var link: String? = null
        var width: Float? = null
        var height: Float? = null
        var thumbnailBig: String? = null
        var thumbnailMedium: String? = null
        var thumbnailSmall: String? = null
        var size: Long? = null
        // All bits start set, and bit 0 is cleared once id is read; no other bit is ever touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected; the last value read for a key wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // For a key not in options, both the name and the value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAtNullToDefaultIntAdapter.fromJson(reader)
                    // A null from the id adapter is rejected with a JsonDataException that names
                    // the field and the JSON path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // This equals mask0 and 0xfffffffe, which marks id as supplied.
                    mask0 = mask0 and (0xffffffff.toInt() xor 0x00000001)
                }
                1 -> {
                    mimeType = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    width = nullableFloatAdapter.fromJson(reader)
                }
                5 -> {
                    height = nullableFloatAdapter.fromJson(reader)
                }
                6 -> {
                    thumbnailBig = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    thumbnailMedium = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    thumbnailSmall = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    size = nullableLongAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Example: {"id":5,"link":"a"} clears bit 0, leaving 0xfffffffe, so the primary
        // constructor gets id 5. {"link":"a"} leaves the mask at -1 and falls to the else branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            MediaResponse(
                id!!, mimeType, type, link, width, height, thumbnailBig, thumbnailMedium,
                thumbnailSmall, size
            )
        } else {
            // Looks up the constructor Kotlin provides for default arguments, whose parameters are
            // the ten fields, then the Int mask, then the marker, matching the newInstance call
            // below.
            val localConstructor = constructorRef ?: MediaResponse::class.java
                .getDeclaredConstructor(Int::class.java, String::class.java, String::class.java,
                    String::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // With bit 0 still set, the constructor ignores the passed id of 0 and uses -1; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(id, mimeType, type, link, width, height, thumbnailBig,
                thumbnailMedium, thumbnailSmall, size, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MediaResponse?) {
        // A null value is refused rather than written as JSON null; callers who need that must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written through the same per-type adapter used for reading, in the order of
        // options.
        writer.beginObject()
        writer.name("id")
        intAtNullToDefaultIntAdapter.toJson(writer, value.id)
        writer.name("mime_type")
        nullableStringAdapter.toJson(writer, value.mimeType)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("width")
        nullableFloatAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableFloatAdapter.toJson(writer, value.height)
        writer.name("link_thumbnail_big")
        nullableStringAdapter.toJson(writer, value.thumbnailBig)
        writer.name("link_thumbnail_medium")
        nullableStringAdapter.toJson(writer, value.thumbnailMedium)
        writer.name("link_thumbnail_small")
        nullableStringAdapter.toJson(writer, value.thumbnailSmall)
        writer.name("size")
        nullableLongAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
