/*
 * Converts MxRoomInviteCodeInfoResponse to and from a JSON object with one key, room_id, using a
 * nullable String adapter from the Moshi instance passed in. Reading walks the names once and
 * builds the value after endObject, and writing always emits room_id.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MxRoomInviteCodeInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MxRoomInviteCodeInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("room_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "room_id"
  )

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("MxRoomInviteCodeInfoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MxRoomInviteCodeInfoResponse {
    var room_id:
      String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for room_id and -1 for any other name; unknown pairs are skipped, and a
      // repeated room_id keeps the last value.
      when (reader.selectName(options)) {
        0 ->
          room_id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // room_id stays null when the key is absent or holds JSON null, so {} yields a response with a
    // null room_id.
    return MxRoomInviteCodeInfoResponse(
      room_id = room_id
    )
  }

  override fun toJson(writer: JsonWriter, value_: MxRoomInviteCodeInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("room_id")
    nullableStringAdapter.toJson(writer, value_.room_id)
    writer.endObject()
  }
}
