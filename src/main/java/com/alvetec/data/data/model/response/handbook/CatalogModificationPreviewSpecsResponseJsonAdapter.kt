/*
 * Moshi adapter that maps CatalogModificationPreviewSpecsResponse to and from a JSON object with
 * four nullable string keys. fromJson matches names against a prebuilt options list, clears one
 * mask bit for each key it reads, skips unknown keys, and chooses how to construct the object from
 * the final mask. toJson writes all four keys in a fixed order through one shared nullable String
 * adapter.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CatalogModificationPreviewSpecsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogModificationPreviewSpecsResponse>() {
  /**
   * Option indexes 0 to 3 map to the when branches and to mask bits 0 to 3 in fromJson, so the
   * order here must match theirs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("power", "engine", "drive_type",
      "transmission")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "power")

  @Volatile
  private var constructorRef: Constructor<CatalogModificationPreviewSpecsResponse>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("CatalogModificationPreviewSpecsResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): CatalogModificationPreviewSpecsResponse {
    var power: String? = null
    var engine: String? = null
    var driveType: String? = null
    var transmission: String? = null
    // -1 sets every bit, and a bit still set after the loop means that field's key never appeared.
    // A repeated key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          power = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          engine = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          driveType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          transmission = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared, so every key was seen and the ordinary
    // constructor can be used.
    if (mask0 == 0xfffffff0.toInt()) {
      return CatalogModificationPreviewSpecsResponse(
          power = power,
          engine = engine,
          driveType = driveType,
          transmission = transmission,
      )
    }
    // Otherwise the synthetic default constructor is looked up reflectively and cached. For
    // example, with only power and engine present the mask is 0xfffffffc, so Kotlin fills
    // driveType and transmission with their defaults.
    val localConstructor: Constructor<CatalogModificationPreviewSpecsResponse> = this.constructorRef
        ?: CatalogModificationPreviewSpecsResponse::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(
        /* power = */ power,
        /* engine = */ engine,
        /* driveType = */ driveType,
        /* transmission = */ transmission,
        /* mask0 = */ mask0,
        /* constructorMarker = */ null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CatalogModificationPreviewSpecsResponse?) {
    // A null value throws here, so callers must wrap the adapter with nullSafe to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("power")
    nullableStringAdapter.toJson(writer, value_.power)
    writer.name("engine")
    nullableStringAdapter.toJson(writer, value_.engine)
    writer.name("drive_type")
    nullableStringAdapter.toJson(writer, value_.driveType)
    writer.name("transmission")
    nullableStringAdapter.toJson(writer, value_.transmission)
    writer.endObject()
  }
}
