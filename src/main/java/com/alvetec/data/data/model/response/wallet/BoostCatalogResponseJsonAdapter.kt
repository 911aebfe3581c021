/*
 * Reads and writes BoostCatalogResponse through Moshi, where each of the three sections may be
 * absent or null. fromJson tracks which keys appeared in a bit mask. It then picks between the
 * plain constructor and Kotlin's default-argument constructor, which is found by reflection and
 * cached in constructorRef.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostCatalogResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoostCatalogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "channel", "logbook")

  private val nullableBoostCategoryGroupResponseAdapter: JsonAdapter<BoostCategoryGroupResponse?> =
      moshi.adapter(BoostCategoryGroupResponse::class.java, emptySet(), "profile")

  /**
   * Volatile so a constructor found on one thread is seen by others; a race between threads only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BoostCatalogResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BoostCatalogResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): BoostCatalogResponse {
    var profile: BoostCategoryGroupResponse? = null
    var channel: BoostCategoryGroupResponse? = null
    var logbook: BoostCategoryGroupResponse? = null
    // Starts with all bits set; bit 0, 1 or 2 is cleared when profile, channel or logbook is read,
    // even if its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = nullableBoostCategoryGroupResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          channel = nullableBoostCategoryGroupResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          logbook = nullableBoostCategoryGroupResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared, so every field came from the input and no
    // defaults are needed.
    return if (mask0 == 0xfffffff8.toInt()) {
      BoostCatalogResponse(
        profile = profile,
        channel = channel,
        logbook = logbook
      )
    } else {
      // A set bit tells this constructor to use that parameter's default. For example, if only
      // channel is present, mask0 is 0xfffffffd, so profile and logbook take their defaults; the
      // trailing null fills the marker slot.
      val localConstructor: Constructor<BoostCatalogResponse> = this.constructorRef ?:
          BoostCatalogResponse::class.java.getDeclaredConstructor(BoostCategoryGroupResponse::class.java,
          BoostCategoryGroupResponse::class.java, BoostCategoryGroupResponse::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      return localConstructor.newInstance(
        profile,
        channel,
        logbook,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostCatalogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    nullableBoostCategoryGroupResponseAdapter.toJson(writer, value_.profile)
    writer.name("channel")
    nullableBoostCategoryGroupResponseAdapter.toJson(writer, value_.channel)
    writer.name("logbook")
    nullableBoostCategoryGroupResponseAdapter.toJson(writer, value_.logbook)
    writer.endObject()
  }
}
