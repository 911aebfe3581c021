/*
 * Names the feeds posts come from, grouped by HOME, VIDEO and EXPLORE prefixes, with OTHER for
 * anything else.
 */
package com.alvetec.domain.domain.model.posts

enum class PostFeedType {
    HOME_ALL, HOME_LOGBOOKS, HOME_CHANNELS, HOME_AUTHORS, HOME_POPULAR, HOME_LIVE,
    VIDEO_FOLLOWING, VIDEO_RECOMMENDATIONS,
    EXPLORE_LOGBOOKS, EXPLORE_CHANNELS, EXPLORE_AUTHORS,
    OTHER
}
