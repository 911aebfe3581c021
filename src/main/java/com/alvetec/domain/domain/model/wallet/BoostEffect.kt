/*
 * Maps boost effects to their API key strings.
 */
package com.alvetec.domain.domain.model.wallet

enum class BoostEffect(val apiKey: String) {
    EXPLORE_FEATURED("explore_featured"),
    FOLLOW_RECOMMENDATIONS("follow_recommendations"),
    FEED_BOOST("feed_boost");

    companion object {
        /**
         * The lookup ignores case, so "FEED_BOOST" matches. An unknown or null value returns null
         * instead of throwing.
         */
        fun fromApi(value: String?): BoostEffect? =
            entries.firstOrNull { it.apiKey.equals(value, ignoreCase = true) }
    }
}
