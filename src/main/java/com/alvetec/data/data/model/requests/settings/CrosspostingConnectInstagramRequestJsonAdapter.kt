/*
 * Reads and writes CrosspostingConnectInstagramRequest as a JSON object with required code and
 * mode keys. Reading decodes each value through a delegate adapter, rejects an explicit null at
 * once, and after the object closes rejects any key that never appeared; unknown keys are skipped.
 * Writing emits both keys in a fixed order.
 */
package com.alvetec.data.data.model.requests.settings

import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CrosspostingConnectInstagramRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrosspostingConnectInstagramRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "mode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The JSON form of mode is whatever adapter Moshi supplies for CrosspostingPostsType.
   */
  private val crosspostingPostsTypeAdapter: JsonAdapter<CrosspostingPostsType?> =
      moshi.adapter(CrosspostingPostsType::class.java, emptySet(), "mode")

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CrosspostingConnectInstagramRequest").append(')')
      }

  public override fun fromJson(reader: JsonReader): CrosspostingConnectInstagramRequest {
    var code: String? = null
    var mode: CrosspostingPostsType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for code fails here, reporting the reader's path, before the rest
        // of the object is read.
        0 -> {
          code = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          mode = crosspostingPostsTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("mode", "mode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input is still null here and throws a missing-property error; for
    // example {"code":"x"} fails on mode.
    return CrosspostingConnectInstagramRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CrosspostingConnectInstagramRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("mode")
    crosspostingPostsTypeAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }
}
