package com.alvetec.data.data.model.requests.settings

/**
 * An email to change to or to check.
 */
data class ChangeEmailRequest(
    val email: String
)
