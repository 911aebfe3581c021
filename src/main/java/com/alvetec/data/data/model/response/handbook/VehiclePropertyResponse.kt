package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.VehicleProperty
import com.squareup.moshi.JsonClass

/**
 * One vehicle property option: the label shown and the server's value.
 */
@JsonClass(generateAdapter = true)
data class VehiclePropertyResponse(
    val label: String,
    val value: String
)

/**
 * Copies both fields unchanged into the domain model.
 */
fun VehiclePropertyResponse.toVehicleProperty(): VehicleProperty {
    return VehicleProperty(
        label = this.label,
        value = this.value
    )
}
