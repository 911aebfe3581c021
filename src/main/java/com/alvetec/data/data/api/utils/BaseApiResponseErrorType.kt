/*
 * One server error entry; its message is added on its own line to the combined error text.
 */
package com.alvetec.data.data.api.utils

data class BaseApiResponseErrorType(
    val message: String,
    val code: String,
)
