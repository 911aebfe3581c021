/*
 * Converts either validation error model into the common error data, copying its code and its main
 * message unchanged.
 */
package com.alvetec.data.data.api.utils

import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.api.utils.validation.models.ValidationErrorWithArray

fun ValidationError.toApiResponseErrorData() =
    ApiResponseErrorData(
        code = this.code,
        errorMessage = this.mainMessage
    )

fun ValidationErrorWithArray.toApiResponseErrorData() =
    ApiResponseErrorData(
        code = this.code,
        errorMessage = this.mainMessage
    )
