package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.ui.adapter.TabsItemTab

/**
 * Конфигурация вкладки ленты: слайдер авторов + табы топа и постов + контент таба.
 */
data class ExploreFeedTabConfig(
    val slug: String,
    val popularChip: String,
    val newChip: String,
    val topTab: TabsItemTab,
    val postsTab: TabsItemTab,
    val postFeedType: PostFeedType,
    val addDividerOnSlider: Boolean,
    val addSpaceBeforeTabs: Boolean,
    val loadPopular: suspend () -> List<Author>,
    val loadNew: suspend () -> List<Author>,
    val loadTopPage: suspend (Int) -> AuthorsList,
    val loadPostsPage: suspend (Int) -> PostsList,
    val promoteTitle: String? = null,
    val onPromoteClick: (() -> Unit)? = null,
    val isPromoteAvailable: () -> Boolean = { true },
)
