package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.VehicleProperty

/**
 * Copies both fields unchanged into the domain model.
 */
fun VehiclePropertyResponse.toVehicleProperty(): VehicleProperty {
    return VehicleProperty(
        label = this.label,
        value = this.value
    )
}
