/*
 * Converts between a user-details JSON payload and the UserDetailsResponse class, in both
 * directions, through Moshi. Construction gets one delegate adapter per value type from the given
 * Moshi instance, and fromJson and toJson both send each property through these shared delegates.
 * fromJson streams the object key by key and matches each name against a fixed options table by
 * index. It holds the values in locals and builds the result only after the object closes. toJson
 * writes the same 28 keys in the table's order.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.common.CityResponse
import com.alvetec.data.data.model.response.common.RegionResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.settings.crossposting.CrosspostingDataResponse
import com.alvetec.data.data.model.response.users.CountryResponse
import com.alvetec.domain.domain.model.author.UserDetailsSocialInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance must be able to supply adapters for every nested response type below. Because
 * every field is set when the object is built, a missing adapter fails at construction rather than
 * during parsing.
 */
class UserDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailsResponse>() {
  /**
   * Each key's position is the index selectName returns, and the branches in fromJson rely on it,
   * so inserting a key in the middle shifts every later branch. Two JSON keys differ from their
   * property names: date_of_birth fills birthDate, and need_re_name fills needChangeProfile.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "slug",
      "firstname", "surname", "email", "gender", "country", "city", "region", "date_of_birth",
      "picture", "unviewed_interactions", "need_re_name", "m_points", "points",
      "show_make_open_popup", "reset_password_after_days", "hidden_status", "invite_code",
      "can_invite", "max_invites_count", "available_invites_count", "is_password_filled",
      "is_email_filled", "is_registration_completed", "social_info", "crossposting_info")

  /**
   * This non-null delegate serves only type, name and slug. The label passed here and to the other
   * delegates does not tie a delegate to one property, so one delegate serves every property of
   * its type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Serves the seven optional string keys. A JSON null and an absent key both leave the property
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstname")

  private val nullableCountryResponseAdapter: JsonAdapter<CountryResponse?> =
      moshi.adapter(CountryResponse::class.java, emptySet(), "country")

  private val nullableCityResponseAdapter: JsonAdapter<CityResponse?> =
      moshi.adapter(CityResponse::class.java, emptySet(), "city")

  private val nullableRegionResponseAdapter: JsonAdapter<RegionResponse?> =
      moshi.adapter(RegionResponse::class.java, emptySet(), "region")

  private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
      moshi.adapter(TusMediaItemData::class.java, emptySet(), "picture")

  /**
   * Uses the boxed Int so that JSON null can be held. It is shared by unviewed_interactions,
   * m_points, points, reset_password_after_days and both invite counts.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unviewedInteractions")

  /**
   * Uses the boxed Boolean, shared by need_re_name, show_make_open_popup, can_invite,
   * is_password_filled, is_email_filled and is_registration_completed.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needChangeProfile")

  /**
   * Reads social_info as a JSON object whose keys become map keys. The type is built with
   * Types.newParameterizedType because a plain class token cannot carry the String and
   * UserDetailsSocialInfo type arguments.
   */
  private val nullableMapOfStringUserDetailsSocialInfoAdapter:
      JsonAdapter<Map<String, UserDetailsSocialInfo>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      UserDetailsSocialInfo::class.java), emptySet(), "social_info")

  private val nullableCrosspostingDataResponseAdapter: JsonAdapter<CrosspostingDataResponse?> =
      moshi.adapter(CrosspostingDataResponse::class.java, emptySet(), "crossposting_info")

  /**
   * Returns the fixed text GeneratedJsonAdapter(UserDetailsResponse); 41 is only the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserDetailsResponse").append(')') }

  /**
   * The reader must be positioned at a JSON object. For example,
   * {"type":"u","name":"N","slug":"n","need_re_name":true,"extra":1} yields needChangeProfile =
   * true, skips extra, and leaves every other optional property null.
   */
  override fun fromJson(reader: JsonReader): UserDetailsResponse {
    // Each local starts as null, so after the loop a null means the key was absent or held JSON
    // null. For type, name and slug a null can only mean absent, because an explicit null has
    // already thrown.
    var type: String? = null
    var name: String? = null
    var slug: String? = null
    var firstname: String? = null
    var surname: String? = null
    var email: String? = null
    var gender: String? = null
    var country: CountryResponse? = null
    var city: CityResponse? = null
    var region: RegionResponse? = null
    var birthDate: String? = null
    var picture: TusMediaItemData? = null
    var unviewedInteractions: Int? = null
    var needChangeProfile: Boolean? = null
    var mPoints: Int? = null
    var points: Int? = null
    var show_make_open_popup: Boolean? = null
    var reset_password_after_days: Int? = null
    var hidden_status: String? = null
    var invite_code: String? = null
    var can_invite: Boolean? = null
    var max_invites_count: Int? = null
    var available_invites_count: Int? = null
    var is_password_filled: Boolean? = null
    var is_email_filled: Boolean? = null
    var is_registration_completed: Boolean? = null
    var social_info: Map<String, UserDetailsSocialInfo>? = null
    var crossposting_info: CrosspostingDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table. A key
      // that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a required string fails at once with unexpectedNull, which
        // names both the property and the JSON key.
        0 -> type = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        1 -> name = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        2 -> slug = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("slug", "slug", reader)
        3 -> firstname = this.nullableStringAdapter.fromJson(reader)
        4 -> surname = this.nullableStringAdapter.fromJson(reader)
        5 -> email = this.nullableStringAdapter.fromJson(reader)
        6 -> gender = this.nullableStringAdapter.fromJson(reader)
        7 -> country = this.nullableCountryResponseAdapter.fromJson(reader)
        8 -> city = this.nullableCityResponseAdapter.fromJson(reader)
        9 -> region = this.nullableRegionResponseAdapter.fromJson(reader)
        10 -> birthDate = this.nullableStringAdapter.fromJson(reader)
        11 -> picture = this.nullableTusMediaItemDataAdapter.fromJson(reader)
        12 -> unviewedInteractions = this.nullableIntAdapter.fromJson(reader)
        13 -> needChangeProfile = this.nullableBooleanAdapter.fromJson(reader)
        14 -> mPoints = this.nullableIntAdapter.fromJson(reader)
        15 -> points = this.nullableIntAdapter.fromJson(reader)
        16 -> show_make_open_popup = this.nullableBooleanAdapter.fromJson(reader)
        17 -> reset_password_after_days = this.nullableIntAdapter.fromJson(reader)
        18 -> hidden_status = this.nullableStringAdapter.fromJson(reader)
        19 -> invite_code = this.nullableStringAdapter.fromJson(reader)
        20 -> can_invite = this.nullableBooleanAdapter.fromJson(reader)
        21 -> max_invites_count = this.nullableIntAdapter.fromJson(reader)
        22 -> available_invites_count = this.nullableIntAdapter.fromJson(reader)
        23 -> is_password_filled = this.nullableBooleanAdapter.fromJson(reader)
        24 -> is_email_filled = this.nullableBooleanAdapter.fromJson(reader)
        25 -> is_registration_completed = this.nullableBooleanAdapter.fromJson(reader)
        26 -> social_info = this.nullableMapOfStringUserDetailsSocialInfoAdapter.fromJson(reader)
        27 -> crossposting_info = this.nullableCrosspostingDataResponseAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is consumed name first, then value, so a nested object or array under
          // it is skipped whole and the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The required-key checks below run only after the whole object
    // has been read, so a missing key is reported with the reader already past the object.
    reader.endObject()
    // A required key that never appeared throws missingProperty here. The optional properties pass
    // through exactly as read, nulls included.
    return UserDetailsResponse(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        firstname = firstname,
        surname = surname,
        email = email,
        gender = gender,
        country = country,
        city = city,
        region = region,
        birthDate = birthDate,
        picture = picture,
        unviewedInteractions = unviewedInteractions,
        needChangeProfile = needChangeProfile,
        mPoints = mPoints,
        points = points,
        show_make_open_popup = show_make_open_popup,
        reset_password_after_days = reset_password_after_days,
        hidden_status = hidden_status,
        invite_code = invite_code,
        can_invite = can_invite,
        max_invites_count = max_invites_count,
        available_invites_count = available_invites_count,
        is_password_filled = is_password_filled,
        is_email_filled = is_email_filled,
        is_registration_completed = is_registration_completed,
        social_info = social_info,
        crossposting_info = crossposting_info,
    )
  }

  /**
   * Writes only a non-null value; a null throws unless the adapter is wrapped with nullSafe(), as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value_: UserDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property gets a name call, nulls included. For a null optional property, the nullable
    // delegate writes a JSON null, and the writer drops it together with its name unless
    // serializeNulls is set. fromJson reads such output back as the same nulls.
    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    this.stringAdapter.toJson(writer, value_.slug)
    writer.name("firstname")
    this.nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("surname")
    this.nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, value_.email)
    writer.name("gender")
    this.nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("country")
    this.nullableCountryResponseAdapter.toJson(writer, value_.country)
    writer.name("city")
    this.nullableCityResponseAdapter.toJson(writer, value_.city)
    writer.name("region")
    this.nullableRegionResponseAdapter.toJson(writer, value_.region)
    // birthDate here and needChangeProfile below are written under their JSON keys, date_of_birth
    // and need_re_name, so the output uses the names fromJson expects and both properties
    // round-trip.
    writer.name("date_of_birth")
    this.nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("picture")
    this.nullableTusMediaItemDataAdapter.toJson(writer, value_.picture)
    writer.name("unviewed_interactions")
    this.nullableIntAdapter.toJson(writer, value_.unviewedInteractions)
    writer.name("need_re_name")
    this.nullableBooleanAdapter.toJson(writer, value_.needChangeProfile)
    writer.name("m_points")
    this.nullableIntAdapter.toJson(writer, value_.mPoints)
    writer.name("points")
    this.nullableIntAdapter.toJson(writer, value_.points)
    writer.name("show_make_open_popup")
    this.nullableBooleanAdapter.toJson(writer, value_.show_make_open_popup)
    writer.name("reset_password_after_days")
    this.nullableIntAdapter.toJson(writer, value_.reset_password_after_days)
    writer.name("hidden_status")
    this.nullableStringAdapter.toJson(writer, value_.hidden_status)
    writer.name("invite_code")
    this.nullableStringAdapter.toJson(writer, value_.invite_code)
    writer.name("can_invite")
    this.nullableBooleanAdapter.toJson(writer, value_.can_invite)
    writer.name("max_invites_count")
    this.nullableIntAdapter.toJson(writer, value_.max_invites_count)
    writer.name("available_invites_count")
    this.nullableIntAdapter.toJson(writer, value_.available_invites_count)
    writer.name("is_password_filled")
    this.nullableBooleanAdapter.toJson(writer, value_.is_password_filled)
    writer.name("is_email_filled")
    this.nullableBooleanAdapter.toJson(writer, value_.is_email_filled)
    writer.name("is_registration_completed")
    this.nullableBooleanAdapter.toJson(writer, value_.is_registration_completed)
    writer.name("social_info")
    this.nullableMapOfStringUserDetailsSocialInfoAdapter.toJson(writer, value_.social_info)
    writer.name("crossposting_info")
    this.nullableCrosspostingDataResponseAdapter.toJson(writer, value_.crossposting_info)
    // Closes the object. The key order matches the options table, but fromJson does not depend on
    // the order of keys.
    writer.endObject()
  }
}
