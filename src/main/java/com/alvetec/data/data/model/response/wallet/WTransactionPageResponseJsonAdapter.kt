/*
 * Reads and writes WTransactionPageResponse as JSON objects with the keys items, current_page,
 * last_page, total and count. fromJson matches each key against a fixed option list and decodes
 * its value through the list or Int adapter. It also clears one bit per key seen, and the final
 * mask chooses between the plain constructor and a cached reflective defaults constructor. toJson
 * writes the five keys in a fixed order through the same adapters.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WTransactionPageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WTransactionPageResponse>() {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val nullableListOfWTransactionResponseAdapter:
      JsonAdapter<List<WTransactionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WTransactionResponse::class.java),
      emptySet(), "items")

  /**
   * One Int adapter serves current_page, last_page, total and count alike.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currentPage")

  @Volatile
  private var constructorRef: Constructor<WTransactionPageResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WTransactionPageResponse").append(')') }

  override fun fromJson(reader: JsonReader): WTransactionPageResponse {
    var items: List<WTransactionResponse>? = null
    var currentPage: Int? = null
    var lastPage: Int? = null
    var total: Int? = null
    var count: Int? = null
    // Starts with every bit set, so a bit still set at the end marks a parameter never seen. A key
    // holding JSON null still clears its bit, so null is passed instead of the default, and a
    // repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // items
          items = nullableListOfWTransactionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // current_page
          currentPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // last_page
          lastPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // total
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // count
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only items and total arrive, mask0 is -1 with bits 0 and 3 cleared, 0xfffffff6,
    // which differs from 0xffffffe0, so the defaults constructor fills current_page, last_page and
    // count.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WTransactionPageResponse(
        items = items,
        currentPage = currentPage,
        lastPage = lastPage,
        total = total,
        count = count
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WTransactionPageResponse> =
          this.constructorRef ?:
          WTransactionPageResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          items,
          currentPage,
          lastPage,
          total,
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WTransactionPageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("items")
    nullableListOfWTransactionResponseAdapter.toJson(writer, value_.items)
    writer.name("current_page")
    nullableIntAdapter.toJson(writer, value_.currentPage)
    writer.name("last_page")
    nullableIntAdapter.toJson(writer, value_.lastPage)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
