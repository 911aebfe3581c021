/*
 * Turns the parsed property lists into the domain HandbookVehicleProps, converting every entry
 * with toVehicleProperty.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookVehicleProps

/**
 * Arguments are passed by name, so their order need not match the constructor. The response's
 * color list becomes colors, and map keeps each list's element order.
 */
fun HandbookVehiclePropsResponse.toHandbookVehicleProps(): HandbookVehicleProps {
    return HandbookVehicleProps(
        engineTypes = engineTypes.map { it.toVehicleProperty() },
        colors = color.map { it.toVehicleProperty() },
        conditions = conditions.map { it.toVehicleProperty() },
        bodyStyles = bodyStyles.map { it.toVehicleProperty() },
        transmissions = transmissions.map { it.toVehicleProperty() },
        drivetrainTypes = drivetrainTypes.map { it.toVehicleProperty() },
        ownershipTypes = ownershipTypes.map { it.toVehicleProperty() }
    )
}
