/*
 * States of an email check, with Error carrying the shown message.
 */
package com.alvetec.domain.managers

sealed class EmailStatus {
    data object Loading : EmailStatus()
    data object Unknown : EmailStatus()
    data object Validated : EmailStatus()
    data class Error(val message: String) : EmailStatus()
}
