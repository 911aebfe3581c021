/*
 * Converts NotificationDeviceResponse to and from JSON. fromJson reads the six known keys into
 * locals and clears one bit of mask0 for each key seen. If all six appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef, and passes the mask so unseen properties get their defaults. toJson
 * writes all six keys in a fixed order.
 */
package com.alvetec.data.data.model.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationDeviceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationDeviceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "token",
    "type",
    "alias",
    "created_at",
    "updated_at"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
    Int::class.javaObjectType,
    emptySet(), "id"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(), "token"
  )

  @Volatile
  private var constructorRef: Constructor<NotificationDeviceResponse>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("NotificationDeviceResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NotificationDeviceResponse {
    var id: Int? = null
    var token: String? = null
    var type: String? = null
    var alias: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Starts with all bits set; bit n is cleared when option n is read, even if its value is JSON
    // null, so a bit still set marks an absent key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value; unknown names are skipped.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, meaning every key appeared. Example:
    // {"id":1,"token":"t"} leaves mask0 = 0xfffffffc, so this test fails and the reflective path
    // runs.
    if (mask0 == 0xffffffc0.toInt()) {
      return NotificationDeviceResponse(
        id = id,
        token = token,
        type = type,
        alias = alias,
        createdAt = createdAt,
        updatedAt = updatedAt,
      )
    }
    // Some properties were absent: the synthetic default constructor fills them from the mask.
    val localConstructor: Constructor<NotificationDeviceResponse> =
        this.constructorRef ?: NotificationDeviceResponse::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
        this.constructorRef = it
    }
    // Arguments match the lookup above: six property values, the mask as a primitive int, then
    // null for the marker parameter.
    return localConstructor.newInstance(
        id,
        token,
        type,
        alias,
        createdAt,
        updatedAt,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationDeviceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.alias)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
