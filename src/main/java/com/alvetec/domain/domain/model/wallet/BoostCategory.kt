/*
 * Maps boost categories to the keys the API uses.
 */
package com.alvetec.domain.domain.model.wallet

enum class BoostCategory(val apiKey: String) {
    USER("user"),
    CHANNEL("channel"),
    LOGBOOK("logbook");

    companion object {
        /**
         * Matching ignores case, and unknown or null input yields null.
         */
        fun fromApi(value: String?): BoostCategory? =
            entries.firstOrNull { it.apiKey.equals(value, ignoreCase = true) }
    }
}
