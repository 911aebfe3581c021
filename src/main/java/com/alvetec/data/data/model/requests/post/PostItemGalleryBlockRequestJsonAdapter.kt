/*
 * Converts PostItemGalleryBlockRequest to and from JSON with the keys gallery and order. The
 * adapter holds two delegates: a list adapter for the gallery items and an Int adapter for order.
 * Both are resolved from Moshi in the constructor. fromJson fills nullable locals while it scans,
 * and requires both keys before it calls the constructor. toJson writes only these two keys, so
 * the type passed to the superclass is not included in the output.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostItemGalleryBlockRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostItemGalleryBlockRequest>() {
  /**
   * The position of each name sets the index that selectName returns: 0 for gallery and 1 for
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gallery", "order")

  private val listOfPostItemGalleryBlockRequestItemAdapter: JsonAdapter<List<PostItemGalleryBlockRequestItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostItemGalleryBlockRequestItem::class.java), emptySet(), "gallery")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PostItemGalleryBlockRequest").append(')') }

  override fun fromJson(reader: JsonReader): PostItemGalleryBlockRequest {
    var gallery: List<PostItemGalleryBlockRequestItem>? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gallery = listOfPostItemGalleryBlockRequestItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gallery", "gallery", reader)
        }
        1 -> {
          // If order is null in the JSON, reading throws here, because the Int field cannot be
          // left empty.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in order, so if both are missing, only the error for gallery is
    // raised.
    return PostItemGalleryBlockRequest(
        gallery = gallery ?: throw Util.missingProperty("gallery", "gallery", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostItemGalleryBlockRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gallery")
    listOfPostItemGalleryBlockRequestItemAdapter.toJson(writer, value_.gallery)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
