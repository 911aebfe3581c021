/*
 * Combines model data with a required VehicleType, while make and generations may be null; the
 * class is marked java.io.Serializable.
 */
package com.alvetec.domain.domain.model.handbook

import java.io.Serializable

data class HandbookModelV2(
    val model: HandbookModelData,
    val make: HandbookMake?,
    val type: VehicleType,
    val generations: List<HandbookGeneration>?,
) : Serializable
