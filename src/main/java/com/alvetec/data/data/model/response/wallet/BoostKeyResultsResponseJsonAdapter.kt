/*
 * Converts BoostKeyResultsResponse to and from a JSON object of five nullable integers for Moshi.
 * fromJson matches keys against a fixed option list, parses each with one shared Int? adapter and
 * records in a bitmask which keys appeared. That mask decides between the plain constructor and a
 * cached reflective one that fills in defaults.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostKeyResultsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostKeyResultsResponse>() {
  /**
   * selectName returns indexes 0 to 4 in this order, matching the branches in fromJson and the
   * mask bits 1, 2, 4, 8 and 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_reach", "views",
      "new_followers", "interactions", "profile_visits")

  /**
   * One boxed-Int adapter serves all five fields, since each is Int?.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalReach")

  /**
   * Volatile so a constructor cached by one thread is seen by others; concurrent first calls at
   * worst look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<BoostKeyResultsResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BoostKeyResultsResponse").append(')') }

  override fun fromJson(reader: JsonReader): BoostKeyResultsResponse {
    var localConstructorRef = constructorRef
    var totalReach: Int? = null
    var views: Int? = null
    var newFollowers: Int? = null
    var interactions: Int? = null
    var profileVisits: Int? = null
    // Starts with every bit set; each key read clears its own bit, so a bit still set marks a
    // parameter left to its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalReach = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          views = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          newFollowers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          interactions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          profileVisits = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown keys are skipped with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has only the low five bits cleared, meaning all five keys appeared; with only
    // views present, mask0 is 0xfffffffd and the reflective path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return BoostKeyResultsResponse(
          totalReach = totalReach,
          views = views,
          newFollowers = newFollowers,
          interactions = interactions,
          profileVisits = profileVisits
      )
    }
    // The extra int and marker parameters belong to Kotlin's default-argument constructor, which
    // reads mask0 to pick the defaulted parameters.
    val localConstructor:Constructor<BoostKeyResultsResponse> = localConstructorRef ?: BoostKeyResultsResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(
        totalReach,
        views,
        newFollowers,
        interactions,
        profileVisits,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoostKeyResultsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_reach")
    nullableIntAdapter.toJson(writer, value_.totalReach)
    writer.name("views")
    nullableIntAdapter.toJson(writer, value_.views)
    writer.name("new_followers")
    nullableIntAdapter.toJson(writer, value_.newFollowers)
    writer.name("interactions")
    nullableIntAdapter.toJson(writer, value_.interactions)
    writer.name("profile_visits")
    nullableIntAdapter.toJson(writer, value_.profileVisits)
    writer.endObject()
  }
}
