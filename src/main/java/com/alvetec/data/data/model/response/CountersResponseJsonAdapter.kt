/*
 * Converts CountersResponse to and from a JSON object with Moshi. fromJson walks the object key by
 * key and matches each name against the options table. It reads every value through one shared
 * nullable Int adapter and builds the response only after the object closes. toJson writes the
 * seven names in a fixed order through the same adapter.
 */
package com.alvetec.data.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountersResponse>() {
  /**
   * selectName returns a name's index in this list, so this order must match the branches in
   * fromJson; -1 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("followers",
      "common_followers", "subscriptions", "posts", "comments", "likes", "dislikes")

  /**
   * The Integer object type lets the adapter return null, and one instance serves all seven
   * fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "followers")

  /**
   * The capacity of 38 is the exact length: 21 characters for the prefix, 16 for the class name
   * and 1 for the bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CountersResponse").append(')') }

  override fun fromJson(reader: JsonReader): CountersResponse {
    var followers: Int? = null
    var common_followers: Int? = null
    var subscriptions: Int? = null
    var posts: Int? = null
    var comments: Int? = null
    var likes: Int? = null
    var dislikes: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> followers = nullableIntAdapter.fromJson(reader)
        1 -> common_followers = nullableIntAdapter.fromJson(reader)
        2 -> subscriptions = nullableIntAdapter.fromJson(reader)
        3 -> posts = nullableIntAdapter.fromJson(reader)
        4 -> comments = nullableIntAdapter.fromJson(reader)
        5 -> likes = nullableIntAdapter.fromJson(reader)
        6 -> dislikes = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next hasNext call would land on
          // it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and a missing key leaves that count null.
    return CountersResponse(
        followers = followers,
        common_followers = common_followers,
        subscriptions = subscriptions,
        posts = posts,
        comments = comments,
        likes = likes,
        dislikes = dislikes
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followers")
    nullableIntAdapter.toJson(writer, value_.followers)
    writer.name("common_followers")
    nullableIntAdapter.toJson(writer, value_.common_followers)
    writer.name("subscriptions")
    nullableIntAdapter.toJson(writer, value_.subscriptions)
    writer.name("posts")
    nullableIntAdapter.toJson(writer, value_.posts)
    writer.name("comments")
    nullableIntAdapter.toJson(writer, value_.comments)
    writer.name("likes")
    nullableIntAdapter.toJson(writer, value_.likes)
    writer.name("dislikes")
    nullableIntAdapter.toJson(writer, value_.dislikes)
    writer.endObject()
  }
}
