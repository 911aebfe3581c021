/*
 * Non-null like, comment and repost counts for a boosted post.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostPostInteractions(
    val likes: Int,
    val comments: Int,
    val reposts: Int
)
