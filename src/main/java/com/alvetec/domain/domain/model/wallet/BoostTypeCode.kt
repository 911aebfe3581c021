/*
 * Nine boost types: profile, channel and logbook targets, each with the same three placements.
 */
package com.alvetec.domain.domain.model.wallet

/**
 * Boost types; [apiKey] is the value the API sends and expects.
 */
enum class BoostTypeCode(val apiKey: String) {
    PROFILE_EXPLORE_FEATURED("profile_explore_featured"),
    PROFILE_FOLLOW_RECOMMENDATIONS("profile_follow_recommendations"),
    PROFILE_POST_FEED("profile_post_feed"),

    CHANNEL_EXPLORE_FEATURED("channel_explore_featured"),
    CHANNEL_FOLLOW_RECOMMENDATIONS("channel_follow_recommendations"),
    CHANNEL_POST_FEED("channel_post_feed"),

    LOGBOOK_EXPLORE_FEATURED("logbook_explore_featured"),
    LOGBOOK_FOLLOW_RECOMMENDATIONS("logbook_follow_recommendations"),
    LOGBOOK_POST_FEED("logbook_post_feed"),
    ;

    companion object {
        /**
         * Matches apiKey exactly and case-sensitively, so an enum name such as "PROFILE_POST_FEED"
         * returns null, as do null and unknown values.
         */
        fun fromApi(value: String?): BoostTypeCode? =
            entries.firstOrNull { it.apiKey == value }
    }
}
