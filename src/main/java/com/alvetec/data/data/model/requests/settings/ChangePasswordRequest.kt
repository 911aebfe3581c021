/*
 * Carries the current password and the new one that replaces it.
 */
package com.alvetec.data.data.model.requests.settings

data class ChangePasswordRequest(
    val password: String,
    val new_password: String
)
