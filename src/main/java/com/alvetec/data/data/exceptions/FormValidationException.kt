/*
 * Exception that carries the ValidationError behind a failed form check.
 */
package com.alvetec.data.data.exceptions

import com.alvetec.data.data.api.utils.validation.models.ValidationError

class FormValidationException(
    val error: ValidationError,
) : Exception(error.message)
