/*
 * Fetches one main-feed page for a filter and page number by delegating straight to the view
 * model's postsUseCase.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.posts.PostsList

internal suspend fun RedesignHomeVm.postsPage(
    selectedFilter: HandbookFilterType,
    currentPage: Int
): PostsList = postsUseCase.getMainFeedPost(selectedFilter, currentPage)
