/*
 * Maps the domain LogbookDetails onto a LogbookDetailsRequest, copying scalar fields unchanged and
 * reducing nested objects to the identifiers the request carries.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.domain.domain.model.author.LogbookDetails

/**
 * name falls back to an empty string because the request requires it. picture is always null while
 * pictures is passed through. model keeps only its slug, and generation, country, region and city
 * keep only their id.
 */
fun LogbookDetails.toLogbookDetailsRequest(): LogbookDetailsRequest =
    LogbookDetailsRequest(
        name = this.name ?: "",
        id = this.id,
        purchaseYear = this.yearOfPurchase,
        color = this.color,
        condition = this.condition,
        vin = this.vin,
        issueYear = this.yearOfIssue,
        engine = this.engine,
        engineDisplacement = this.engineDisplacement,
        transmission = this.transmission,
        horsepower = this.horsepower,
        drivetrain = this.drivetrain,
        licensePlate = this.licensePlate,
        model = this.model?.let { BaseSlugable(slug = it.slug) },
        picture = null,
        pictures = this.pictures,
        ownership = this.ownership,
        vehicle_status = this.vehicle_status,
        generation = this.generation?.let { BaseWithId(id = it.id) },
        country = this.country?.let { BaseWithId(id = it.id) },
        region = this.region?.let { BaseWithId(id = it.id) },
        city = this.city?.let { BaseWithId(id = it.id) },
    )
