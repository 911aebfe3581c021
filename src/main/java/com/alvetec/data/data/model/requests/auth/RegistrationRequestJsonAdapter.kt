/*
 * Converts RegistrationRequest to and from a flat JSON object of eight string fields, one per
 * constructor property, with a single String adapter shared by every field. fromJson fills eight
 * nullable locals while it walks the keys in whatever order they arrive, then checks each one
 * after the object is closed, so all eight keys are required and none may be null. toJson writes
 * the keys in a fixed order that matches the options list.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegistrationRequest].
 */
class RegistrationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationRequest>() {
  /**
   * Each key's position in this list is the number that selectName returns and that the when
   * branches below handle, so reordering the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "first_name", "last_name", "email", "social_network", "social_network_id", "invite_code")
  /**
   * One adapter serves all eight fields because they all share the String type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "username")

  override fun toString(): String {
    // The capacity of 41 is 21 for the prefix, 19 for the class name and 1 for the closing
    // parenthesis.
    return buildString(41) {
      append("GeneratedJsonAdapter(").append("RegistrationRequest").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): RegistrationRequest {
    var username: String? = null
    var password: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var email: String? = null
    var social_network: String? = null
    var social_network_id: String? = null
    var invite_code: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      // For example, {"email":"a@b","extra":1} yields 4 for email and -1 for extra, whose name and
      // value are then skipped.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null value fails at once with the field's name, and a repeated key
          // overwrites the earlier value.
          username = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("username", "username", reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("password", "password", reader)
        }
        2 -> {
          first_name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("first_name", "first_name", reader)
        }
        3 -> {
          last_name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("last_name", "last_name", reader)
        }
        4 -> {
          email = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("email", "email", reader)
        }
        5 -> {
          social_network = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("social_network", "social_network", reader)
        }
        6 -> {
          social_network_id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("social_network_id", "social_network_id", reader)
        }
        7 -> {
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
    // Missing keys are checked in argument order, so when several are absent the error names
    // username before any of the others.
    return RegistrationRequest(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        first_name = first_name ?: throw Util.missingProperty("first_name", "first_name", reader),
        last_name = last_name ?: throw Util.missingProperty("last_name", "last_name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        social_network = social_network ?: throw Util.missingProperty("social_network",
            "social_network", reader),
        social_network_id = social_network_id ?: throw Util.missingProperty("social_network_id",
            "social_network_id", reader),
        invite_code = invite_code ?: throw Util.missingProperty("invite_code", "invite_code",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationRequest?) {
    // Only non-null values are accepted, so callers serializing an optional value must wrap this
    // adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("social_network")
    stringAdapter.toJson(writer, value_.social_network)
    writer.name("social_network_id")
    stringAdapter.toJson(writer, value_.social_network_id)
    writer.name("invite_code")
    stringAdapter.toJson(writer, value_.invite_code)
    writer.endObject()
  }
}
