/*
 * Moshi-serialized request body holding a list of integer ids, written as a JSON ids array.
 */
package com.alvetec.data.data.model.requests.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostStoriesViewRequest(
    val ids: List<Int>
)
