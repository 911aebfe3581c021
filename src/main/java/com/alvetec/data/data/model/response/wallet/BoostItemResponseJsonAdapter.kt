/*
 * Converts BoostItemResponse to and from JSON by streaming, with no reflection over properties.
 * fromJson reads the object once, matches each key against a fixed name table, keeps values in
 * locals and clears one mask bit per key it sees. If all eighteen keys appeared it calls the
 * constructor directly; otherwise it uses the Kotlin default-arguments constructor, passing the
 * mask. toJson writes every property in a fixed order, and the typed sub-adapters are resolved
 * once per adapter and shared across calls.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BoostItemResponse].
 */
class BoostItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoostItemResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * when branches in fromJson; for example "cost" is index 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "title",
      "description", "benefits", "category", "effect", "target_kind", "cost", "duration_hours",
      "is_available", "author_slug", "author_name", "post_id", "post_slug", "post_link",
      "started_at", "expires_at")

  /**
   * One nullable Int adapter is shared by id, cost, duration_hours and post_id; the boxed type
   * lets a JSON null decode to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by all eleven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Reads benefits as a JSON array of strings; a JSON null gives null rather than an empty list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "benefits")

  /**
   * Boxed Boolean so is_available can be absent or null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  /**
   * 39 is exactly the length of "GeneratedJsonAdapter(BoostItemResponse)", so the builder never
   * grows.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BoostItemResponse").append(')') }

  /**
   * Filled lazily on the first decode that lacks a key. Volatile makes the write visible to other
   * threads; if two threads race, each looks up the same constructor, so either result is fine.
   */
  @Volatile
  private var constructorRef: Constructor<BoostItemResponse>? = null

  /**
   * Decodes one JSON object, reading keys in any order; a key that appears twice keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): BoostItemResponse {
    var id: Int? = null
    var code: String? = null
    var title: String? = null
    var description: String? = null
    var benefits: List<String>? = null
    var category: String? = null
    var effect: String? = null
    var targetKind: String? = null
    var cost: Int? = null
    var durationHours: Int? = null
    var isAvailable: Boolean? = null
    var authorSlug: String? = null
    var authorName: String? = null
    var postId: Int? = null
    var postSlug: String? = null
    var postLink: String? = null
    var startedAt: String? = null
    var expiresAt: String? = null
    // Bits 0 to 17 stand for the properties in declaration order; a set bit means the key was not
    // seen. Starting at -1 marks every property as missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options returns -1 and is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // code
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // benefits
          benefits = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // category
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // effect
          effect = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          // target_kind
          targetKind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          // cost
          cost = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          // duration_hours
          durationHours = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          // is_available
          isAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          // author_slug
          authorSlug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          // author_name
          authorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          // post_id
          postId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          // post_slug
          postSlug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          // post_link
          postLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          // started_at
          startedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          // expires_at
          expiresAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader in step for the next name.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not closed properly, so truncated input throws instead of returning a
    // partial result.
    reader.endObject()
    // When all 18 bits are cleared, only the high bits remain: -1 with bits 0 to 17 cleared is
    // 0xfffc0000. A single missing key, say expires_at, leaves bit 17 set and sends decoding to
    // the else branch.
    if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with reflection-compatible Kotlin names are present
      return BoostItemResponse(
        id = id,
        code = code,
        title = title,
        description = description,
        benefits = benefits,
        category = category,
        effect = effect,
        targetKind = targetKind,
        cost = cost,
        durationHours = durationHours,
        isAvailable = isAvailable,
        authorSlug = authorSlug,
        authorName = authorName,
        postId = postId,
        postSlug = postSlug,
        postLink = postLink,
        startedAt = startedAt,
        expiresAt = expiresAt
      )
    } else {
      // Looks up the synthetic constructor Kotlin generates for default arguments: the 18
      // properties, then an Int mask, then DefaultConstructorMarker. The mask parameter is the
      // primitive int, so javaPrimitiveType is needed.
      val localConstructor: Constructor<BoostItemResponse> = this.constructorRef ?:
          BoostItemResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For each set bit the constructor uses that property's default rather than the passed
      // local. Every default is null, and so is every unread local, so the values match those the
      // direct branch would give. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          id,
          code,
          title,
          description,
          benefits,
          category,
          effect,
          targetKind,
          cost,
          durationHours,
          isAvailable,
          authorSlug,
          authorName,
          postId,
          postSlug,
          postLink,
          startedAt,
          expiresAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 18 names in declaration order whatever their values, so output always has the same
   * key order.
   */
  override fun toJson(writer: JsonWriter, `value`: BoostItemResponse?) {
    if (`value` == null) {
      // A null root value is rejected here; nullSafe() is the wrapper that accepts it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties go through their adapters; whether their names stay in the output is decided
    // by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, `value`.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, `value`.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, `value`.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, `value`.description)
    writer.name("benefits")
    nullableListOfStringAdapter.toJson(writer, `value`.benefits)
    writer.name("category")
    nullableStringAdapter.toJson(writer, `value`.category)
    writer.name("effect")
    nullableStringAdapter.toJson(writer, `value`.effect)
    writer.name("target_kind")
    nullableStringAdapter.toJson(writer, `value`.targetKind)
    writer.name("cost")
    nullableIntAdapter.toJson(writer, `value`.cost)
    writer.name("duration_hours")
    nullableIntAdapter.toJson(writer, `value`.durationHours)
    writer.name("is_available")
    nullableBooleanAdapter.toJson(writer, `value`.isAvailable)
    writer.name("author_slug")
    nullableStringAdapter.toJson(writer, `value`.authorSlug)
    writer.name("author_name")
    nullableStringAdapter.toJson(writer, `value`.authorName)
    writer.name("post_id")
    nullableIntAdapter.toJson(writer, `value`.postId)
    writer.name("post_slug")
    nullableStringAdapter.toJson(writer, `value`.postSlug)
    writer.name("post_link")
    nullableStringAdapter.toJson(writer, `value`.postLink)
    writer.name("started_at")
    nullableStringAdapter.toJson(writer, `value`.startedAt)
    writer.name("expires_at")
    nullableStringAdapter.toJson(writer, `value`.expiresAt)
    writer.endObject()
  }
}
