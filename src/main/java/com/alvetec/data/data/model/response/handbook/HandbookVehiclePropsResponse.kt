/*
 * Holds the vehicle property lists read from a handbook JSON object, one list per category.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several property names differ from their JSON keys, such as engineTypes read from "type" and
 * drivetrainTypes from "drive". All seven lists are non-null, so each key must be present.
 */
@JsonClass(generateAdapter = true)
data class HandbookVehiclePropsResponse(
    @Json(name = "color")
    val color: List<VehiclePropertyResponse>,
    @Json(name = "condition")
    val conditions: List<VehiclePropertyResponse>,
    @Json(name = "type")
    val engineTypes: List<VehiclePropertyResponse>,
    @Json(name = "body_style")
    val bodyStyles: List<VehiclePropertyResponse>,
    @Json(name = "drive")
    val drivetrainTypes: List<VehiclePropertyResponse>,
    @Json(name = "transmission")
    val transmissions: List<VehiclePropertyResponse>,
    @Json(name = "ownership")
    val ownershipTypes: List<VehiclePropertyResponse>
)
