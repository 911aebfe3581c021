/*
 * Converts MxRoomInviteResponse to and from JSON with four keys, using a non-null String adapter
 * for code and room_id and a nullable one for expires_at and short_link. fromJson collects the
 * values into nullable locals and checks the required ones only after the object ends. toJson
 * writes all four keys in a fixed order.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MxRoomInviteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MxRoomInviteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "code",
    "expires_at",
    "room_id",
    "short_link"
  )

  /**
   * Shared by code and room_id; it yields null for a JSON null, which fromJson turns into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "code"
  )

  /**
   * Used for expires_at and short_link, which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "expires_at"
  )

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("MxRoomInviteResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MxRoomInviteResponse {
    var code: String? = null
    var expires_at: String? = null
    var room_id: String? = null
    var short_link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 code, 1 expires_at, 2 room_id, 3 short_link; -1
      // means an unknown name, whose pair is skipped.
      when (reader.selectName(options)) {
        0 ->
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "code",
            "code",
            reader
          )
        1 ->
          expires_at = nullableStringAdapter.fromJson(reader)
        2 ->
          room_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "room_id",
            "room_id",
            reader
          )
        3 ->
          short_link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is reported by missingProperty here, apart from the
    // explicit-null error raised inside the loop; for example {"code":"x"} fails on room_id.
    return MxRoomInviteResponse(
      code = code ?: throw Util.missingProperty("code", "code", reader),
      expires_at = expires_at,
      room_id = room_id ?: throw Util.missingProperty("room_id", "room_id", reader),
      short_link = short_link,
    )
  }

  override fun toJson(writer: JsonWriter, value_: MxRoomInviteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("expires_at")
    nullableStringAdapter.toJson(writer, value_.expires_at)
    writer.name("room_id")
    stringAdapter.toJson(writer, value_.room_id)
    writer.name("short_link")
    nullableStringAdapter.toJson(writer, value_.short_link)
    writer.endObject()
  }
}
