/*
 * Reads and writes AuthorCommonFollowerResponse JSON with Moshi. fromJson walks the object's keys,
 * stores each known one into a local and skips unknown ones, then builds the result. Only id must
 * be present and non-null; the seven other fields stay null when missing or null. The picture
 * value is passed to the adapter Moshi returns for AuthorCommonFollowerPictureResponse, which
 * applies its own checks to the four picture strings.
 */
package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorCommonFollowerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorCommonFollowerResponse>() {
  /**
   * The positions 0 to 7 in this list must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "slug",
      "firstname", "surname", "email", "picture")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One nullable String adapter serves all six text fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableAuthorCommonFollowerPictureResponseAdapter:
      JsonAdapter<AuthorCommonFollowerPictureResponse?> =
      moshi.adapter(AuthorCommonFollowerPictureResponse::class.java, emptySet(), "picture")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AuthorCommonFollowerResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AuthorCommonFollowerResponse {
    // id is kept as Int? so that a missing id stays null and is rejected after the loop, instead
    // of defaulting to 0.
    var id: Int? = null
    var type: String? = null
    var name: String? = null
    var slug: String? = null
    var firstname: String? = null
    var surname: String? = null
    var email: String? = null
    var picture: AuthorCommonFollowerPictureResponse? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only key whose JSON null is rejected here. A missing id is rejected after the
        // loop instead.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null and an absent key both leave the field null.
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> slug = nullableStringAdapter.fromJson(reader)
        4 -> firstname = nullableStringAdapter.fromJson(reader)
        5 -> surname = nullableStringAdapter.fromJson(reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> picture = nullableAuthorCommonFollowerPictureResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthorCommonFollowerResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type,
        name = name,
        slug = slug,
        firstname = firstname,
        surname = surname,
        email = email,
        picture = picture
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthorCommonFollowerResponse?) {
    // Null is refused here. Callers that may hold null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("picture")
    nullableAuthorCommonFollowerPictureResponseAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }
}
