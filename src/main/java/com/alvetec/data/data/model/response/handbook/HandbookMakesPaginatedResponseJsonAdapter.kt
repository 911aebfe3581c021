/*
 * Converts HandbookMakesPaginatedResponse to and from JSON with Moshi, mapping the keys
 * current_page and last_page onto currentPage and lastPage. While reading, fromJson records in
 * mask0 which defaulted keys appeared. It then calls either the plain constructor or the Kotlin
 * default-argument constructor, which is looked up by reflection and kept in constructorRef.
 * toJson always writes all five keys.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HandbookMakesPaginatedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HandbookMakesPaginatedResponse>() {
  /**
   * The position of each key is the index selectName returns, and the when branches in fromJson
   * are keyed by those indexes, so reordering here means reordering them too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "current_page",
      "last_page", "total", "count")

  private val listOfCatalogMakeResponseAdapter: JsonAdapter<List<CatalogMakeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CatalogMakeResponse::class.java),
      emptySet(), "items")

  /**
   * One int adapter serves all four numeric fields. A JSON null for any of them throws instead of
   * falling back to the default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currentPage")

  /**
   * Filled on the first response that lacks a defaulted key. Concurrent first calls may each look
   * it up, and each finds the same declared constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HandbookMakesPaginatedResponse>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("HandbookMakesPaginatedResponse").append(')') }

  override fun fromJson(reader: JsonReader): HandbookMakesPaginatedResponse = reader.run {
    var items: List<CatalogMakeResponse>? = null
    var currentPage: Int? = 0
    var lastPage: Int? = 0
    var total: Int? = 0
    var count: Int? = 0
    // Bit n stands for constructor parameter n and is cleared once that key is read. A bit still
    // set tells the default constructor to use that property's default.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> items = listOfCatalogMakeResponseAdapter.fromJson(this) ?:
            throw Util.unexpectedNull("items", "items", this)
        1 -> {
          currentPage = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("currentPage",
              "current_page", this)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          lastPage = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("lastPage", "last_page",
              this)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          total = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("total", "total", this)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          count = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("count", "count", this)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xffffffe1 has bits 1 to 4 cleared, meaning all four defaulted keys were present. Bit 0 is
    // never cleared because items has no default.
    if (mask0 == 0xffffffe1.toInt()) {
      @Suppress("UNCHECKED_CAST")
      HandbookMakesPaginatedResponse(
        items = items ?: throw Util.missingProperty("items", "items", this),
        currentPage = currentPage!!,
        lastPage = lastPage!!,
        total = total!!,
        count = count!!
      )
    } else {
      // Example: a body with only items and total leaves mask0 at 0xfffffff7, so this branch runs.
      // currentPage and lastPage come out as 1 and count as 0, taken from the defaults.
      val localConstructor: Constructor<HandbookMakesPaginatedResponse> =
          this@HandbookMakesPaginatedResponseJsonAdapter.constructorRef ?:
          HandbookMakesPaginatedResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@HandbookMakesPaginatedResponseJsonAdapter.constructorRef = it }
      // The trailing null fills the marker parameter of the synthetic constructor, and mask0
      // selects which arguments it replaces with defaults.
      localConstructor.newInstance(
        items ?: throw Util.missingProperty("items", "items", this),
        currentPage,
        lastPage,
        total,
        count,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property, even one equal to its default, using the same key names the reader
   * accepts.
   */
  override fun toJson(writer: JsonWriter, value: HandbookMakesPaginatedResponse?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("items")
    listOfCatalogMakeResponseAdapter.toJson(this, value.items)
    name("current_page")
    intAdapter.toJson(this, value.currentPage)
    name("last_page")
    intAdapter.toJson(this, value.lastPage)
    name("total")
    intAdapter.toJson(this, value.total)
    name("count")
    intAdapter.toJson(this, value.count)
    endObject()
  }
}
