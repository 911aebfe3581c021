/*
 * Converts between JSON objects and ChannelDetailsResponse with Moshi, mapping count_staff to
 * staffCount and using the property names as keys for everything else. fromJson loops over the
 * object, stores each recognised value in a local variable, then checks the required fields and
 * calls the constructor once the object is closed. The four String fields, staffCount and
 * is_vendor must be present and non-null. picture, series, show_make_open_popup and
 * reset_password_after_days may be absent or null. toJson writes all ten keys in declaration order
 * through the same delegate adapters.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.domain.domain.model.channels.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelDetailsResponse>() {
    /**
     * The position in this list is the index that selectName yields, and fromJson's branches match
     * it by number; for example, count_staff is 4 and reset_password_after_days is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "slug",
            "owner_slug", "count_staff", "picture", "series", "is_vendor",
            "show_make_open_popup", "reset_password_after_days")

    /**
     * This adapter is shared by type, name, slug and owner_slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "staffCount")

    /**
     * The nullable adapters pass an explicit JSON null through as Kotlin null instead of throwing,
     * matching the optional constructor parameters.
     */
    private val nullableTusMediaItemDataAdapter:
            JsonAdapter<TusMediaItemData?> = moshi.adapter(TusMediaItemData::class.java,
            emptySet(), "picture")

    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
            emptySet(), "series")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "is_vendor")

    /**
     * javaObjectType selects the boxed Boolean so that the adapter can carry null, unlike the
     * primitive Boolean::class.java used by booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "show_make_open_popup")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "reset_password_after_days")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChannelDetailsResponse").append(')') }

    override fun fromJson(reader: JsonReader): ChannelDetailsResponse {
        var type: String? = null
        var name: String? = null
        var slug: String? = null
        var owner_slug: String? = null
        var staffCount: Int? = null
        var picture: TusMediaItemData? = null
        var series: List<Series>? = null
        var is_vendor: Boolean? = null
        var show_make_open_popup: Boolean? = null
        var reset_password_after_days: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This is a required field: a JSON null here throws immediately, and the error
                // names both the property and the JSON key.
                0 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> slug = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("slug", "slug", reader)
                3 -> owner_slug = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("owner_slug", "owner_slug", reader)
                // The property is staffCount but the input key is count_staff, so {"count_staff":
                // null} reports staffCount under the key count_staff.
                4 -> staffCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("staffCount", "count_staff", reader)
                // Optional fields keep whatever the adapter returns, null included, with no check.
                5 -> picture = nullableTusMediaItemDataAdapter.fromJson(reader)
                6 -> series = nullableListOfSeriesAdapter.fromJson(reader)
                7 -> is_vendor = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("is_vendor", "is_vendor", reader)
                8 -> show_make_open_popup = nullableBooleanAdapter.fromJson(reader)
                9 -> reset_password_after_days = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are skipped together with their values, so extra keys
                    // in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and throws a missing-property
        // error, while absent optional keys stay null; for duplicate keys, the last value read is
        // kept.
        return ChannelDetailsResponse(
                type ?: throw Util.missingProperty("type", "type", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                owner_slug ?: throw Util.missingProperty("owner_slug", "owner_slug", reader),
                staffCount ?: throw Util.missingProperty("staffCount", "count_staff", reader),
                picture,
                series,
                is_vendor ?: throw Util.missingProperty("is_vendor", "is_vendor", reader),
                show_make_open_popup,
                reset_password_after_days)
    }

    override fun toJson(writer: JsonWriter, value_: ChannelDetailsResponse?) {
        // This adapter rejects a null value; wrapping it with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("owner_slug")
        stringAdapter.toJson(writer, value_.owner_slug)
        writer.name("count_staff")
        intAdapter.toJson(writer, value_.staffCount)
        writer.name("picture")
        nullableTusMediaItemDataAdapter.toJson(writer, value_.picture)
        writer.name("series")
        nullableListOfSeriesAdapter.toJson(writer, value_.series)
        writer.name("is_vendor")
        booleanAdapter.toJson(writer, value_.is_vendor)
        writer.name("show_make_open_popup")
        nullableBooleanAdapter.toJson(writer, value_.show_make_open_popup)
        writer.name("reset_password_after_days")
        nullableIntAdapter.toJson(writer, value_.reset_password_after_days)
        writer.endObject()
    }
}
