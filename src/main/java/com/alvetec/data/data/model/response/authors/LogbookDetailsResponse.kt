/*
 * Describes the JSON body of a single logbook's details as Moshi reads it, covering the vehicle's
 * specs, its owner and sub-owners, media, location, rating and transfer lock. Each key maps onto
 * one property, either under its own name or through a @Json name, and the nested types reuse
 * shared common, handbook, media and user models.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.common.CityResponse
import com.alvetec.data.data.model.response.common.RegionResponse
import com.alvetec.data.data.model.response.handbook.HandbookGenerationResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelResponseV2
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.users.CountryResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time. Absent or null slug, id, ownerSlug,
 * createdAt or updatedAt make parsing throw, because these properties are non-null and have no
 * default. The key "year" fills purchaseYear, while "year_built" fills issueYear. vehicle_status
 * and is_vendor keep their JSON names as property names.
 */
@JsonClass(generateAdapter = true)
data class LogbookDetailsResponse(
    val slug: String,
    val id: Int,
    @Json(name = "owner_slug")
    val ownerSlug: String,
    @Json(name = "sub_owners")
    val subOwners: List<LogbookSubOwnerResponse>? = null,
    @Json(name = "pending_sub_owners")
    val pendingSubOwners: List<LogbookSubOwnerResponse>? = null,
    val name: String?,
    @Json(name = "year") val purchaseYear: Int?,
    val color: String?,
    val condition: Int?,
    val vin: String?,
    @Json(name = "body_style")
    val bodyStyle: String?,
    @Json(name = "year_built") val issueYear: Int?,
    val type: String?,
    @Json(name = "cylinder_volume") val engineDisplacement: Float?,
    val transmission: String?,
    val horsepower: Int?,
    @Json(name = "drive") val drivetrain: String?,
    @Json(name = "license_plate") val licensePlate: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    val model: HandbookModelResponseV2?,
    val picture: TusMediaItemData?,
    val cover: TusMediaItemData?,
    val pictures: List<TusMediaItemData>?,
    val ownership: Int?,
    val vehicle_status: Int?,
    val generation: HandbookGenerationResponse?,
    val country: CountryResponse?,
    val region: RegionResponse?,
    val city: CityResponse?,
    val is_vendor: Boolean?,
    val rating: Int?,
    @Json(name = "is_transfer_locked")
    val isTransferLocked: Boolean? = null,
    @Json(name = "transfer_reciever_name")
    val transferRecieverName: String? = null,
)
