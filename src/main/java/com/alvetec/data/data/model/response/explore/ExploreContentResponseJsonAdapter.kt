/*
 * Decodes and encodes ExploreContentResponse with Moshi; every property is nullable and has a
 * default. fromJson records which keys appeared in a bitmask. When all three keys appeared, it
 * calls the public constructor directly. Otherwise it looks up a synthetic defaults constructor by
 * reflection, caches it and passes it the mask, so absent properties take their declared defaults.
 * Both tab blocks share one child adapter, and toJson always writes all three keys.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("top_block", "middle_block",
            "statistics")

    private val nullableExploreTabsResponseAdapter: JsonAdapter<ExploreTabsResponse?> =
            moshi.adapter(ExploreTabsResponse::class.java, emptySet(), "topBlock")

    private val nullableExploreStatisticsResponseAdapter: JsonAdapter<ExploreStatisticsResponse?> =
            moshi.adapter(ExploreStatisticsResponse::class.java, emptySet(), "statistics")

    @Volatile
    private var constructorRef: Constructor<ExploreContentResponse>? = null

    override fun toString(): String {
        val builder = StringBuilder(44)
        builder.append("GeneratedJsonAdapter(").append("ExploreContentResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): ExploreContentResponse {
        var topBlockValue: ExploreTabsResponse? = null
        var middleBlockValue: ExploreTabsResponse? = null
        var statisticsValue: ExploreStatisticsResponse? = null
        // Bits still set mark properties absent from the JSON, which take their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and still clears the bit. The property ends up
                    // null either way, because null is also its default.
                    topBlockValue = nullableExploreTabsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    middleBlockValue = nullableExploreTabsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    statisticsValue = nullableExploreStatisticsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared. That means all three keys were seen and no
        // defaults are needed.
        if (mask0 == -8) {
            return ExploreContentResponse(
                topBlock = topBlockValue,
                middleBlock = middleBlockValue,
                statistics = statisticsValue
            )
        }
        val localConstructor: Constructor<ExploreContentResponse> = this.constructorRef ?:
                ExploreContentResponse::class.java.getDeclaredConstructor(
                        ExploreTabsResponse::class.java, ExploreTabsResponse::class.java,
                        ExploreStatisticsResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, and
        // the trailing null fills the marker parameter. For example, if only top_block is present
        // the mask is -2, so middleBlock and statistics take their defaults.
        return localConstructor.newInstance(topBlockValue, middleBlockValue, statisticsValue,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ExploreContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("top_block")
        nullableExploreTabsResponseAdapter.toJson(writer, value.topBlock)
        writer.name("middle_block")
        nullableExploreTabsResponseAdapter.toJson(writer, value.middleBlock)
        writer.name("statistics")
        nullableExploreStatisticsResponseAdapter.toJson(writer, value.statistics)
        writer.endObject()
    }
}
