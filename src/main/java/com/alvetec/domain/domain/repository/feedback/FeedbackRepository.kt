/*
 * Declares one suspending call that sends a feedback message, with an optional email.
 */
package com.alvetec.domain.domain.repository.feedback

interface FeedbackRepository {
    suspend fun sendFeedback(email: String?, message: String)
}
