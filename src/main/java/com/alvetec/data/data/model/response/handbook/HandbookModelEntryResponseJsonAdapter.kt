/*
 * Converts HandbookModelEntryResponse to and from JSON with Moshi. fromJson clears a bit in mask0
 * for each defaulted key it meets: type, make and generations. When all three were present it
 * calls the constructor directly. Otherwise it calls the Kotlin default-argument constructor,
 * which is looked up once by reflection and kept in constructorRef. model is required in both
 * paths. toJson writes all four keys in a fixed order.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogGenerationResponse
import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.alvetec.domain.repositories.catalog.CatalogModelResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HandbookModelEntryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HandbookModelEntryResponse>() {
  /**
   * Each key's index here matches a when branch in fromJson and the same bit number in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "model", "make",
      "generations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val catalogModelResponseAdapter: JsonAdapter<CatalogModelResponse> =
      moshi.adapter(CatalogModelResponse::class.java, emptySet(), "model")

  private val nullableCatalogMakeResponseAdapter: JsonAdapter<CatalogMakeResponse?> =
      moshi.adapter(CatalogMakeResponse::class.java, emptySet(), "make")

  private val listOfNullableCatalogGenerationResponseAdapter:
      JsonAdapter<List<CatalogGenerationResponse?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogGenerationResponse::class.java), emptySet(), "generations")

  @Volatile
  private var constructorRef: Constructor<HandbookModelEntryResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HandbookModelEntryResponse").append(')') }

  override fun fromJson(reader: JsonReader): HandbookModelEntryResponse = reader.run {
    var type: String? = null
    var model: CatalogModelResponse? = null
    var make: CatalogMakeResponse? = null
    var generations: List<CatalogGenerationResponse?>? = null
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null still clears bit 0, so type ends up null, exactly as when the
          // key is absent.
          type = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 0x00000001.inv()
        }
        // model has no default, so no bit is cleared for it. A JSON null throws here, and an
        // absent key throws missingProperty after the loop.
        1 -> model = catalogModelResponseAdapter.fromJson(this) ?: throw Util.unexpectedNull("model",
            "model", this)
        2 -> {
          make = nullableCatalogMakeResponseAdapter.fromJson(this)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // Unlike type and make, a JSON null for generations throws rather than being stored.
          generations = listOfNullableCatalogGenerationResponseAdapter.fromJson(this) ?:
              throw Util.unexpectedNull("generations", "generations", this)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // Unknown keys are consumed along with their values, so extra server fields do not break
          // parsing.
          skipValue()
        }
      }
    }
    endObject()
    // 0xfffffff2 has bits 0, 2 and 3 cleared, so every defaulted key was read. That means
    // generations is non-null here, which is what lets the cast below succeed.
    if (mask0 == 0xfffffff2.toInt()) {
      @Suppress("UNCHECKED_CAST")
      HandbookModelEntryResponse(
        type = type,
        model = model ?: throw Util.missingProperty("model", "model", this),
        make = make,
        generations = generations as List<CatalogGenerationResponse>
      )
    } else {
      // Example: a body holding only model leaves mask0 at -1, so all three defaults apply: type
      // and make are null and generations is an empty list.
      val localConstructor: Constructor<HandbookModelEntryResponse> =
          this@HandbookModelEntryResponseJsonAdapter.constructorRef ?:
          HandbookModelEntryResponse::class.java.getDeclaredConstructor(String::class.java,
          CatalogModelResponse::class.java, CatalogMakeResponse::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@HandbookModelEntryResponseJsonAdapter.constructorRef = it }
      // The trailing null fills the synthetic constructor's marker parameter, and mask0 marks
      // which arguments it replaces with defaults.
      localConstructor.newInstance(
        type,
        model ?: throw Util.missingProperty("model", "model", this),
        make,
        generations,
        mask0,
        null
      )
    }
  }

  /**
   * Writes the nullable type and make through their nullable adapters, without checking them
   * first.
   */
  override fun toJson(writer: JsonWriter, value: HandbookModelEntryResponse?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("type")
    nullableStringAdapter.toJson(this, value.type)
    name("model")
    catalogModelResponseAdapter.toJson(this, value.model)
    name("make")
    nullableCatalogMakeResponseAdapter.toJson(this, value.make)
    name("generations")
    listOfNullableCatalogGenerationResponseAdapter.toJson(this, value.generations)
    endObject()
  }
}
