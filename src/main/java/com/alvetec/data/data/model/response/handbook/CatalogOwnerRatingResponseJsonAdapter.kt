/*
 * Reads and writes CatalogOwnerRatingResponse for Moshi. fromJson walks one JSON object, stores up
 * to five nullable doubles and clears one bit of mask0 for each key it sees; toJson writes the
 * five keys back. When every key appeared, the primary constructor is called directly. Otherwise
 * the Kotlin defaults constructor is found by reflection once, kept in constructorRef, and given
 * mask0 so that absent properties take their declared defaults.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogOwnerRatingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogOwnerRatingResponse>() {
    /**
     * Index i clears mask bit i. The JSON name "vehicle_handling" maps to vehicleHandling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comfort", "reliability",
        "profitability", "vehicle_handling", "common")

    /**
     * All five properties are Double?, so this single boxed-Double adapter reads and writes every
     * one of them.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "comfort")

    @Volatile
    private var constructorRef: Constructor<CatalogOwnerRatingResponse>? = null

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "CatalogOwnerRatingResponse" + 1 for ')'.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CatalogOwnerRatingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogOwnerRatingResponse {
        var comfort: Double? = null
        var reliability: Double? = null
        var profitability: Double? = null
        var vehicleHandling: Double? = null
        var common: Double? = null
        // A set bit means "use the default"; reading a key clears its bit, even for a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 without consuming the name, which is
            // why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    comfort = nullableDoubleAdapter.fromJson(reader)
                    // 0xfffffffe has only bit 0 cleared, so only comfort's flag drops; a repeated
                    // key clears the bit again, and the later value replaces the earlier one.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    reliability = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    profitability = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    vehicleHandling = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    common = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys were seen: -1 with bits 0 to 4 cleared is 0xffffffe0.
        if (mask0 == 0xffffffe0.toInt()) {
            // Every key was present, so the plain constructor takes the read values as they are,
            // nulls included, without reflection.
            return CatalogOwnerRatingResponse(
                comfort = comfort,
                reliability = reliability,
                profitability = profitability,
                vehicleHandling = vehicleHandling,
                common = common
            )
        }
        // Missing keys take their defaults through the synthetic defaults constructor.
        val localConstructor: Constructor<CatalogOwnerRatingResponse> = this.constructorRef
            ?: CatalogOwnerRatingResponse::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON with only comfort and common leaves mask0 at 0xffffffee, so bits 1 to 3
        // stay set and reliability, profitability and vehicleHandling get their declared defaults;
        // the final null fills the marker parameter.
        return localConstructor.newInstance(
            comfort,
            reliability,
            profitability,
            vehicleHandling,
            common,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogOwnerRatingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spellings that options matches, vehicle_handling
        // included, so this output reads back through fromJson unchanged.
        writer.name("comfort")
        nullableDoubleAdapter.toJson(writer, value_.comfort)
        writer.name("reliability")
        nullableDoubleAdapter.toJson(writer, value_.reliability)
        writer.name("profitability")
        nullableDoubleAdapter.toJson(writer, value_.profitability)
        writer.name("vehicle_handling")
        nullableDoubleAdapter.toJson(writer, value_.vehicleHandling)
        writer.name("common")
        nullableDoubleAdapter.toJson(writer, value_.common)
        writer.endObject()
    }
}
