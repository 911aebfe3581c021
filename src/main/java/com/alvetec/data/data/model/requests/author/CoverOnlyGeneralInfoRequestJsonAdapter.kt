/*
 * Reads and writes CoverOnlyGeneralInfoRequest as a JSON object with a single cover key. Both
 * directions go through one adapter that is requested with the SerializeNulls qualifier. As a
 * result, whatever Moshi returns for that qualified type handles the value, not the plain
 * BaseWithIdUUID adapter.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoverOnlyGeneralInfoRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoverOnlyGeneralInfoRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cover")

    private val nullableBaseWithIdUUIDAtSerializeNullsAdapter: JsonAdapter<BaseWithIdUUID?> =
            moshi.adapter(BaseWithIdUUID::class.java,
            setOf(SerializeNulls()), "cover")


    /**
     * 49 is the exact length: the 21-character prefix, the 27-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CoverOnlyGeneralInfoRequest").append(')') }


    override fun fromJson(reader: JsonReader): CoverOnlyGeneralInfoRequest = when (reader) {
        else -> {
            var cover: BaseWithIdUUID? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown keys are skipped; a repeated cover key overwrites the earlier value.
                when (reader.selectName(options)) {
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> cover = nullableBaseWithIdUUIDAtSerializeNullsAdapter.fromJson(reader)
                }
            }
            reader.endObject()
            // cover has no default, so no mask is needed; a missing key simply leaves cover null.
            CoverOnlyGeneralInfoRequest(
                cover = cover
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoverOnlyGeneralInfoRequest?) {
        if (value_ == null) {
            // Writing a null request throws; wrap with nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cover")
        nullableBaseWithIdUUIDAtSerializeNullsAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}
