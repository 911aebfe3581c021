/*
 * Serializable model record holding an optional make, its vehicle type and an optional list of
 * generations.
 */
package com.alvetec.domain.domain.model.handbook

import java.io.Serializable

data class HandbookModel(
    val name: String,
    val slug: String,
    val make: HandbookMake?,
    val type: VehicleType, // každý model musí mat type
    val generations: List<HandbookGeneration>?,
    val isCustom: Boolean = false,
) : Serializable
