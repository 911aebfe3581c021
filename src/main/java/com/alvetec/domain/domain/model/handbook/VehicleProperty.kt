package com.alvetec.domain.domain.model.handbook

import java.io.Serializable

/**
 * label is the text shown to the user; value is the server's name for the option.
 */
data class VehicleProperty(
    val label: String,
    val value: String,
) : Serializable
