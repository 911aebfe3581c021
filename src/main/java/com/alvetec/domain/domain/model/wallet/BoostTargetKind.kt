/*
 * Boost target kinds, each keyed by the string the API uses.
 */
package com.alvetec.domain.domain.model.wallet

enum class BoostTargetKind(val apiKey: String) {
    AUTHOR("author"),
    POST("post");

    companion object {
        /**
         * Matches apiKey ignoring case, so "POST" finds POST; null or unknown input returns null.
         */
        fun fromApi(value: String?): BoostTargetKind? =
            entries.firstOrNull { it.apiKey.equals(value, ignoreCase = true) }
    }
}
