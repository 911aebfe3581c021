/*
 * Holds the optional like, comment and repost counts of a boosted post, each defaulting to null.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostPostInteractionsResponse(
    val likes: Int? = null,
    val comments: Int? = null,
    val reposts: Int? = null
)
