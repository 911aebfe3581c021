/*
 * Turns an OpenHiddenUserRequest into a JSON object of email then password, and back. Parsing
 * loops over the object's keys, storing each known string and discarding unknown name-value pairs,
 * and a repeated key overwrites the earlier value. Both fields must be non-null once the loop
 * ends, or construction throws.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OpenHiddenUserRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenHiddenUserRequest>() {
  /**
   * The index order here fixes the when branches below: 0 is email and 1 is password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * 43 is 21 plus 21 plus 1 characters, the exact length of the result.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OpenHiddenUserRequest").append(')') }

  public override fun fromJson(reader: JsonReader): OpenHiddenUserRequest {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OpenHiddenUserRequest(
      email = email ?: throw Util.missingProperty("email", "email", reader),
      password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OpenHiddenUserRequest?) {
    // Null input is refused outright; callers that need to write null must use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
