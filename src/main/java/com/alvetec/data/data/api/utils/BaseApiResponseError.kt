/*
 * Wraps the typed error entries whose messages are appended to BaseApiResponse's errorMessage.
 */
package com.alvetec.data.data.api.utils

data class BaseApiResponseError(
    val type: List<BaseApiResponseErrorType>,
)
