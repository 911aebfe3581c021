/*
 * Converts between JSON objects and CatalogMakeResponse values with Moshi, using per-type adapters
 * built once from the given Moshi instance. fromJson records in mask0 which of statistics and
 * subscribed appeared. It then calls the primary constructor directly, or calls a reflected
 * default-argument constructor cached in constructorRef. toJson writes all seven keys in a fixed
 * order.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogMakeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogMakeResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson: 0 is id, 6 is subscribed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "info",
      "about", "statistics", "subscribed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfCatalogInfoResponseAdapter:
      JsonAdapter<List<CatalogInfoResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogInfoResponse::class.java), emptySet(), "info")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "about")

  private val nullableCatalogStatisticsResponseAdapter: JsonAdapter<CatalogStatisticsResponse?> =
      moshi.adapter(CatalogStatisticsResponse::class.java, emptySet(), "statistics")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscribed")

  @Volatile
  private var constructorRef: Constructor<CatalogMakeResponse>? = null

  /**
   * Capacity 41 is the exact length of GeneratedJsonAdapter(CatalogMakeResponse): 21 + 19 + 1
   * characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CatalogMakeResponse").append(')') }

  override fun fromJson(reader: JsonReader): CatalogMakeResponse {
    var id: Long? = null
    var name: String? = null
    var slug: String? = null
    var info: List<CatalogInfoResponse>? = null
    var about: String? = null
    var statistics: CatalogStatisticsResponse? = null
    var subscribed: Boolean? = null
    // Starts with all bits set: bit 5 tracks statistics and bit 6 tracks subscribed, and a set bit
    // means that key was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails here with unexpectedNull, while a key that never
        // appears is caught later by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> info = nullableListOfCatalogInfoResponseAdapter.fromJson(reader)
        4 -> about = nullableStringAdapter.fromJson(reader)
        5 -> {
          statistics = nullableCatalogStatisticsResponseAdapter.fromJson(reader)
          // Clears bit 5 (0x20) even when the JSON value is null, so an explicit null is passed on
          // instead of the constructor default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          subscribed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff9f is -1 with bits 5 and 6 cleared, so this is true only when both keys were
    // present; JSON without subscribed leaves mask0 at 0xffffffdf and takes the reflected path.
    if (mask0 == 0xffffff9f.toInt()) {
      return CatalogMakeResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        info = info,
        about = about,
        statistics = statistics,
        subscribed = subscribed
      )
    } else {
      // Looks up the synthetic constructor that takes the seven fields plus the Int mask and a
      // marker; set mask bits make it use the declared defaults.
      val localConstructor: Constructor<CatalogMakeResponse> = this.constructorRef ?:
          CatalogMakeResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, String::class.java,
          CatalogStatisticsResponse::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          info,
          about,
          statistics,
          subscribed,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CatalogMakeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("info")
    nullableListOfCatalogInfoResponseAdapter.toJson(writer, value_.info)
    writer.name("about")
    nullableStringAdapter.toJson(writer, value_.about)
    writer.name("statistics")
    nullableCatalogStatisticsResponseAdapter.toJson(writer, value_.statistics)
    writer.name("subscribed")
    nullableBooleanAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }
}
