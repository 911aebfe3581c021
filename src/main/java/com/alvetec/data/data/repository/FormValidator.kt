/*
 * Wraps a suspending call so that HTTP errors the parser recognises as form validation details
 * become FormValidationException; implementers supply only the parser.
 */
package com.alvetec.data.data.repository

import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.exceptions.FormValidationException
import retrofit2.HttpException

interface FormValidator {
    val formErrorParser: ValidationErrorParser<ValidationError>

    // Turns HTTP errors carrying form validation details into FormValidationException
    suspend fun <T> fetchOrThrowFormValidation(block: suspend () -> T): T {
        try {
            return block()
        } catch (httpError: HttpException) {
            val formError = formErrorParser.parse(httpError)
            // A null parse result rethrows the original HttpException unchanged, and exceptions of
            // other types are never caught here.
            if (formError != null) {
                throw FormValidationException(formError)
            } else {
                throw httpError
            }
        }
    }
}
