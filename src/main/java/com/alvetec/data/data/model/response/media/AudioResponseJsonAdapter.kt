/*
 * Reads and writes AudioResponse as a JSON object with Moshi, turning each key into a constructor
 * argument and back. fromJson matches names against a fixed options list and keeps each value in a
 * nullable local. It builds the object only after endObject, so key order in the input does not
 * matter. toJson writes the five keys in a fixed order through the same delegate adapters.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioResponse>() {
  /**
   * The index of each name is the case number matched in fromJson, so reordering this list changes
   * which local a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mime_type", "type",
      "link", "duration")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * One string adapter is shared by mime_type, type and link.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mimeType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "duration")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AudioResponse").append(')') }

  override fun fromJson(reader: JsonReader): AudioResponse {
    var id: Int? = null
    var mimeType: String? = null
    var type: String? = null
    var link: String? = null
    var duration: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for names outside options, and a key that repeats overwrites the
      // earlier local, so the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key is caught later by missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mime_type", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        4 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":1,"type":"x","link":"y","duration":5} has no mime_type, so it reaches
    // this point with mimeType still null and throws missingProperty.
    return AudioResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mime_type", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioResponse?) {
    if (value_ == null) {
      // Null is rejected outright, so a caller that needs a nullable value must wrap this adapter
      // with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("mime_type")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
