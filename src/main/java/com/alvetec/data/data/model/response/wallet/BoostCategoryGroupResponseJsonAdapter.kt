/*
 * Converts BoostCategoryGroupResponse to and from a JSON object holding one optional items list.
 * fromJson records in mask0 whether items was seen. It uses the plain constructor when items was
 * seen, and otherwise the reflected default-argument constructor, which is cached in
 * constructorRef.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostCategoryGroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostCategoryGroupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val nullableListOfBoostItemResponseAdapter: JsonAdapter<List<BoostItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BoostItemResponse::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<BoostCategoryGroupResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BoostCategoryGroupResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BoostCategoryGroupResponse {
    var items: List<BoostItemResponse>? = null
    // Bit 0 is cleared once items is read, even when the JSON value is null, so an explicit null
    // and an absent key take different constructor paths.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfBoostItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, meaning items was present.
    return if (mask0 == 0xfffffffe.toInt()) {
      BoostCategoryGroupResponse(
        items = items
      )
    } else {
      // Here mask0 is still -1, so bit 0 tells the constructor to apply the default for items,
      // which is null.
      val localConstructor: Constructor<BoostCategoryGroupResponse> = this.constructorRef ?:
          BoostCategoryGroupResponse::class.java.getDeclaredConstructor(List::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
        items,
        mask0,
        null
      )
    }
  }

  /**
   * A null value_ must be wrapped with nullSafe; the items key is always written, and a null list
   * is passed on to the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: BoostCategoryGroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfBoostItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
