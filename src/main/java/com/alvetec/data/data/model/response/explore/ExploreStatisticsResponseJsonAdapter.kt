/*
 * Reads and writes ExploreStatisticsResponse as a JSON object with three snake_case count keys.
 * fromJson records in mask0 which keys arrived. It then builds the object directly when all three
 * came, or through a cached reflective constructor that lets the class's declared defaults fill
 * the missing ones. toJson writes all three keys in a fixed order through one Int adapter.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExploreStatisticsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExploreStatisticsResponse>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ExploreStatisticsResponse").append(')')
  }

  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson, so this order and those branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_logbooks",
      "total_makes", "total_countries")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "totalLogbooks")

  @Volatile
  private var constructorRef: Constructor<ExploreStatisticsResponse>? = null

  public override fun fromJson(reader: JsonReader): ExploreStatisticsResponse {
    // Zero is only a placeholder for a primitive constructor slot; when a key is absent its mask
    // bit stays set and the declared default is used instead.
    var totalLogbooks: Int? = 0
    var totalMakes: Int? = 0
    var totalCountries: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a count throws rather than falling back to the default.
          totalLogbooks = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "totalLogbooks", "total_logbooks", reader)

          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          totalMakes = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalMakes",
              "total_makes", reader)

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          totalCountries = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "totalCountries", "total_countries", reader)

          mask0 = mask0 and 0x00000004.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so this holds only when all three keys
    // were read; with only total_logbooks present, mask0 ends as 0xfffffffe and the path below
    // runs.
    if (mask0 == 0xfffffff8.toInt()) {
      return ExploreStatisticsResponse(
        totalLogbooks = totalLogbooks as Int,
        totalMakes = totalMakes as Int,
        totalCountries = totalCountries as Int
      )
    }
    // Looked up once and kept in constructorRef; the fourth int parameter receives mask0 and the
    // marker slot is passed null.
    val localConstructor: Constructor<ExploreStatisticsResponse> = this.constructorRef ?:
        ExploreStatisticsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(totalLogbooks, totalMakes, totalCountries, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ExploreStatisticsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_logbooks")
    this.intAdapter.toJson(writer, value_.totalLogbooks)
    writer.name("total_makes")
    this.intAdapter.toJson(writer, value_.totalMakes)
    writer.name("total_countries")
    this.intAdapter.toJson(writer, value_.totalCountries)
    writer.endObject()
  }
}
