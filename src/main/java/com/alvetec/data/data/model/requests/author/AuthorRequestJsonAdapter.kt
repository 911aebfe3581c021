/*
 * Converts AuthorRequest to and from a JSON object with the keys "slug" and "picture", handing
 * each value to a nullable adapter taken from the supplied Moshi. fromJson collects both values
 * and tracks in a bit mask whether the defaulted picture parameter appeared. When it did, the
 * primary constructor is called. When it did not, a reflective defaults constructor lets
 * AuthorRequest supply its own value for picture. toJson writes both names in a fixed order.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorRequest>() {
  @Volatile
  private var constructorRef: Constructor<AuthorRequest>? = null

  /**
   * The positions here are the indices that selectName returns: 0 for slug and 1 for picture.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "picture")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "slug",
    )

  private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> =
    moshi.adapter(
      BaseWithIdUUID::class.java,
      emptySet(),
      "picture",
    )

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AuthorRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorRequest {
    var slug: String? = null
    var picture: BaseWithIdUUID? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Slug clears no bit, so an absent slug simply stays null.
        0 ->
          slug = nullableStringAdapter.fromJson(reader)
        1 -> {
          picture = nullableBaseWithIdUUIDAdapter.fromJson(reader)
          // Clearing bit 1 turns mask0 from -1 into -3, which records that picture was present.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only -3 means picture was seen. For example, {"slug":"a"} leaves mask0 at -1 and falls
    // through, so AuthorRequest applies its own picture default instead of null.
    if (mask0 == -3) {
      return AuthorRequest(
        slug = slug,
        picture = picture,
      )
    }
    // Missing defaulted parameters go through the synthetic defaults constructor.
    val localConstructor: Constructor<AuthorRequest> =
      this.constructorRef
        ?: AuthorRequest::class.java.getDeclaredConstructor(
          String::class.java,
          BaseWithIdUUID::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // Each bit still set tells the constructor to use that parameter's default; the trailing null
    // fills the marker slot.
    return localConstructor.newInstance(slug, picture, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AuthorRequest?) {
    // A null value is rejected here; callers that need null support wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("picture")
    nullableBaseWithIdUUIDAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }
}
