/*
 * Converts UserProfileRequest to and from a JSON object for Moshi. Reading matches each key
 * against a fixed options table, decodes each value through one shared String adapter or one
 * shared Int adapter, and builds the object once the JSON object ends. Writing emits all eight
 * keys in a fixed order.
 */
package com.alvetec.data.data.model.requests.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserProfileRequest>() {
  /**
   * Order matters: selectName returns the index of the matched key in this list, so 0 is name and
   * 7 is country in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "firstname",
      "surname", "picture", "description", "gender", "date_of_birth", "country")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  /**
   * Int::class.javaObjectType requests the boxed Integer type so a JSON null can decode to null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "picture")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserProfileRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UserProfileRequest {
    var username: String? = null
    var firstname: String? = null
    var surname: String? = null
    var picture: Int? = null
    var description: String? = null
    var gender: String? = null
    var dateOfBirth: String? = null
    var country: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys absent from the JSON leave their field null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> username = nullableStringAdapter.fromJson(reader)
        1 -> firstname = nullableStringAdapter.fromJson(reader)
        2 -> surname = nullableStringAdapter.fromJson(reader)
        3 -> picture = nullableIntAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> gender = nullableStringAdapter.fromJson(reader)
        6 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
        7 -> country = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key, so the value must also be skipped to leave the reader
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfileRequest(
        username = username,
        firstname = firstname,
        surname = surname,
        picture = picture,
        description = description,
        gender = gender,
        dateOfBirth = dateOfBirth,
        country = country
    )
  }

  /**
   * A name is written for every property; whether null values actually appear in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("picture")
    nullableIntAdapter.toJson(writer, value_.picture)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("date_of_birth")
    nullableStringAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("country")
    nullableIntAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
