/*
 * Converts CatalogModelResponse to and from JSON with Moshi, using one delegate adapter per
 * property type. fromJson matches names against a fixed options table and reads each value into a
 * local. It then builds the object through the primary constructor, or, when a defaulted property
 * was absent, through the Kotlin defaults constructor, which is found by reflection and cached.
 * toJson writes all seven names in declaration order.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogModelResponse>() {
    /**
     * The order here fixes the indices selectName returns, and the when branches in fromJson rely
     * on them; reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "info", "about", "statistics",
            "subscribed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "name")

    private val nullableListOfCatalogInfoResponseAdapter:
            JsonAdapter<List<CatalogInfoResponse>?> =
            moshi.adapter<List<CatalogInfoResponse>?>(Types.newParameterizedType(List::class.java,
            CatalogInfoResponse::class.java), emptySet(), "info")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "about")

    private val nullableCatalogStatisticsResponseAdapter: JsonAdapter<CatalogStatisticsResponse?> =
        moshi.adapter<CatalogStatisticsResponse?>(
            CatalogStatisticsResponse::class.java,
            emptySet(),
            "statistics"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "subscribed")

    /**
     * Holds the defaults constructor after the first reflective lookup; it is volatile so other
     * threads see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CatalogModelResponse>? = null

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CatalogModelResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): CatalogModelResponse {
        var id: Long? = null
        var name: String? = null
        var slug: String? = null
        var info: List<CatalogInfoResponse>? = null
        var about: String? = null
        var statistics: CatalogStatisticsResponse? = null
        var subscribed: Boolean? = null
        // Bits stay set for defaulted parameters that were absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull; a
                // property that is simply absent fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                // info and about have no default value, so the mask does not track them and they
                // stay null when absent.
                3 -> info = nullableListOfCatalogInfoResponseAdapter.fromJson(reader)
                4 -> about = nullableStringAdapter.fromJson(reader)
                5 -> {
                    statistics = nullableCatalogStatisticsResponseAdapter.fromJson(reader)
                    // Clearing bit 5 (0x20) marks statistics as supplied; bit 6 (0x40) does the
                    // same for subscribed below.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subscribed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // selectName returns -1 for names outside the options table; the name and its
                    // whole value are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 5 and 6 cleared is -97, meaning both defaulted properties were present, so
        // the plain constructor is enough. If only statistics came, mask0 is -33, and the set bit
        // 6 tells the defaults constructor to use the default for subscribed.
        if (mask0 == -97) {
            return CatalogModelResponse(id ?: throw Util.missingProperty("id", "id", reader), name ?:
                    throw Util.missingProperty("name", "name", reader), slug ?:
                    throw Util.missingProperty("slug", "slug", reader), info, about, statistics, subscribed)
        } else {
            // The parameter list matches the synthetic constructor Kotlin emits for default
            // arguments: the seven properties, an int bitmask and a DefaultConstructorMarker.
            val localConstructor: Constructor<CatalogModelResponse> =
                    this.constructorRef ?:
                    CatalogModelResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    CatalogStatisticsResponse::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The marker argument is passed as null; the mask decides which parameters take their
            // declared defaults instead of the passed values.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                info,
                about,
                statistics,
                subscribed,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CatalogModelResponse?) {
        if (value == null) {
            // A null value is rejected rather than written; callers that need to write null wrap
            // this adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("info")
        nullableListOfCatalogInfoResponseAdapter.toJson(writer, value.info)
        writer.name("about")
        nullableStringAdapter.toJson(writer, value.about)
        writer.name("statistics")
        nullableCatalogStatisticsResponseAdapter.toJson(writer, value.statistics)
        writer.name("subscribed")
        nullableBooleanAdapter.toJson(writer, value.subscribed)
        writer.endObject()
    }
}
