/*
 * Reads and writes RepostRequest as a JSON object with body and author, both through a single
 * nullable string adapter. fromJson records in bit 0 of a mask whether body appeared; if it did,
 * the constructor is called directly, and if not, a cached reflective defaults constructor
 * receives the mask so body takes its default. Author has no default, so null is passed for it
 * when it is absent. Unknown keys are skipped.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RepostRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RepostRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "author")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<RepostRequest>? = null

  /**
   * Capacity 35 is 21 prefix characters, 13 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("RepostRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): RepostRequest {
    var body: String? = null
    var author: String? = null
    // A set bit asks the defaults constructor to use that parameter's default; bit 0 stands for
    // body, the only defaulted parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the value tested after the loop.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> author = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RepostRequest(
        body = body,
        author = author
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which applies the defaults
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = RepostRequest::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // With bit 0 still set, the constructor replaces the null passed for body with its default;
      // the final null fills the marker parameter.
      return localConstructor.newInstance(
        body,
        author,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RepostRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.endObject()
  }
}
