/*
 * Tracks a username's validation state: unknown, loading, validated, or an error carrying a
 * message.
 */
package com.alvetec.domain.managers

sealed class UsernameStatus {
  data object Unknown : UsernameStatus()
  data object Validated : UsernameStatus()
  data class Error(val message: String) : UsernameStatus()
  data object Loading : UsernameStatus()
}
