/*
 * Converts CatalogStatisticsResponse to and from JSON with Moshi, mapping four snake_case keys
 * onto four list properties that share one nested list adapter. fromJson records in a bit mask
 * which keys appeared. When all four appear it calls the primary constructor; otherwise it looks
 * up Kotlin's default-argument constructor once, caches it, and lets the mask choose defaults.
 * toJson writes all four keys in a fixed order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogStatisticsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CatalogStatisticsResponse>() {

    /**
     * The index of each name is the branch number in fromJson, and bit n of the mask belongs to
     * index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "geography_of_owners", "top_of_engines", "top_of_models", "top_of_generations",
    )

    private val nullableListOfCatalogStatRowResponseAdapter:
            JsonAdapter<List<CatalogStatRowResponse>?> =
        moshi.adapter<List<CatalogStatRowResponse>?>(
            Types.newParameterizedType(
                List::class.java, CatalogStatRowResponse::class.java
            ),
            emptySet(), "geographyOfOwners",
        )

    @Volatile
    private var constructorRef: Constructor<CatalogStatisticsResponse>? = null

    /**
     * The capacity 47 is the exact length of GeneratedJsonAdapter(CatalogStatisticsResponse): 21 +
     * 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CatalogStatisticsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogStatisticsResponse? {
        var geographyOfOwners: List<CatalogStatRowResponse>? = null
        var topOfEngines: List<CatalogStatRowResponse>? = null
        var topOfModels: List<CatalogStatRowResponse>? = null
        var topOfGenerations: List<CatalogStatRowResponse>? = null
        // Bits still set mark parameters that keep their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the four options is dropped together with its whole value, so
                    // unknown fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    geographyOfOwners = nullableListOfCatalogStatRowResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on instead of being replaced by the default.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    topOfEngines = nullableListOfCatalogStatRowResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    topOfModels = nullableListOfCatalogStatRowResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    topOfGenerations = nullableListOfCatalogStatRowResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 3 cleared is 0xFFFFFFF0, which is -16, so every key was present. If
        // only top_of_models is missing, the mask ends as -1 & ~0xB = -12 and the reflective
        // branch runs.
        if (mask0 == -16) {
            return CatalogStatisticsResponse(
                geographyOfOwners = geographyOfOwners,
                topOfEngines = topOfEngines,
                topOfModels = topOfModels,
                topOfGenerations = topOfGenerations,
            )
        } else {
            // The default-argument constructor takes the four values, then the int mask, then a
            // marker, and these parameter types must match it exactly. The @Volatile cache means
            // other threads see the stored constructor, or at worst repeat the lookup.
            val localConstructor: Constructor<CatalogStatisticsResponse> = constructorRef
                ?: CatalogStatisticsResponse::class.java.getDeclaredConstructor(
                    java.util.List::class.java,
                    java.util.List::class.java,
                    java.util.List::class.java,
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The trailing null fills the marker slot. The constructor uses its default for each
            // parameter whose mask bit is still set.
            return localConstructor.newInstance(
                geographyOfOwners,
                topOfEngines,
                topOfModels,
                topOfGenerations,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. A null list is written as null or left out
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CatalogStatisticsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geography_of_owners")
        nullableListOfCatalogStatRowResponseAdapter.toJson(writer, value.geographyOfOwners)
        writer.name("top_of_engines")
        nullableListOfCatalogStatRowResponseAdapter.toJson(writer, value.topOfEngines)
        writer.name("top_of_models")
        nullableListOfCatalogStatRowResponseAdapter.toJson(writer, value.topOfModels)
        writer.name("top_of_generations")
        nullableListOfCatalogStatRowResponseAdapter.toJson(writer, value.topOfGenerations)
        writer.endObject()
    }
}
