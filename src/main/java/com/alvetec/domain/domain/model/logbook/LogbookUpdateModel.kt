/*
 * Bundles the editable properties of a vehicle logbook entry into one immutable object, without
 * validating any value itself.
 */
package com.alvetec.domain.domain.model.logbook

import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleProperty
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.users.Country

/**
 * Both slug and id are nullable, so an instance may carry neither identifier; color, engine,
 * transmission and drivetrain are required, while model, generation, pictures and cover may be
 * null. It is a plain class, so equality is by reference.
 */
class LogbookUpdateModel(
    val slug: String?,
    val id: Int?,
    val name: String,
    val yearOfPurchase: Int,
    val color: VehicleProperty,
    val vin: String?,
    val yearOfIssue: Int,
    val engine: VehicleProperty,
    val engineDisplacement: Float,
    val transmission: VehicleProperty,
    val horsepower: Int,
    val drivetrain: VehicleProperty,
    val licensePlate: String?,
    val model: HandbookModel?,
    val picture: TusMedia?,
    val pictures: List<TusMedia>?,
    val ownership: Int,
    val vehicle_status: Int,
    val categories: List<HandbookCategory>,
    val description: String,
    val cover: TusMedia?,
    val generation: HandbookGeneration?,
    val country: Country,
    val city: City,
    val is_vendor: Boolean?,
    val rating: Int?,
)
