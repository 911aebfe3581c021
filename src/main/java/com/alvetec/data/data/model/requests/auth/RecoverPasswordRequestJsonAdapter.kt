/*
 * Serializes a RecoverPasswordRequest as a JSON object whose only key is email, and parses such an
 * object back. Extra keys in the input are skipped. A null email throws at once, and a missing one
 * throws once the object is closed.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecoverPasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecoverPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * 44 characters: a 21-character prefix, a 22-character class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecoverPasswordRequest").append(')') }

  public override fun fromJson(reader: JsonReader): RecoverPasswordRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, and the missing-email check comes after it, so an absent
    // key is only detected once the whole object has been read.
    reader.endObject()
    return RecoverPasswordRequest(
      email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecoverPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
