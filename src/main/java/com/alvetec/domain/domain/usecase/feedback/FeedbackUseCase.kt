/*
 * Sends user feedback through the feedback repository and reads or updates the feedback-popup
 * state held by the app events repository.
 */
package com.alvetec.domain.domain.usecase.feedback

import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.feedback.FeedbackRepository

class FeedbackUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val eventsRepository: AppEventsRepository
) {
    /**
     * The repository takes email before message, the reverse of this signature, and email defaults
     * to null when the caller omits it.
     */
    suspend fun sendFeedback(message: String, email: String? = null) =
        feedbackRepository.sendFeedback(email, message)

    fun isFeedbackPopupWasShown() = eventsRepository.isFeedbackPopupWasShown()

    fun getPostShownCount() = eventsRepository.getPostShownCount()

    fun increaseShownPopupCount() = eventsRepository.increaseShownPopupCount()

    fun setFeedbackPopupWasShown(shown: Boolean) =
        eventsRepository.setFeedbackPopupWasShown(shown)
}
