/*
 * Builds error data from errorMessage, which joins the top message with every entry's message.
 */
package com.alvetec.data.data.api.utils

fun BaseApiResponse.toApiResponseErrorData() =
    ApiResponseErrorData(
        code = this.code,
        errorMessage = this.errorMessage
    )
