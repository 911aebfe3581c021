/*
 * Converts between a JSON object and CatalogGenerationResponse with Moshi, mapping snake_case keys
 * such as euro_ncap and log_books_count to the matching properties. fromJson reads keys in any
 * order into local variables and rejects id, name or slug when they are null or absent. It also
 * records in a bit mask which of the last eight keys appeared. When all eight were seen it calls
 * the primary constructor, and otherwise a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all eighteen keys back in a fixed order, and each value passes
 * through a delegate adapter taken once from the Moshi instance at construction.
 */
package com.alvetec.domain.repositories.catalog

import com.alvetec.data.data.model.response.handbook.CatalogEuroNcapResponse
import com.alvetec.data.data.model.response.handbook.CatalogModificationResponse
import com.alvetec.data.data.model.response.handbook.CatalogOwnerRatingResponse
import com.alvetec.data.data.model.response.handbook.CatalogStatisticsResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CatalogGenerationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CatalogGenerationResponse>() {
  /**
   * The position of each key here is the index selectName returns, so the numbered when branches
   * in fromJson depend on this exact order; inserting or reordering a key means renumbering those
   * branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "info",
      "about", "logo", "sort", "since", "until", "bodies", "statistics", "euro_ncap",
      "modifications", "log_books_count", "owner_rating", "reviews_count", "subscribed", "year")

  /**
   * The last argument of each moshi.adapter call names the property for error messages; this
   * non-null Long adapter serves only id, and stringAdapter below serves only name and slug.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfCatalogInfoResponseAdapter: JsonAdapter<List<CatalogInfoResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogInfoResponse::class.java), emptySet(), "info")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "about")

  private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
      moshi.adapter(TusMediaItemData::class.java, emptySet(), "logo")

  /**
   * Int::class.javaObjectType requests boxed Integer so a JSON null can come back as null; this
   * one instance serves sort, since, until, log_books_count, reviews_count and year.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sort")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "bodies")

  private val nullableCatalogStatisticsResponseAdapter:
      JsonAdapter<CatalogStatisticsResponse?> = moshi.adapter(CatalogStatisticsResponse::class.java,
      emptySet(), "statistics")

  private val nullableCatalogEuroNcapResponseAdapter:
      JsonAdapter<CatalogEuroNcapResponse?> = moshi.adapter(CatalogEuroNcapResponse::class.java,
      emptySet(), "euroNcap")

  private val nullableListOfCatalogModificationResponseAdapter:
      JsonAdapter<List<CatalogModificationResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogModificationResponse::class.java), emptySet(), "modifications")

  private val nullableCatalogOwnerRatingResponseAdapter:
      JsonAdapter<CatalogOwnerRatingResponse?> = moshi.adapter(CatalogOwnerRatingResponse::class.java,
      emptySet(), "ownerRating")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscribed")

  @Volatile
  private var constructorRef: Constructor<CatalogGenerationResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CatalogGenerationResponse").append(')') }

  override fun fromJson(reader: JsonReader): CatalogGenerationResponse {
    reader.beginObject()
    var id: Long? = null
    var name: String? = null
    var slug: String? = null
    var info: List<CatalogInfoResponse>? = null
    var about: String? = null
    var logo: TusMediaItemData? = null
    var sort: Int? = null
    var since: Int? = null
    var until: Int? = null
    var bodies: List<String>? = null
    var statistics: CatalogStatisticsResponse? = null
    var euroNcap: CatalogEuroNcapResponse? = null
    var modifications: List<CatalogModificationResponse>? = null
    var logBooksCount: Int? = null
    var ownerRating: CatalogOwnerRatingResponse? = null
    var reviewsCount: Int? = null
    var subscribed: Boolean? = null
    var year: Int? = null
    // Starts with all 32 bits set, and each of keys 10 to 17 clears its own bit when read, so
    // afterwards a set bit among bits 10–17 marks a key absent from the JSON. A key present with a
    // JSON null still clears its bit, so null is passed instead of the default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 because the key is not in options; both the name and its value
          // are consumed so the next selectName starts at the following key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key fails here with unexpectedNull, while an absent
        // key leaves id null and is caught later by missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        3 -> info = nullableListOfCatalogInfoResponseAdapter.fromJson(reader)
        4 -> about = nullableStringAdapter.fromJson(reader)
        5 -> logo = nullableTusMediaItemDataAdapter.fromJson(reader)
        6 -> sort = nullableIntAdapter.fromJson(reader)
        7 -> since = nullableIntAdapter.fromJson(reader)
        8 -> until = nullableIntAdapter.fromJson(reader)
        9 -> bodies = nullableListOfStringAdapter.fromJson(reader)
        10 -> {
          statistics = nullableCatalogStatisticsResponseAdapter.fromJson(reader)
          // 0xfffffbff has only bit 10 clear, matching index 10; each branch below clears the bit
          // equal to its own index, up to bit 17 for year.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          euroNcap = nullableCatalogEuroNcapResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          modifications = nullableListOfCatalogModificationResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          logBooksCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          ownerRating = nullableCatalogOwnerRatingResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          reviewsCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          subscribed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          year = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        else -> {
          // Do nothing
        }
      }
    }
    reader.endObject()
    // All defaulted properties present: call the primary constructor directly
    if (mask0 == 0xfffc03ff.toInt()) {
      return CatalogGenerationResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        info = info,
        about = about,
        logo = logo,
        sort = sort,
        since = since,
        until = until,
        bodies = bodies,
        statistics = statistics,
        euroNcap = euroNcap,
        modifications = modifications,
        logBooksCount = logBooksCount,
        ownerRating = ownerRating,
        reviewsCount = reviewsCount,
        subscribed = subscribed,
        year = year
      )
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter list must match the constructor Kotlin emits for default arguments: the
      // eighteen property types, then an int mask, then the marker type. MutableList and List both
      // map to java.util.List, so MutableList::class.java matches the list parameters, and the
      // nullable Int and Boolean properties use boxed types.
      localConstructor = CatalogGenerationResponse::class.java.getDeclaredConstructor(
          Long::class.java, String::class.java, String::class.java, MutableList::class.java,
          String::class.java, TusMediaItemData::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, MutableList::class.java,
          CatalogStatisticsResponse::class.java, CatalogEuroNcapResponse::class.java,
          MutableList::class.java, Int::class.javaObjectType,
          CatalogOwnerRatingResponse::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    }
    // mask0 fills the int mask slot, so each bit still set asks the constructor to substitute that
    // parameter's default, and the trailing null fills the marker slot. id, name and slug are
    // still checked for absence first.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        (name ?: throw Util.missingProperty("name", "name", reader)),
        (slug ?: throw Util.missingProperty("slug", "slug", reader)),
        info,
        about,
        logo,
        sort,
        since,
        until,
        bodies,
        statistics,
        euroNcap,
        modifications,
        logBooksCount,
        ownerRating,
        reviewsCount,
        subscribed,
        year,
        mask0,
        null
        )
  }

  /**
   * Writes every key regardless of its value; null fields go through the nullable adapters, and
   * whether a name/null pair appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CatalogGenerationResponse?) {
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
    writer.name("logo")
    nullableTusMediaItemDataAdapter.toJson(writer, value_.logo)
    writer.name("sort")
    nullableIntAdapter.toJson(writer, value_.sort)
    writer.name("since")
    nullableIntAdapter.toJson(writer, value_.since)
    writer.name("until")
    nullableIntAdapter.toJson(writer, value_.until)
    writer.name("bodies")
    nullableListOfStringAdapter.toJson(writer, value_.bodies)
    writer.name("statistics")
    nullableCatalogStatisticsResponseAdapter.toJson(writer, value_.statistics)
    // Output keys use the same snake_case spellings as options, so JSON written here is matched
    // field by field when read back through fromJson.
    writer.name("euro_ncap")
    nullableCatalogEuroNcapResponseAdapter.toJson(writer, value_.euroNcap)
    writer.name("modifications")
    nullableListOfCatalogModificationResponseAdapter.toJson(writer, value_.modifications)
    writer.name("log_books_count")
    nullableIntAdapter.toJson(writer, value_.logBooksCount)
    writer.name("owner_rating")
    nullableCatalogOwnerRatingResponseAdapter.toJson(writer, value_.ownerRating)
    writer.name("reviews_count")
    nullableIntAdapter.toJson(writer, value_.reviewsCount)
    writer.name("subscribed")
    nullableBooleanAdapter.toJson(writer, value_.subscribed)
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    writer.endObject()
  }
}
