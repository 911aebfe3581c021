/*
 * Maps the response to the domain Counters, turning each missing count into 0; for example, a null
 * likes becomes 0.
 */
@file:JvmName("CountersResponseKt")

package com.alvetec.data.data.model.response

import com.alvetec.domain.domain.model.Counters

fun CountersResponse.toCounters(): Counters = Counters(
    followers ?: 0,
    common_followers ?: 0,
    subscriptions ?: 0,
    posts ?: 0,
    comments ?: 0,
    likes ?: 0,
    dislikes ?: 0,
)
