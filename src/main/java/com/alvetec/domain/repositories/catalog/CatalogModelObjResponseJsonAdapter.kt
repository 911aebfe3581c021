/*
 * Converts between JSON objects and CatalogModelObjResponse values with Moshi. The model key goes
 * to a CatalogModelResponse adapter, and the generations key goes to a list adapter from the same
 * Moshi instance. Both keys are required and have no defaults, so fromJson needs no mask or
 * reflected constructor.
 */
package com.alvetec.domain.repositories.catalog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CatalogModelObjResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CatalogModelObjResponse>() {
  /**
   * Index order matters: selectName returns 0 for model and 1 for generations, matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "generations")

  private val catalogModelResponseAdapter: JsonAdapter<CatalogModelResponse> =
      moshi.adapter(CatalogModelResponse::class.java, emptySet(), "model")

  private val listOfCatalogGenerationResponseAdapter:
      JsonAdapter<List<CatalogGenerationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogGenerationResponse::class.java), emptySet(), "generations")

  /**
   * 45 is the exact length of GeneratedJsonAdapter(CatalogModelObjResponse): 21 + 23 + 1
   * characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CatalogModelObjResponse").append(')') }

  override fun fromJson(reader: JsonReader): CatalogModelObjResponse {
    var model: CatalogModelResponse? = null
    var generations: List<CatalogGenerationResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here; a key that never appears leaves the variable
        // null and fails at the constructor call below.
        0 -> model = catalogModelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "model", "model", reader)
        1 -> generations = listOfCatalogGenerationResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("generations", "generations", reader)
      }
    }
    reader.endObject()
    return CatalogModelObjResponse(
      model = model ?: throw Util.missingProperty("model", "model", reader),
      generations = generations ?: throw Util.missingProperty("generations", "generations",
          reader)
    )
  }

  /**
   * Null values are refused; callers that need null output wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CatalogModelObjResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    catalogModelResponseAdapter.toJson(writer, value_.model)
    writer.name("generations")
    listOfCatalogGenerationResponseAdapter.toJson(writer, value_.generations)
    writer.endObject()
  }
}
