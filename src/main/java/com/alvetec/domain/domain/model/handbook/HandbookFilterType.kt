/*
 * Defines the feed filter options, each a display label plus a value string, and maps a chosen
 * filter to a home or catalog PostFeedType. The companion builds the filter instances once and
 * exposes two ordered lists: in the home list only Popular is the default, while the explore list
 * marks Logbooks as the default instead. Both mappings match on value alone, so any filter whose
 * value fits no branch yields PostFeedType.OTHER.
 */
package com.alvetec.domain.domain.model.handbook

import com.alvetec.domain.domain.model.posts.PostFeedType
import java.io.Serializable

data class HandbookFilterType(
    val label: String,
    val value: String,
    val default: Boolean,
) : Serializable {
    companion object {

        const val POPULAR = "popular"
        const val ALL = "all"
        const val LIVE = "live"
        const val LOGBOOKS = "logbook"
        const val CHANNELS = "channel"
        const val AUTHORS = "user"

        val allFilter = HandbookFilterType(
            "All",
            ALL,
            false,
        )
        val logbooksFilter = HandbookFilterType(
            "Logbooks",
            LOGBOOKS,
            false,
        )
        val channelsFilter = HandbookFilterType(
            "Channels",
            CHANNELS,
            false,
        )
        val authorsFilter = HandbookFilterType(
            "Authors",
            AUTHORS,
            false,
        )
        val popularFilter = HandbookFilterType(
            "Popular",
            POPULAR,
            true,
        )
        val liveFilter = HandbookFilterType(
            "Live",
            LIVE,
            false,
        )
        val homeFilters = listOf(
            allFilter,
            logbooksFilter,
            channelsFilter,
            authorsFilter,
            popularFilter,
            liveFilter,
        )
        /**
         * Because copy returns a new instance, the shared logbooksFilter keeps default false, so
         * Logbooks is the default only in this explore list.
         */
        val exploreFilters = listOf(
            logbooksFilter.copy(default = true),
            channelsFilter,
            authorsFilter,
        )
    }

    fun toHomePostFeedType(): PostFeedType {
        return when (this.value) {
            POPULAR -> PostFeedType.HOME_POPULAR
            ALL -> PostFeedType.HOME_ALL
            LIVE -> PostFeedType.HOME_LIVE
            AUTHORS -> PostFeedType.HOME_AUTHORS
            LOGBOOKS -> PostFeedType.HOME_LOGBOOKS
            CHANNELS -> PostFeedType.HOME_CHANNELS
            else -> PostFeedType.OTHER
        }
    }

    /**
     * Only author, logbook and channel values have explore types here; for example popularFilter
     * maps to OTHER, although it maps to HOME_POPULAR in toHomePostFeedType.
     */
    fun toCatalogPostFeedType(): PostFeedType {
        return when (this.value) {
            AUTHORS -> PostFeedType.EXPLORE_AUTHORS
            LOGBOOKS -> PostFeedType.EXPLORE_LOGBOOKS
            CHANNELS -> PostFeedType.EXPLORE_CHANNELS
            else -> PostFeedType.OTHER
        }
    }
}
