/*
 * Describes a vehicle logbook entry as a Moshi request body, mapping Kotlin property names onto
 * different JSON keys, for example purchaseYear is written as year, issueYear as year_built and
 * engine as type.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.alvetec.domain.domain.model.media.TusMedia
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only name is non-null, and only picture has a default, so every other argument must be passed
 * explicitly, even as null. Location and model references are nested objects of the BaseWithId and
 * BaseSlugable types rather than bare ids.
 */
@JsonClass(generateAdapter = true)
data class LogbookDetailsRequest (
    val name: String,
    val id: Int?,
    @Json(name = "year")     @SerializeNulls val purchaseYear: Int?,
    val color: String?,
    val condition: Int?,
    val vin: String?,
    @Json(name = "year_built")  @SerializeNulls val issueYear: Int?,
    @Json(name = "type")    @SerializeNulls val engine: String?,
    @Json(name = "cylinder_volume") @SerializeNulls val engineDisplacement: Float?,
    @SerializeNulls val transmission: String?,
    @SerializeNulls val horsepower: Int?,
    @Json(name = "drive")   @SerializeNulls val drivetrain: String?,
    @Json(name = "license_plate") @SerializeNulls val licensePlate: String?,
    val model: BaseSlugable?,
    val picture: BaseWithIdUUID? = null,
    val pictures: List<TusMedia>?,
    val ownership: Int?,
    val vehicle_status: Int?,
    val generation: BaseWithId?,
    val country : BaseWithId?,
    val region : BaseWithId?,
    @SerializeNulls val city : BaseWithId?

    )
