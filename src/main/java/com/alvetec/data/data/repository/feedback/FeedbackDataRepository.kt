/*
 * Sends user feedback through the public API. The call runs inside the fetchOrThrowFormValidation
 * wrapper from FormValidator. That wrapper gets its error parser from the injected
 * formErrorParser, which overrides the interface property.
 */
package com.alvetec.data.data.repository.feedback

import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.api.FeedbackType
import com.alvetec.data.data.api.utils.validation.ValidationErrorParser
import com.alvetec.data.data.api.utils.validation.models.ValidationError
import com.alvetec.data.data.model.requests.feedback.FeedbackRequest
import com.alvetec.data.data.repository.FormValidator
import com.alvetec.domain.domain.repository.feedback.FeedbackRepository

class FeedbackDataRepository(
    private val api: FansPublicApiService,
    override val formErrorParser: ValidationErrorParser<ValidationError>,
) : FeedbackRepository,
    FormValidator {

    /**
     * Builds a request with the user-request feedback type code; the email may be null and goes
     * into the request unchanged.
     */
    override suspend fun sendFeedback(email: String?, message: String) {
        fetchOrThrowFormValidation {
            api.sendFeedbackAsync(
                FeedbackRequest(
                    body = message,
                    type = FeedbackType.USER_REQUEST.code,
                    email = email
                )
            )
        }
    }
}
