/*
 * Converts CatalogModificationSpecEntryResponse to and from JSON objects with keys name, sort and
 * value. fromJson collects values in any order and requires name and value to be present and
 * non-null. It records in a bit mask whether sort appeared, then uses the plain constructor or a
 * cached reflective default-argument constructor. toJson writes all three keys in fixed order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogModificationSpecEntryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatalogModificationSpecEntryResponse>() {
    /**
     * Indices 0 to 2 match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "sort", "value")

    /**
     * Shared by name and value, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Boxed Int type, matching the nullable sort property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sort")

    @Volatile
    private var constructorRef: Constructor<CatalogModificationSpecEntryResponse>? = null

    /**
     * Capacity 58 equals the result's length: 21 + 36 + 1.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("CatalogModificationSpecEntryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogModificationSpecEntryResponse {
        // Only bit 1, for sort, is ever cleared; -1 with that bit cleared is -3.
        var mask0 = -1
        var name: String? = null
        var sort: Int? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    sort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When sort appeared, even as null, every argument is known and the direct constructor is
        // used; otherwise the reflective path lets the constructor apply sort's default of null.
        if (mask0 == -3) {
            @Suppress("UNCHECKED_CAST")
            return CatalogModificationSpecEntryResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                sort = sort,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
            )
        }
        val localConstructor: Constructor<CatalogModificationSpecEntryResponse> =
            constructorRef ?: CatalogModificationSpecEntryResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // A mask of -1 leaves bit 1 set, so the constructor ignores the null sort argument and
        // uses its default.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            sort,
            value ?: throw Util.missingProperty("value__", "value", reader),
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogModificationSpecEntryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
