/*
 * Explore content made of a top block and a middle block of sections.
 */
package com.alvetec.domain.domain.model.explore

data class ExploreContent(
    val topBlock: List<ExploreContentModel>,
    val middleBlock: List<ExploreContentModel>
)
