/*
 * Converts ChannelDetailsRequest to and from a JSON object with keys name, picture and series,
 * passing each value to a nullable adapter fetched from Moshi when this adapter is built. fromJson
 * reads keys in any order and records in a bitmask which defaulted fields appeared. It then builds
 * the object through the primary constructor, or through Kotlin's default-argument constructor,
 * which is found by reflection and cached. toJson writes the three keys in a fixed order.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelDetailsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelDetailsRequest>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for name, 1 for picture and 2 for
     * series, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "picture", "series")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> = moshi.adapter(BaseWithIdUUID::class.java,
        emptySet(), "picture")

    private val nullableListOfBaseWithIdAdapter: JsonAdapter<List<BaseWithId>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            BaseWithId::class.java), emptySet(), "series")

    /**
     * The default-argument constructor is looked up on first need and then reused; volatile makes
     * a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelDetailsRequest>? = null


    /**
     * 43 is the exact length: the 21-character prefix, the 21-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChannelDetailsRequest").append(')') }


    override fun fromJson(reader: JsonReader): ChannelDetailsRequest = when (reader) {
        else -> {
            var name: String? = null
            var picture: BaseWithIdUUID? = null
            var series: List<BaseWithId>? = null
            // All bits start set, meaning every parameter takes its default; bit 1 is cleared for
            // picture and bit 2 for series. Bit 0 is never cleared because name has no default and
            // is passed as read, or as null if absent.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                // selectName gives the key's index in options, or -1; a repeated key is read again
                // and the last value wins.
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> name = nullableStringAdapter.fromJson(reader)
                    1 -> {
                        picture = nullableBaseWithIdUUIDAdapter.fromJson(reader)
                        // An explicit JSON null still counts as present, so null is passed rather
                        // than the default.
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        series = nullableListOfBaseWithIdAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
            }
            reader.endObject()
            when (mask0) {
                // Here only bits 1 and 2 are clear, so both defaulted fields were present.
                // Example: input with only picture leaves 0xfffffffd and takes the defaults path,
                // giving series its null default.
                0xfffffff9.toInt() -> ChannelDetailsRequest(
                    name = name,
                    picture = picture,
                    series = series
                )
                else -> {
                    // Missing fields fall back to the synthetic defaults constructor
                    val localConstructor: Constructor<ChannelDetailsRequest> = this.constructorRef
                        ?: ChannelDetailsRequest::class.java.getDeclaredConstructor(String::class.java,
                        BaseWithIdUUID::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
                    // The mask tells the constructor which arguments to replace with defaults; the
                    // trailing null fills the marker parameter.
                    localConstructor.newInstance(name, picture, series, mask0, null)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelDetailsRequest?) {
        // A null request cannot be written; callers must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All keys are always named; null values reach the output only if the writer serializes
        // nulls.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("picture")
        nullableBaseWithIdUUIDAdapter.toJson(writer, value_.picture)
        writer.name("series")
        nullableListOfBaseWithIdAdapter.toJson(writer, value_.series)
        writer.endObject()
    }
}
