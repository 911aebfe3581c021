/*
 * Reads and writes the handbook vehicle property JSON object as HandbookVehiclePropsResponse.
 * fromJson matches each key against options, stores the decoded list in a local nullable variable
 * and skips unknown keys. It constructs the response only after the object closes, so every key
 * must appear with a non-null value. toJson emits all seven keys in a fixed order. A single list
 * adapter is shared by every field, since all seven have the same element type.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HandbookVehiclePropsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HandbookVehiclePropsResponse>() {
  /**
   * Positions here are the indexes the when in fromJson switches on, from 0 for "color" to 6 for
   * "ownership". The names are JSON keys, not property names, so "type" feeds engineTypes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "condition", "type",
      "body_style", "drive", "transmission", "ownership")

  /**
   * Despite the "color" label passed with the request, this one adapter decodes and encodes all
   * seven lists.
   */
  private val listOfVehiclePropertyResponseAdapter:
      JsonAdapter<List<VehiclePropertyResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VehiclePropertyResponse::class.java), emptySet(), "color")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HandbookVehiclePropsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HandbookVehiclePropsResponse {
    var color: List<VehiclePropertyResponse>? = null
    var conditions: List<VehiclePropertyResponse>? = null
    var engineTypes: List<VehiclePropertyResponse>? = null
    var bodyStyles: List<VehiclePropertyResponse>? = null
    var drivetrainTypes: List<VehiclePropertyResponse>? = null
    var transmissions: List<VehiclePropertyResponse>? = null
    var ownershipTypes: List<VehiclePropertyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null value throws immediately, naming both the property and its JSON key. An
        // empty array is accepted and yields an empty list.
        0 -> color = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("color", "color", reader)
        1 -> conditions = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("conditions", "condition", reader)
        2 -> engineTypes = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("engineTypes", "type", reader)
        3 -> bodyStyles = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bodyStyles", "body_style", reader)
        4 -> drivetrainTypes = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drivetrainTypes", "drive", reader)
        5 -> transmissions = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("transmissions", "transmission", reader)
        6 -> ownershipTypes = listOfVehiclePropertyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ownershipTypes", "ownership", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A variable still null here means its key never appeared. For example, a payload lacking
    // "drive" throws a missing-property error naming drivetrainTypes.
    return HandbookVehiclePropsResponse(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        conditions = conditions ?: throw Util.missingProperty("conditions", "condition", reader),
        engineTypes = engineTypes ?: throw Util.missingProperty("engineTypes", "type", reader),
        bodyStyles = bodyStyles ?: throw Util.missingProperty("bodyStyles", "body_style", reader),
        drivetrainTypes = drivetrainTypes ?: throw Util.missingProperty("drivetrainTypes", "drive",
            reader),
        transmissions = transmissions ?: throw Util.missingProperty("transmissions", "transmission",
            reader),
        ownershipTypes = ownershipTypes ?: throw Util.missingProperty("ownershipTypes", "ownership",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HandbookVehiclePropsResponse?) {
    if (value_ == null) {
      // Writing null is refused; the nullSafe wrapper is needed to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same JSON names that options matches, so fromJson reads them back
    // into the same properties.
    writer.beginObject()
    writer.name("color")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.color)
    writer.name("condition")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.conditions)
    writer.name("type")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.engineTypes)
    writer.name("body_style")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.bodyStyles)
    writer.name("drive")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.drivetrainTypes)
    writer.name("transmission")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.transmissions)
    writer.name("ownership")
    listOfVehiclePropertyResponseAdapter.toJson(writer, value_.ownershipTypes)
    writer.endObject()
  }
}
