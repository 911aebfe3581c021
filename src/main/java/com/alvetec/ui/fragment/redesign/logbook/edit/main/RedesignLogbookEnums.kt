/*
 * Converts between the handbook VehicleType and the redesign logbook enums. It also looks up
 * ownership and ownership-status constants by their integer server value.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

import com.alvetec.domain.domain.model.handbook.VehicleType

/**
 * NONE has no redesign counterpart, so the result is nullable.
 */
fun VehicleType.toRedesignLogbookType(): RedesignLogbookType? {
    return when (this) {
        VehicleType.NONE -> null
        VehicleType.CAR -> RedesignLogbookType.CAR
        VehicleType.MOTORCYCLE -> RedesignLogbookType.MOTORCYCLE
        // TRUCK and TRUCK_OR_PICKUP map to each other in both directions.
        VehicleType.TRUCK -> RedesignLogbookType.TRUCK_OR_PICKUP
        VehicleType.RACING -> RedesignLogbookType.RACING
    }
}

/**
 * Every redesign type has a VehicleType, so this never yields null or NONE.
 */
fun RedesignLogbookType.toVehicleType(): VehicleType {
    return when (this) {
        RedesignLogbookType.CAR -> VehicleType.CAR
        RedesignLogbookType.MOTORCYCLE -> VehicleType.MOTORCYCLE
        RedesignLogbookType.TRUCK_OR_PICKUP -> VehicleType.TRUCK
        RedesignLogbookType.RACING -> VehicleType.RACING
    }
}

// Matches by server value; null or unknown values give null
fun Int?.toRedesignLogbookOwnership(): RedesignLogbookOwnership? {
    // find checks constants in declaration order and returns the first one whose serverValue
    // equals the receiver.
    return RedesignLogbookOwnership.values().find { it.serverValue == this }
}

// Matches by server value; null or unknown values give null
fun Int?.toRedesignLogbookOwnershipStatus(): RedesignLogbookOwnershipStatus? {
    return RedesignLogbookOwnershipStatus.values().find { it.serverValue == this }
}
