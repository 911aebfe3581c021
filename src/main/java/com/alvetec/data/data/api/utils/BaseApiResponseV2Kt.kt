/*
 * Uses the message unless it is null or blank, otherwise the first value of the first error map.
 */
package com.alvetec.data.data.api.utils

fun BaseApiResponseV2.toApiResponseErrorData() =
    ApiResponseErrorData(
        code = this.code,
        errorMessage =
            this.message?.takeIf { it.isNotBlank() }
                ?: this.errors.firstOrNull()?.values?.firstOrNull()
    )
