package com.alvetec.data.data.model.requests.settings

/**
 * A username to check.
 */
data class CheckUserNameRequest(
    val username: String
)
