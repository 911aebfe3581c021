/*
 * Clears a signed-in session's local state under a mutex. Cleanup runs only when auth data or a
 * cached author exists. It releases the post draft repo, author cache, token, auth data, chat
 * session, ride state, cached user data, tasks and promo prefs, then emits a logout event.
 */
package com.alvetec.domain.session

import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.repository.app_events.AppEventsRepository
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.ui.chats.mx.MxHolder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SessionInvalidatorImpl(
    private val usersRepository: UsersRepository,
    private val authorRepository: AuthorRepository,
    private val authRepository: AuthRepository,
    private val tokenRepository: TokenRepository,
    private val eventsRepository: AppEventsRepository,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val createPostRepo: CreatePostRepo,
    private val mTaskService: MTaskService,
) : SessionInvalidator {

    /**
     * Serializes invalidations, so a call queued behind another finds both values already cleared
     * and returns early.
     */
    private val mutex = Mutex()

    override suspend fun invalidateUnrecoverableSession() {
        mutex.withLock {
            val authData = authRepository.getAuthData()
            val cachedAuthor = authorRepository.getCachedAuthor()
            
            // With neither value present, a call is a no-op and fires no logout event, so repeated
            // calls are harmless.
            if (authData == null && cachedAuthor == null) return

            createPostRepo.finalize()
            authorRepository.clearAuthorCache()
            // The token goes while the auth data is still there (without it clearFirebaseToken
            // deletes neither the device nor the chat pusher). A failure to clear it is swallowed
            // so the remaining teardown still runs.
            runCatching { tokenRepository.clearFirebaseToken() }
            authRepository.deleteAuthData()
            MxHolder.logOut()

            eventsRepository.setShouldShowCurrentRide(true)
            eventsRepository.clearCurrentRide()

            usersRepository.removeCachedUser()
            usersRepository.removePermittedAuthors()
            mTaskService.clear()
            LogbookPromoPrefs.clearAll()
            // Emitted last, after every store above is cleared, so listeners reacting to logout
            // see the cleared state.
            eventBusEmitter.onUserLogout()
        }
    }
}
