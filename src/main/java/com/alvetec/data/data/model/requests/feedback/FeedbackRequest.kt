package com.alvetec.data.data.model.requests.feedback

/**
 * A feedback message; type is a FeedbackType code, email is left out when null.
 */
data class FeedbackRequest(
    val body: String,
    val type: Int,
    val email: String? = null
)
