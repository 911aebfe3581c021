package com.alvetec.domain.domain.model.handbook

/**
 * Typed vehicle category for handbook search.
 *
 * Convert to/from the server's string representation via [toVehicleType] and [toServerName].
 */
enum class VehicleType {
    /**
     * NONE has no server name: toServerName throws and toVehicleType never returns it.
     */
    NONE,
    CAR,
    MOTORCYCLE,
    TRUCK,
    RACING,
}
