/*
 * Reads and writes WTransactionResponse as JSON objects with the keys id, amount, type, metadata
 * and created_at. fromJson decodes each recognised key through a shared Int, String or metadata
 * adapter and clears that key's bit in a mask. If all five keys were seen it calls the constructor
 * directly; otherwise it passes the mask to a cached reflective defaults constructor. toJson emits
 * the five keys in a fixed order through the same adapters.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WTransactionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WTransactionResponse>() {
  /**
   * Index order must match the when branches in fromJson; created_at is the only key whose
   * property name differs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "type",
      "metadata", "created_at")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by type and created_at, which both stay raw strings here with no date parsing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableWTransactionMetadataResponseAdapter:
      JsonAdapter<WTransactionMetadataResponse?> =
      moshi.adapter(WTransactionMetadataResponse::class.java, emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<WTransactionResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WTransactionResponse").append(')') }

  override fun fromJson(reader: JsonReader): WTransactionResponse {
    var id: Int? = null
    var amount: Int? = null
    var type: String? = null
    var metadata: WTransactionMetadataResponse? = null
    var createdAt: String? = null
    // Option i clears bit i: id bit 0, amount bit 1, type bit 2, metadata bit 3, createdAt bit 4.
    // Unknown keys are skipped, name and value, leaving the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // amount
          amount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // type
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // metadata
          metadata = nullableWTransactionMetadataResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // createdAt
          createdAt = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key appeared, possibly as
    // null. Example: a body with only id and type gives 0xfffffffa, so amount, metadata and
    // createdAt take their declared defaults, all null.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WTransactionResponse(
        id = id,
        amount = amount,
        type = type,
        metadata = metadata,
        createdAt = createdAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WTransactionResponse> =
          this.constructorRef ?:
          WTransactionResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, WTransactionMetadataResponse::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          amount,
          type,
          metadata,
          createdAt,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties go through each adapter's null handling, so whether their keys appear depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WTransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("metadata")
    nullableWTransactionMetadataResponseAdapter.toJson(writer, value_.metadata)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }
}
