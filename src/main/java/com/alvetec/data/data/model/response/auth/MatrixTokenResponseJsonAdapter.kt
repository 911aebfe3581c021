/*
 * Converts MatrixTokenResponse to and from a one-key JSON object using Moshi's String adapter.
 * fromJson scans every key, keeps matrix_token and skips the rest, then builds the object only if
 * that key was seen.
 */
package com.alvetec.data.data.model.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatrixTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MatrixTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("matrix_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "matrix_token")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MatrixTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): MatrixTokenResponse {
    var matrix_token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, rather than waiting for the missing-key check after the
        // loop.
        0 -> matrix_token = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("matrix_token", "matrix_token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The token is still null here only if the key never appeared, which throws missingProperty; a
    // repeated key keeps its last value.
    return MatrixTokenResponse(
      matrix_token = matrix_token ?: throw Util.missingProperty("matrix_token", "matrix_token",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MatrixTokenResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matrix_token")
    stringAdapter.toJson(writer, `value`.matrix_token)
    writer.endObject()
  }
}
