/*
 * Gives each feedback category a numeric code, with NONE as 0.
 */
package com.alvetec.data.data.api

enum class FeedbackType(val code: Int) {
    NONE(0),
    APPROVE_LOGBOOK_CUSTOM(1),
    SUSPICIOUS_CONTENT(2),
    USER_REQUEST(3)
}
