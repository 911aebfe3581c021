/*
 * Carries the main logbook details edited on screen: type, handbook vehicle, location, ownership
 * and text fields.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.users.Country

/**
 * When API fields are built, ownershipStatus is read only for MY and vehicleSource only for
 * I_DROVE.
 */
data class RedesignLogbookMainInfoModel(
    val type: RedesignLogbookType,
    val make: HandbookMake?,
    val model: HandbookModel?,
    val generation: HandbookGeneration?,
    val country: Country,
    val city: City?,
    val ownership: RedesignLogbookOwnership,
    val ownershipStatus: RedesignLogbookOwnershipStatus?,
    val nickname: String?,
    val description: String,
    val vehicleSource: RedesignLogbookVehicleSource? = null
)
