/*
 * Reads and writes BoostPostInteractionsResponse as a JSON object with likes, comments and reposts
 * keys, all nullable integers. fromJson records in a bitmask which keys appeared and uses the
 * plain constructor when all three were present. Otherwise it uses a reflective defaults
 * constructor, looked up once and cached. toJson writes all three names every time.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostPostInteractionsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoostPostInteractionsResponse>() {
  /**
   * The index order 0, 1, 2 must match the when branches in fromJson and the mask bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "comments", "reposts")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likes")

  @Volatile
  private var constructorRef: Constructor<BoostPostInteractionsResponse>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BoostPostInteractionsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): BoostPostInteractionsResponse {
    var likes: Int? = null
    var comments: Int? = null
    var reposts: Int? = null
    // Starts with every bit set: bit 0 is likes, bit 1 comments and bit 2 reposts, and reading a
    // key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          likes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          comments = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          reposts = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three cleared gives 0xfffffff8. If only likes was read, the mask is 0xfffffffe, so
    // comments and reposts keep their bits set and take their declared defaults through the other
    // constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BoostPostInteractionsResponse(
        likes = likes,
        comments = comments,
        reposts = reposts,
      )
    } else {
      var constructorRef = constructorRef
      if (constructorRef == null) {
        // The trailing int and marker parameters form Kotlin's defaults-constructor signature,
        // where set mask bits select the default values.
        constructorRef = BoostPostInteractionsResponse::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Cached so the reflective lookup runs once per adapter; @Volatile makes the stored
        // reference visible to other threads.
        this.constructorRef = constructorRef
      }
      return constructorRef.newInstance(
        likes,
        comments,
        reposts,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostPostInteractionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("likes")
    nullableIntAdapter.toJson(writer, value_.likes)
    writer.name("comments")
    nullableIntAdapter.toJson(writer, value_.comments)
    writer.name("reposts")
    nullableIntAdapter.toJson(writer, value_.reposts)
    writer.endObject()
  }
}
