/*
 * Groups seven lists of VehicleProperty, one per attribute such as colors or transmissions; each
 * list is non-null, so a category with no options must be an empty list.
 */
package com.alvetec.domain.domain.model.handbook

data class HandbookVehicleProps(
    val colors: List<VehicleProperty>,
    val conditions: List<VehicleProperty>,
    val bodyStyles: List<VehicleProperty>,
    val engineTypes: List<VehicleProperty>,
    val drivetrainTypes: List<VehicleProperty>,
    val transmissions: List<VehicleProperty>,
    val ownershipTypes: List<VehicleProperty>,
)
