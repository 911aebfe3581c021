/*
 * Reads and writes CatalogEuroNcapResponse as a JSON object whose six keys are all optional and
 * nullable. fromJson reads each value through one nullable Int adapter and records in mask0 which
 * keys were present. It builds the object directly when all six appeared, or otherwise through a
 * cached reflective constructor that applies the declared defaults. toJson writes the six keys in
 * a fixed order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CatalogEuroNcapResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogEuroNcapResponse>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CatalogEuroNcapResponse").append(')')
  }

  /**
   * Indexes 0 to 5 match the when branches in fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rating", "adult_occupant",
      "child_occupant", "vulnerable_road_users", "safety_assist", "year")

  /**
   * One adapter for the boxed Int type serves all six fields and turns JSON null into Kotlin null
   * rather than throwing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rating")

  @Volatile
  private var constructorRef: Constructor<CatalogEuroNcapResponse>? = null

  public override fun fromJson(reader: JsonReader): CatalogEuroNcapResponse {
    var rating: Int? = null
    var adultOccupant: Int? = null
    var childOccupant: Int? = null
    var vulnerableRoadUsers: Int? = null
    var safetyAssist: Int? = null
    var year: Int? = null
    // Bit n is cleared when option n is read, whether its value is a number or an explicit null.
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
          rating = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          adultOccupant = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          childOccupant = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          vulnerableRoadUsers = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          safetyAssist = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          year = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, so only an object holding all six keys takes
    // this path; with only rating and adult_occupant present, mask0 ends as 0xfffffffc and the
    // constructor below leaves the other four at null.
    if (mask0 == 0xffffffc0.toInt()) {
      return CatalogEuroNcapResponse(
        rating = rating,
        adultOccupant = adultOccupant,
        childOccupant = childOccupant,
        vulnerableRoadUsers = vulnerableRoadUsers,
        safetyAssist = safetyAssist,
        year = year
      )
    }
    // Six boxed Int parameters, then a primitive int for the mask and a marker slot passed null;
    // the lookup is kept in constructorRef after the first call.
    val localConstructor: Constructor<CatalogEuroNcapResponse> = this.constructorRef ?:
        CatalogEuroNcapResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      rating,
      adultOccupant,
      childOccupant,
      vulnerableRoadUsers,
      safetyAssist,
      year,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CatalogEuroNcapResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are written too, though whether they appear in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("rating")
    this.nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("adult_occupant")
    this.nullableIntAdapter.toJson(writer, value_.adultOccupant)
    writer.name("child_occupant")
    this.nullableIntAdapter.toJson(writer, value_.childOccupant)
    writer.name("vulnerable_road_users")
    this.nullableIntAdapter.toJson(writer, value_.vulnerableRoadUsers)
    writer.name("safety_assist")
    this.nullableIntAdapter.toJson(writer, value_.safetyAssist)
    writer.name("year")
    this.nullableIntAdapter.toJson(writer, value_.year)
    writer.endObject()
  }
}
