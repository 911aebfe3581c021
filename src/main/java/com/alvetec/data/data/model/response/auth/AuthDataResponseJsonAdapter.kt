/*
 * Reads and writes AuthDataResponse as a JSON object with Moshi. fromJson matches keys against
 * options by index and hands each value to a per-type adapter. A bit mask records which optional
 * keys appeared, and it then picks either the plain constructor or a cached reflective constructor
 * that fills defaults for absent keys. toJson writes the same three keys in the same order.
 */
package com.alvetec.data.data.model.response.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthDataResponse>() {
  /**
   * Key order fixes the indexes selectName returns: 0 token, 1 refresh_token, 2 is_registered.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "refresh_token",
      "is_registered")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "refreshToken")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_registered")

  @Volatile
  private var constructorRef: Constructor<AuthDataResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): AuthDataResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var is_registered: Boolean? = null
    // All bits start set; bit 1 is cleared when refresh_token is read and bit 2 when is_registered
    // is read, while bit 0 for the required token stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "token", reader)
        1 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          is_registered = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown keys make selectName return -1, and both the key and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seeing both optional keys leaves 0xfffffff9. With only token and refresh_token, the mask is
    // 0xfffffffd, so the else branch runs and is_registered takes its default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AuthDataResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
        refreshToken = refreshToken,
        is_registered = is_registered
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AuthDataResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The set bits in mask0 tell the defaults constructor which parameters to replace with their
      // declared defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "token", reader),
          refreshToken,
          is_registered,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: AuthDataResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, `value`.accessToken)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, `value`.refreshToken)
    writer.name("is_registered")
    nullableBooleanAdapter.toJson(writer, `value`.is_registered)
    writer.endObject()
  }
}
