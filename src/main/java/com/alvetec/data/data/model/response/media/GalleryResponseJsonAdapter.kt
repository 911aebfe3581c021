/*
 * Converts GalleryResponse to and from a JSON object with two optional list keys, audio and media,
 * handing each list to a Moshi list adapter built from its element type. Unlike the other adapters
 * here, this one has no required key. A missing or null key leaves that list null, and unknown
 * keys are skipped.
 */
package com.alvetec.data.data.model.response.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GalleryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("audio", "media")

  /**
   * Built with Types.newParameterizedType so that Moshi can resolve the generic
   * List<AudioResponse> type at runtime.
   */
  private val nullableListOfAudioResponseAdapter: JsonAdapter<List<AudioResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AudioResponse::class.java),
      emptySet(), "audios")

  private val nullableListOfTusMediaItemDataAdapter: JsonAdapter<List<TusMediaItemData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TusMediaItemData::class.java),
      emptySet(), "media")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GalleryResponse").append(')') }

  override fun fromJson(reader: JsonReader): GalleryResponse {
    var audios: List<AudioResponse>? = null
    var media: List<TusMediaItemData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value may be an array or a JSON null, and the nullable list adapter returns null for
        // the latter without throwing.
        0 -> audios = nullableListOfAudioResponseAdapter.fromJson(reader)
        1 -> media = nullableListOfTusMediaItemDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input of {} yields a GalleryResponse with both lists null rather than an error.
    return GalleryResponse(
        audios = audios,
        media = media
    )
  }

  override fun toJson(writer: JsonWriter, value_: GalleryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("audio")
    nullableListOfAudioResponseAdapter.toJson(writer, value_.audios)
    writer.name("media")
    nullableListOfTusMediaItemDataAdapter.toJson(writer, value_.media)
    writer.endObject()
  }
}
