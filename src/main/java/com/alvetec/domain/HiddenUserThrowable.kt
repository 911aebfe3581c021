/*
 * Keeps the triggering ApiException as a field and copies its message, without setting a cause.
 */
package com.alvetec.domain

import com.alvetec.data.data.exceptions.ApiException

data class HiddenUserThrowable(val apiException: ApiException) : Throwable(apiException.message)
