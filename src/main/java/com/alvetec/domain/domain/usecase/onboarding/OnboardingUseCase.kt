/*
 * Marks the unauthorized onboarding as shown and saves the chosen make and model as the user's
 * current ride, caching that ride locally only when the users repository returns one.
 */
package com.alvetec.domain.domain.usecase.onboarding

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.users.UsersRepository

class OnboardingUseCase(
	private val appEventsRepository: AppEventsRepository,
	private val usersRepository: UsersRepository,
) {
	fun setUnauthorizedOnboardingWasShown() {
		appEventsRepository.setUnauthorizedOnboardingWasShown(true)
	}
	
	suspend fun setUserCurrentRideNotification(
		make: HandbookMake?,
		model: HandbookModel?,
	) {
		// Make and model may be null and are passed through unchanged.
		val currentRide = usersRepository.setUserCurrentRide(make, model)
		if (currentRide != null) {
			appEventsRepository.cacheCurrentRide(userCurrentRide = currentRide)

		}
	}
}
