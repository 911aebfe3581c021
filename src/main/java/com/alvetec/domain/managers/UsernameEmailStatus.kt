/*
 * States of a username or email check: unknown, loading, validated, or an error carrying a
 * message.
 */
package com.alvetec.domain.managers

sealed class UsernameEmailStatus {
    data object Unknown : UsernameEmailStatus()
    data object Loading : UsernameEmailStatus()
    data object Validated : UsernameEmailStatus()
    data class Error(val message: String) : UsernameEmailStatus()

}
