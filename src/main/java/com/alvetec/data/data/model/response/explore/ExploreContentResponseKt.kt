/*
 * Maps the explore payload to the domain ExploreContent by turning each tab of the top and middle
 * blocks into a content model. A missing block yields an empty list, and statistics are not
 * carried over.
 */
@file:JvmName("ExploreContentResponseKt")

package com.alvetec.data.data.model.response.explore

import com.alvetec.domain.domain.model.explore.ExploreContent

fun ExploreContentResponse.toExploreContent(): ExploreContent{
    val topBlockList = topBlock
        ?.tabs
        ?.map { it.toExploreContentModel() }
        ?: emptyList()

    val middleBlockList = middleBlock
        ?.tabs
        ?.map { it.toExploreContentModel() }
        ?: emptyList()

    return ExploreContent(
        topBlock = topBlockList,
        middleBlock = middleBlockList)
}
