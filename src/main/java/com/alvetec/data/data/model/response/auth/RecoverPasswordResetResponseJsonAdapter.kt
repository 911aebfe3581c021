/*
 * Converts RecoverPasswordResetResponse to and from a JSON object holding one required email
 * string. fromJson skips unknown keys and fails on a null or absent email; toJson writes only the
 * email key and refuses a null value.
 */
package com.alvetec.data.data.model.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoverPasswordResetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecoverPasswordResetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RecoverPasswordResetResponse").append(')') }

  override fun fromJson(reader: JsonReader): RecoverPasswordResetResponse {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for email and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // email is still null here only when the key never appeared, since a null value already threw
    // inside the loop.
    return RecoverPasswordResetResponse(
      email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RecoverPasswordResetResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, `value`.email)
    writer.endObject()
  }
}
