/*
 * A nullable model for four JSON keys, three of them snake_case keys mapped by @Json; each
 * property defaults to null when its key is absent.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WTransactionMetadataResponse(
    @Json(name = "onboarding_task_id")
    val onboardingTaskId: Int? = null,
    val info: String? = null,
    @Json(name = "boost_type_code")
    val boostTypeCode: String? = null,
    @Json(name = "author_id")
    val authorId: Int? = null,
)
