/*
 * Enumerates four review aspects, each carrying a fixed lowercase key string.
 */
package com.alvetec.ui.fragment.redesign.logbook.review

enum class LogbookReviewParam(val apiKey: String) {
    COMFORT("comfort"),
    RELIABILITY("reliability"),
    PROFITABILITY("profitability"),
    VEHICLE_HANDLING("vehicle_handling")
}
