/*
 * Holds a vehicle's additional details. Every field may be null except licencePlate and vin, which
 * are always non-null strings.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

data class RedesignLogbookAdditionalInfo(
    val color: RedesignLogbookColor?,
    val transmission: RedesignLogbookTransmission?,
    val driveTrain: RedesignLogbookDriveTrain?,
    val engineType: RedesignLogbookEngineType?,
    val engineDisplacement: Double?,
    val horsePowers: Int?,
    val yearOfPurchase: Int?,
    val yearOfIssue: Int?,
    val licencePlate: String,
    val vin: String,
)
