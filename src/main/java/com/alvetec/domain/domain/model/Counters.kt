/*
 * Holds seven integer tallies and is Serializable, so instances can pass through Java object
 * serialization.
 */
package com.alvetec.domain.domain.model

import java.io.Serializable

data class Counters(
    val followers: Int,
    val common_followers: Int,
    val subscriptions: Int,
    val posts: Int,
    val comments: Int,
    val likes: Int,
    val dislikes: Int,
) : Serializable
