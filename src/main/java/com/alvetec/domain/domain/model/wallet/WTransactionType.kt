/*
 * Maps API type strings to transaction kinds, falling back to UNKNOWN.
 */
package com.alvetec.domain.domain.model.wallet

enum class WTransactionType(
    val apiKey: String,
) {
    ONBOARDING_TASK("onboarding_task"),
    BOOST_ACTIVATION("boost_activation"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Null or unmatched strings, such as "refund", yield UNKNOWN.
         */
        fun fromApi(value: String?): WTransactionType =
            WTransactionType.entries.firstOrNull { it.apiKey == value } ?: UNKNOWN
    }
}
