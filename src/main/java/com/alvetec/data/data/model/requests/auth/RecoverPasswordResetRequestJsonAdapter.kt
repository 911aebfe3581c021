/*
 * Reads and writes a RecoverPasswordResetRequest as a JSON object holding the string fields token
 * and password. Field names are matched through the options table: branch 0 fills token, branch 1
 * fills password, and -1 drops an unknown key together with its value. Both locals start null and
 * are checked only after the loop, so the keys may arrive in any order.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecoverPasswordResetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecoverPasswordResetRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * 49 is 21 plus 27 plus 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RecoverPasswordResetRequest").append(')') }

  public override fun fromJson(reader: JsonReader): RecoverPasswordResetRequest {
    var token: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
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
    return RecoverPasswordResetRequest(
      token = token ?: throw Util.missingProperty("token", "token", reader),
      password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecoverPasswordResetRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output order is always token then password, whatever order they were read in.
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
