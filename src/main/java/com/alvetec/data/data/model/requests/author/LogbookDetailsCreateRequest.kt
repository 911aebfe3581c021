/*
 * Holds the request body for creating a vehicle's logbook details, which Moshi turns into JSON
 * through a generated adapter, renaming several properties to different JSON keys.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.alvetec.domain.domain.model.media.TusMedia
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookDetailsCreateRequest(
    val name: String?,
    val id: Int?,
    @Json(name = "year") val purchaseYear: Int?,
    val color: String?,
    val condition: Int?,
    val vin: String?,
    @Json(name = "year_built") val issueYear: Int?,
    @SerializeNulls @Json(name = "type") val engine: String?,
    @Json(name = "cylinder_volume") val engineDisplacement: Float?,
    @SerializeNulls val transmission: String?,
    val horsepower: Int?,
    @SerializeNulls @Json(name = "drive") val drivetrain: String?,
    @Json(name = "license_plate") val licensePlate: String?,
    val model: LogbookDetailsRequestModel,
    @SerializeNulls val picture: BaseWithIdUUID?,
    val pictures: List<TusMedia>?,
    val ownership: String?,
    val vehicle_status: String?,
    val source: String? = null,
    val generation: LogbookDetailsRequestGeneration?,
    val country: BaseWithId?,
    val region: BaseWithId?,
    @SerializeNulls val city: BaseWithId?
)
