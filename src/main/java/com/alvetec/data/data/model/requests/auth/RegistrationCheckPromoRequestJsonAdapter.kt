/*
 * Reads and writes RegistrationCheckPromoRequest as the one-key JSON object {"invite_code": ...}
 * with Moshi's streaming API, reusing a String adapter obtained once at construction. fromJson
 * keeps the value in a nullable local while it scans keys and builds the request only after
 * endObject, so an absent key throws instead of defaulting.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegistrationCheckPromoRequest].
 */
class RegistrationCheckPromoRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<RegistrationCheckPromoRequest>() {
  /**
   * selectName returns 0 for invite_code and -1 for any other key, which is then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invite_code")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "invite_code")

  override fun toString(): String {
    // The capacity of 51 is 21 for the prefix, 29 for the class name and 1 for the closing
    // parenthesis.
    return buildString(51) {
      append("GeneratedJsonAdapter(").append("RegistrationCheckPromoRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): RegistrationCheckPromoRequest {
    var invite_code: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once, and a repeated key keeps the last value read.
          invite_code = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("invite_code", "invite_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegistrationCheckPromoRequest(
        invite_code = invite_code ?: throw Util.missingProperty("invite_code", "invite_code",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationCheckPromoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invite_code")
    stringAdapter.toJson(writer, value_.invite_code)
    writer.endObject()
  }
}
