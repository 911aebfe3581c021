/*
 * Holds seven optional counts; the Moshi annotation asks for a generated adapter, and any count
 * absent from the JSON stays null.
 */
package com.alvetec.data.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountersResponse(
    val followers: Int?,
    val common_followers: Int?,
    val subscriptions: Int?,
    val posts: Int?,
    val comments: Int?,
    val likes: Int?,
    val dislikes: Int?,
)
