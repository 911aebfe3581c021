/*
 * Moshi adapter that reads and writes CatalogMmgSubscriptionBody as a JSON object with a single
 * vehicle_type key. fromJson records in a bitmask whether that key appeared, then either calls the
 * plain constructor or, when the key is missing, calls a cached reflective constructor so Kotlin
 * applies the default. toJson always writes the key and hands the value to a shared nullable
 * String adapter.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CatalogMmgSubscriptionBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogMmgSubscriptionBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "vehicleType")

  @Volatile
  private var constructorRef: Constructor<CatalogMmgSubscriptionBody>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CatalogMmgSubscriptionBody").append(')') }

  override fun fromJson(reader: JsonReader): CatalogMmgSubscriptionBody {
    var vehicleType: String? = null
    // All bits start set, and any bit still set after the loop marks a parameter that is left to
    // its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 is cleared when vehicle_type was present, even as JSON null, so the plain constructor
    // receives the value that was read.
    if (mask0 == 0xfffffffe.toInt()) {
      return CatalogMmgSubscriptionBody(
          vehicleType = vehicleType,
      )
    }
    // This is reached only when the key is absent. The synthetic default constructor takes the
    // mask and a marker and is stored in the volatile field after the first lookup.
    val localConstructor: Constructor<CatalogMmgSubscriptionBody> = this.constructorRef ?:
        CatalogMmgSubscriptionBody::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        /* vehicleType = */ vehicleType,
        /* mask0 = */ mask0,
        /* constructorMarker = */ null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: CatalogMmgSubscriptionBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_type")
    nullableStringAdapter.toJson(writer, value_.vehicleType)
    writer.endObject()
  }
}
