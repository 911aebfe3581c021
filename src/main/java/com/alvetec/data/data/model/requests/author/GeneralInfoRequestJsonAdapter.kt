/*
 * Converts GeneralInfoRequest to and from a JSON object with keys cover, description and
 * categories, each handled by a nullable adapter fetched from Moshi at construction. fromJson
 * records in a bitmask every key it sees. When all three keys appear it calls the primary
 * constructor; otherwise it uses the default-argument constructor, which is found by reflection
 * and cached in constructorRef. toJson emits the three keys in declaration order.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralInfoRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeneralInfoRequest>() {
    /**
     * Index order is 0 for cover, 1 for description and 2 for categories; it must match the
     * selectName branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover", "description", "categories")

    private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> = moshi.adapter(BaseWithIdUUID::class.java,
        emptySet(), "cover")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")

    private val nullableListOfBaseSlugableAdapter: JsonAdapter<List<BaseSlugable>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            BaseSlugable::class.java), emptySet(), "categories")

    /**
     * Cached reflective lookup of the default-argument constructor; volatile so a stored reference
     * is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GeneralInfoRequest>? = null


    /**
     * 40 is the exact length: the 21-character prefix, the 18-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GeneralInfoRequest").append(')') }


    override fun fromJson(reader: JsonReader): GeneralInfoRequest = when (reader) {
        else -> {
            var cover: BaseWithIdUUID? = null
            var description: String? = null
            var categories: List<BaseSlugable>? = null
            // Every parameter here has a default, so bits 0, 1 and 2 map to cover, description and
            // categories, and each bit is cleared when its key is read.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys and their values are skipped, so extra input fields are
                        // ignored.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        cover = nullableBaseWithIdUUIDAdapter.fromJson(reader)
                        // An explicit JSON null still clears the bit, so null is passed rather
                        // than defaulted; a duplicate key just overwrites the earlier value.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        description = nullableStringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        categories = nullableListOfBaseSlugableAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
            }
            reader.endObject()
            when (mask0) {
                // 0xfffffff8 has the low three bits clear, meaning all keys were present. Example:
                // input with only description leaves 0xfffffffd, so the defaults constructor
                // supplies null for cover and categories.
                0xfffffff8.toInt() -> GeneralInfoRequest(
                    cover = cover,
                    description = description,
                    categories = categories
                )
                else -> {
                    // Missing fields fall back to the synthetic defaults constructor
                    val localConstructor: Constructor<GeneralInfoRequest> = this.constructorRef
                        ?: GeneralInfoRequest::class.java.getDeclaredConstructor(BaseWithIdUUID::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                    // The mask selects which arguments get defaults; the final null fills the
                    // marker parameter.
                    localConstructor.newInstance(cover, description, categories, mask0, null)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: GeneralInfoRequest?) {
        if (value_ == null) {
            // A null request cannot be written; callers must use nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are kept only if the writer serializes nulls; otherwise Moshi drops those
        // keys.
        writer.beginObject()
        writer.name("cover")
        nullableBaseWithIdUUIDAdapter.toJson(writer, value_.cover)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("categories")
        nullableListOfBaseSlugableAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
