/*
 * Groups calls to the author, token, event and user repositories behind one class that callers
 * use. Most methods pass straight through, while the two profile methods also cache the fetched
 * user details in the users repository.
 */
package com.alvetec.domain.domain.usecase

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.channels.ChannelsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.repository.users.UsersRepository

class MainUseCase(
    private val authorRepository: AuthorRepository,
    private val tokenRepository: TokenRepository,
    private val eventsRepository: AppEventsRepository,
    private val channelsRepository: ChannelsRepository,
    private val usersRepository: UsersRepository,
) {

    val isFirstTimeAuthShown get() = eventsRepository.isFirstTimeAuthShown()

    /**
     * Fetches the author from the repository, while getCurrentAuthor only reads the cached copy.
     */
    suspend fun updateCurrentUser(): Author? = authorRepository.getCurrentAuthor()

    suspend fun getCurrentAuthor(): Author? = authorRepository.getCachedAuthor()

    suspend fun checkSendFirebaseToken() {
        tokenRepository.sendFirebaseToken()
    }

    fun setFirstTimeAuthShown(isShown: Boolean) = eventsRepository.setFirstTimeAuthShown(isShown)

    suspend fun getDeeplinkAuthor(slug: String) = authorRepository.getAuthorAsync(slug)

    suspend fun setOnboardingWasShown(value: Boolean) {
        // With no cached author, the flag is stored under id -1.
        val currentAuthorId = authorRepository.getCachedAuthor()?.id ?: -1
        eventsRepository.setOnboardingWasShown(currentAuthorId, value)
    }

    // The current author's own profile always carries user details
    suspend fun getAuthorProfile(): AuthorProfile? =
        getCurrentAuthor()?.slug?.let { authorRepository.getAuthorProfile(it) }?.also {
            // Returns null and caches nothing when there is no cached author, slug or profile;
            // otherwise the cast requires details to be UserDetails.
            usersRepository.cacheCurrentUser(it.details as UserDetails)
        }

    /**
     * Caches the fetched details before returning them, so the users repository keeps the latest
     * copy.
     */
    suspend fun refreshMyProfileDetails(): UserDetails = authorRepository.getMyProfileDetails().also {
        usersRepository.cacheCurrentUser(it)
    }
}
