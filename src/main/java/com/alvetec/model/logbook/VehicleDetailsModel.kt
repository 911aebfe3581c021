/*
 * Holds the editable details of one vehicle logbook entry and converts them between domain models
 * and an update payload. fromDomain merges logbook details, author general info and fallback
 * vehicle type, make and model into one instance, wrapping the color, engine, transmission and
 * drivetrain strings as VehicleProperty values. toLogbookDetails goes the other way, requiring
 * every mandatory field and dropping placeholder model and generation values. Placeholders are the
 * shared companion instances, recognised by reference identity through the flags at the end of the
 * class.
 */
package com.alvetec.model.logbook

import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleProperty
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.logbook.LogbookUpdateModel
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.users.Country

import java.io.Serializable
import java.util.Locale

/**
 * Only vehicleType, country, city, is_vendor and rating lack defaults and must always be given;
 * ownership defaults to 0 here, but fromDomain uses 1 when details lack it.
 */
data class VehicleDetailsModel(
    val slug: String? = null,
    val yearOfPurchase: Int? = null,
    val color: VehicleProperty? = null,
    val ownership: Int = 0,
    val vehicle_status: Int = 0,
    val vin: String? = null,
    val yearOfIssue: Int? = null,
    val engine: VehicleProperty? = null,
    val engineDisplacement: Float? = null,
    val transmission: VehicleProperty? = null,
    val horsepower: Int? = null,
    val drivetrain: VehicleProperty? = null,
    val licensePlate: String? = null,
    val make: HandbookMake? = null,
    val model: HandbookModel? = null,
    val name: String? = null,
    val description: String? = null,
    val picture: TusMedia? = null,
    val pictures: List<TusMedia>? = null,
    val categories: List<HandbookCategory> = emptyList(),
    val cover: TusMedia? = null,
    val customMakeOrModel: String? = null,
    val customGeneration: String? = null,
    val generation: HandbookGeneration? = null,
    val vehicleType: VehicleType?,
    val country: Country?,
    val city: City?,
    val is_vendor: Boolean?,
    val rating: Int?,
) : Serializable {

    companion object {
        /**
         * These placeholders are compared with ===, so only these exact objects count; a make,
         * model or generation built with equal values is treated as real. defaultGeneration and
         * unknownGeneration differ only in their name text.
         */
        val defaultMake = HandbookMake("", "", null)
        val defaultModel = HandbookModel("", "", null, VehicleType.CAR, null)
        val defaultGeneration = HandbookGeneration(-1, "default", -1)
        val unknownGeneration = HandbookGeneration(-1, "unknown", -1)

        /**
         * Every argument may be null: with null details nearly every field stays null, ownership
         * becomes 1, vehicle_status 0 and categories empty. Make and model come from details.model
         * first, and the passed make and model are used only when that chain yields null.
         */
        fun fromDomain(
            details: LogbookDetails?,
            generalInfo: AuthorGeneralInfo?,
            vehicleType: VehicleType?,
            make: HandbookMake?,
            model: HandbookModel?,
        ) =
            VehicleDetailsModel(
                details?.slug,
                details?.yearOfPurchase,
                details?.color?.let {
                    // The first character is title-cased with the default locale only when it is
                    // lowercase, so "petrol" yields VehicleProperty("Petrol", "petrol") and an
                    // empty string stays empty; engine, transmission and drivetrain repeat the
                    // same conversion.
                    VehicleProperty(
                        it.replaceFirstChar { c ->
                            if (c.isLowerCase()) c.titlecase(
                                Locale.getDefault()
                            ) else c.toString()
                        },
                        it
                    )
                },
                details?.ownership ?: 1,
                details?.vehicle_status ?: 0,
                details?.vin,
                details?.yearOfIssue,
                details?.engine?.let {
                    VehicleProperty(
                        it.replaceFirstChar { c ->
                            if (c.isLowerCase()) c.titlecase(
                                Locale.getDefault()
                            ) else c.toString()
                        },
                        it
                    )
                },
                details?.engineDisplacement,
                details?.transmission?.let {
                    VehicleProperty(
                        it.replaceFirstChar { c ->
                            if (c.isLowerCase()) c.titlecase(
                                Locale.getDefault()
                            ) else c.toString()
                        },
                        it
                    )
                },
                details?.horsepower,
                details?.drivetrain?.let {
                    VehicleProperty(
                        it.replaceFirstChar { c ->
                            if (c.isLowerCase()) c.titlecase(
                                Locale.getDefault()
                            ) else c.toString()
                        },
                        it
                    )
                },
                details?.licensePlate,
                details?.model?.make ?: make,
                details?.model ?: model,
                details?.name,
                generalInfo?.description,
                details?.picture,
                details?.pictures,
                generalInfo?.categories ?: emptyList(),
                generalInfo?.cover,
                generation = details?.generation,
                vehicleType = vehicleType,
                country = details?.country,
                city = details?.city,
                is_vendor = details?.is_vendor,
                rating = details?.rating,
            )

        /**
         * Required fields are checked in argument order, so the first missing one names the
         * exception: with name null the call throws IllegalArgumentException "Name property not
         * fill" before other fields are examined. vin, licensePlate, pictures, cover, is_vendor
         * and rating may stay null, and make is not passed on, only the model.
         */
        fun toLogbookDetails(details: VehicleDetailsModel) =
            with(details) {
                LogbookUpdateModel(
                    slug,
                    -1,
                    name ?: throwConvertException("Name"),
                    yearOfPurchase ?: throwConvertException("Year of Purchase"),
                    color ?: throwConvertException("Color"),
                    vin,
                    yearOfIssue ?: throwConvertException("Year of Issue"),
                    engine ?: throwConvertException("Engine"),
                    engineDisplacement ?: throwConvertException("Engine Displacement"),
                    transmission ?: throwConvertException("Transmission"),
                    horsepower ?: throwConvertException("Horsepower"),
                    drivetrain ?: throwConvertException("Drivetrain"),
                    licensePlate,
                    getModel(details),
                    picture,
                    pictures,
                    ownership,
                    vehicle_status,
                    categories,
                    description ?: throwConvertException("Description"),
                    cover,
                    getGeneration(details),
                    country ?: throwConvertException("Country"),
                    city ?: throwConvertException("City"),
                    is_vendor,
                    rating,
                )
            }

        /**
         * The defaultModel placeholder maps to null, so a vehicle left on the placeholder is sent
         * without a model.
         */
        private fun getModel(details: VehicleDetailsModel) =
            if (!details.isDefaultModel && details.model != null)
                details.model
            else null

        /**
         * Both placeholder generations map to null, as does a missing generation.
         */
        private fun getGeneration(details: VehicleDetailsModel) =
            if (!details.isDefaultGeneration && !details.isUnknownGeneration && details.generation != null)
                details.generation
            else null

        /**
         * The Nothing return type lets the call stand on the right of ?: while the left side keeps
         * its non-null type.
         */
        private fun throwConvertException(propertyName: String): Nothing =
            throw IllegalArgumentException("$propertyName property not fill")
    }

    /**
     * Computed once at construction; copy() recomputes them for the new instance.
     */
    val isDefaultMake = defaultMake === make
    val isDefaultModel = defaultModel === model
    val isDefaultGeneration = defaultGeneration === generation
    val isUnknownGeneration = unknownGeneration === generation
}
