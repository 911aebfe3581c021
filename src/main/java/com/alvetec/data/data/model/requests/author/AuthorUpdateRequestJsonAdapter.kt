/*
 * Converts AuthorUpdateRequest to and from a JSON object with five optional sections, handing each
 * section to a nullable adapter taken from Moshi. fromJson records in bits 1–4 of mask0 which
 * defaulted sections appeared. When all four appeared, the primary constructor is called. When any
 * is missing, a cached reflective defaults constructor applies the class's own defaults. toJson
 * writes all five names in declaration order.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorUpdateRequest>() {
  @Volatile
  private var constructorRef: Constructor<AuthorUpdateRequest>? = null

  /**
   * Index order must match the when branches in fromJson; index 0 is the JSON name of the
   * generalInfo property.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "author_general_information",
      "author",
      "user",
      "channel",
      "logbook",
    )

  private val nullableGeneralInfoRequestAdapter: JsonAdapter<GeneralInfoRequest?> =
    moshi.adapter(
      GeneralInfoRequest::class.java,
      emptySet(),
      "generalInfo",
    )

  private val nullableAuthorRequestAdapter: JsonAdapter<AuthorRequest?> =
    moshi.adapter(
      AuthorRequest::class.java,
      emptySet(),
      "author",
    )

  private val nullableUserDetailsRequestAdapter: JsonAdapter<UserDetailsRequest?> =
    moshi.adapter(
      UserDetailsRequest::class.java,
      emptySet(),
      "user",
    )

  private val nullableChannelDetailsRequestAdapter: JsonAdapter<ChannelDetailsRequest?> =
    moshi.adapter(
      ChannelDetailsRequest::class.java,
      emptySet(),
      "channel",
    )

  private val nullableLogbookDetailsRequestAdapter: JsonAdapter<LogbookDetailsRequest?> =
    moshi.adapter(
      LogbookDetailsRequest::class.java,
      emptySet(),
      "logbook",
    )

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("AuthorUpdateRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorUpdateRequest {
    var generalInfo: GeneralInfoRequest? = null
    var author: AuthorRequest? = null
    var user: UserDetailsRequest? = null
    var channel: ChannelDetailsRequest? = null
    var logbook: LogbookDetailsRequest? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // generalInfo has no default, so it has no mask bit and bit 0 stays set in every outcome.
        0 ->
          generalInfo =
            nullableGeneralInfoRequestAdapter.fromJson(reader)
        1 -> {
          author =
            nullableAuthorRequestAdapter.fromJson(reader)
          // Bits 1 to 4 stand for author, user, channel and logbook, the parameter positions of
          // the defaulted sections.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          user =
            nullableUserDetailsRequestAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          channel =
            nullableChannelDetailsRequestAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          logbook =
            nullableLogbookDetailsRequestAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -31 is -1 with bits 1–4 (value 30) cleared, so every defaulted section was present. For
    // example, {"author":{}} alone gives -3 and takes the reflective path.
    if (mask0 == -31) {
      return AuthorUpdateRequest(
        generalInfo = generalInfo,
        author = author,
        user = user,
        channel = channel,
        logbook = logbook,
      )
    }
    // Missing defaulted parameters go through the synthetic defaults constructor.
    val localConstructor: Constructor<AuthorUpdateRequest> =
      this.constructorRef
        ?: AuthorUpdateRequest::class.java.getDeclaredConstructor(
          GeneralInfoRequest::class.java,
          AuthorRequest::class.java,
          UserDetailsRequest::class.java,
          ChannelDetailsRequest::class.java,
          LogbookDetailsRequest::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // Set bits make the constructor use the defaults for user, channel and logbook or whichever
    // sections are absent; the final null fills the marker slot.
    return localConstructor.newInstance(generalInfo, author, user, channel, logbook, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AuthorUpdateRequest?) {
    // A null value is rejected here; callers that need null support wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author_general_information")
    nullableGeneralInfoRequestAdapter.toJson(writer, value_.generalInfo)
    writer.name("author")
    nullableAuthorRequestAdapter.toJson(writer, value_.author)
    writer.name("user")
    nullableUserDetailsRequestAdapter.toJson(writer, value_.user)
    writer.name("channel")
    nullableChannelDetailsRequestAdapter.toJson(writer, value_.channel)
    writer.name("logbook")
    nullableLogbookDetailsRequestAdapter.toJson(writer, value_.logbook)
    writer.endObject()
  }
}
