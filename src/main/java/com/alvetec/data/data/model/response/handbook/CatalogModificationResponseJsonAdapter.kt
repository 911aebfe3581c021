/*
 * Converts CatalogModificationResponse to and from JSON objects keyed id, preview_specs,
 * primary_specs and grouped_specs, handing each value to a Moshi adapter obtained once at
 * construction. fromJson reads keys in any order into locals and marks in a bit mask which
 * optional keys appeared. It then calls the plain constructor when all of them appeared, or else a
 * cached reflective default-argument constructor. toJson writes all four keys in fixed order. Only
 * id must be present and non-null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogModificationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CatalogModificationResponse>() {
    /**
     * Positions in this list are the selectName results matched by fromJson's branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "preview_specs", "primary_specs", "grouped_specs")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val nullableCatalogModificationPreviewSpecsResponseAdapter:
            JsonAdapter<CatalogModificationPreviewSpecsResponse?> =
        moshi.adapter(CatalogModificationPreviewSpecsResponse::class.java, emptySet(), "previewSpecs")

    private val nullableMapOfStringCatalogModificationSpecEntryResponseAdapter:
            JsonAdapter<Map<String, CatalogModificationSpecEntryResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                CatalogModificationSpecEntryResponse::class.java,
            ),
            emptySet(),
            "primarySpecs",
        )

    private val nullableMapOfStringMapOfStringCatalogModificationSpecEntryResponseAdapter:
            JsonAdapter<Map<String, Map<String, CatalogModificationSpecEntryResponse>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    CatalogModificationSpecEntryResponse::class.java,
                ),
            ),
            emptySet(),
            "groupedSpecs",
        )

    /**
     * Filled lazily on the first read that needs defaults; concurrent first calls may each look
     * the constructor up.
     */
    @Volatile
    private var constructorRef: Constructor<CatalogModificationResponse>? = null

    /**
     * Capacity 49 is the exact result length: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CatalogModificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogModificationResponse {
        // All bits are set at the start; bits 1, 2 and 3 are cleared as preview_specs,
        // primary_specs and grouped_specs are read, and bit 0, for id, never is.
        var mask0 = -1
        var id: Long? = null
        var previewSpecs: CatalogModificationPreviewSpecsResponse? = null
        var primarySpecs: Map<String, CatalogModificationSpecEntryResponse>? = null
        var groupedSpecs: Map<String, Map<String, CatalogModificationSpecEntryResponse>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here, while an absent id fails after the loop with a
                // missing-property error; a repeated key overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    previewSpecs = nullableCatalogModificationPreviewSpecsResponseAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field gets null rather
                    // than its default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    primarySpecs = nullableMapOfStringCatalogModificationSpecEntryResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    groupedSpecs = nullableMapOfStringMapOfStringCatalogModificationSpecEntryResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so reading stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1 to 3 cleared: all optional keys were present, so no defaults are
        // needed.
        if (mask0 == -15) {
            @Suppress("UNCHECKED_CAST")
            return CatalogModificationResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                previewSpecs = previewSpecs,
                primarySpecs = primarySpecs,
                groupedSpecs = groupedSpecs,
            )
        }
        // The int parameter is the mask, whose set bits make Kotlin use each matching parameter's
        // declared default, and the marker type distinguishes this constructor; with only
        // preview_specs present the mask is -3, so primary_specs and grouped_specs take defaults.
        val localConstructor: Constructor<CatalogModificationResponse> =
            constructorRef ?: CatalogModificationResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                CatalogModificationPreviewSpecsResponse::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            previewSpecs,
            primarySpecs,
            groupedSpecs,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogModificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("preview_specs")
        nullableCatalogModificationPreviewSpecsResponseAdapter.toJson(writer, value_.previewSpecs)
        writer.name("primary_specs")
        nullableMapOfStringCatalogModificationSpecEntryResponseAdapter.toJson(writer, value_.primarySpecs)
        writer.name("grouped_specs")
        nullableMapOfStringMapOfStringCatalogModificationSpecEntryResponseAdapter.toJson(writer, value_.groupedSpecs)
        writer.endObject()
    }
}
