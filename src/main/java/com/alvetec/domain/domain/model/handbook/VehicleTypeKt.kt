@file:JvmName("VehicleTypeKt")

package com.alvetec.domain.domain.model.handbook

/** Parses the server's vehicle type string (e.g. "car", "moto") into [VehicleType]. */
fun String.toVehicleType(): VehicleType =
    when (this) {
        "car" -> VehicleType.CAR
        "moto" -> VehicleType.MOTORCYCLE
        "truck" -> VehicleType.TRUCK
        "racing" -> VehicleType.RACING
        else -> throw IllegalArgumentException("Unknown vehicle type: $this")
    }

/** Converts [VehicleType] back to the server's string representation. */
fun VehicleType.toServerName(): String =
    when (this) {
        VehicleType.CAR -> "car"
        // The server spells this "moto"; keep it matched with toVehicleType so round-trips hold.
        VehicleType.MOTORCYCLE -> "moto"
        VehicleType.TRUCK -> "truck"
        VehicleType.RACING -> "racing"
        // NONE has no server string, so conversion throws IllegalArgumentException.
        VehicleType.NONE -> throw IllegalArgumentException("vehicleType cannot be NONE")
    }
