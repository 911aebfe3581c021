/*
 * Carries a single password value for a password creation request.
 */
package com.alvetec.data.data.model.requests.settings

data class PasswordCreateRequest(
    val password: String
)
