/*
 * Common error shape: a status code plus an optional, possibly null, message.
 */
package com.alvetec.data.data.api.utils

data class ApiResponseErrorData(
    val code: Int,
    val errorMessage: String?
)
