/*
 * Groups optional boost catalogs for profile, channel and logbook; any missing section stays null.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostCatalogResponse(
    val profile: BoostCategoryGroupResponse? = null,
    val channel: BoostCategoryGroupResponse? = null,
    val logbook: BoostCategoryGroupResponse? = null
)
