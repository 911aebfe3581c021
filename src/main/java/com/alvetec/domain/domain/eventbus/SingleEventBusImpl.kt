/*
 * Acts as an in-process event bus: each event type has a private MutableSharedFlow, which
 * collectors see through a read-only flow, and an emitter method that launches a coroutine on an
 * IO scope to emit into it. The only state that keeps a value is the current user state, a
 * StateFlow starting at NoAuth. The other flows are built with default settings, so they keep no
 * replay; an event sent while nobody collects is dropped, and an emit waits until every current
 * collector has taken it. Because each call starts its own coroutine, two separate calls can reach
 * collectors in either order.
 */
package com.alvetec.domain.domain.eventbus

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.model.CurrentUserState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SingleEventBusImpl : SingleEventBus, SingleEventBusEmitter {

    /**
     * Being a SupervisorJob, the failure of one emitting coroutine does not cancel the scope, so
     * later emitter calls keep working.
     */
    private val superJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob)

    /**
     * Receives exceptions thrown inside the launched emit coroutines and only prints them, so an
     * emitter's caller never sees a failure.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("APP_TAG SingleEventBusImpl: handler throwable ${exception.message} $exception")
    }

    /**
     * Holds the latest user state and replays it to each new collector, unlike the event flows
     * below.
     */
    private val _currentUserState = MutableStateFlow<CurrentUserState>(CurrentUserState.NoAuth)

    override val currentUserState: StateFlow<CurrentUserState>
        get() = _currentUserState

    /**
     * MutableStateFlow.emit does not suspend; emitting a value equal to the current one leaves
     * collectors unnotified, because StateFlow conflates equal values.
     */
    override suspend fun setUserState(newUserState: CurrentUserState) {
        _currentUserState.emit(newUserState)
    }

    /**
     * Each value pairs the keyboard's open state with the time it was reported, in epoch
     * milliseconds.
     */
    private val keyboardChangedEventFlow = MutableSharedFlow<Pair<Boolean, Long>>()
    override val keyboardChangedEvent: Flow<Pair<Boolean, Long>> =
        keyboardChangedEventFlow.asSharedFlow()

    /**
     * Returns at once; the emit runs later on Dispatchers.IO inside its own coroutine.
     */
    override fun onKeyboardChanged(isOpen: Boolean) {
        ioScope.launch(handler) {
            keyboardChangedEventFlow.emit(isOpen to System.currentTimeMillis())
        }
    }

    /**
     * Carries only the id of the updated room.
     */
    private val onChatRoomUpdatedEventFlow = MutableSharedFlow<String>()
    override val onChatRoomUpdatedEvent: Flow<String> =
        onChatRoomUpdatedEventFlow.asSharedFlow()

    override fun onChatRoomUpdated(roomId: String) {
        ioScope.launch(handler) {
            onChatRoomUpdatedEventFlow.emit(roomId)
        }
    }

    private val logoutEventFlow = MutableSharedFlow<Long>()
    override val logoutEvent: Flow<Long> =
        logoutEventFlow.asSharedFlow()

    /**
     * Within this coroutine the steps run in order: the state becomes NoAuth before the logout
     * event is emitted. Collectors of logoutEvent therefore already read NoAuth from
     * currentUserState. refreshFeed then starts another coroutine, so the feed refresh is emitted
     * after the logout event has been delivered.
     */
    override fun onUserLogout() {
        ioScope.launch(handler) {
            setUserState(CurrentUserState.NoAuth)
            logoutEventFlow.emit(System.currentTimeMillis())
            refreshFeed()
        }
    }

    /**
     * This public property is the same flow that onVerificationRequested emits to, and its value
     * is the request time in milliseconds.
     */
    override val onVerificationRequestedEvent = MutableSharedFlow<Long>()

    override fun onVerificationRequested() {
        ioScope.launch(handler) {
            onVerificationRequestedEvent.emit(System.currentTimeMillis())
        }
    }


    /**
     * The property shares its name with the method below; Kotlin allows this because one is a
     * property and the other a function.
     */
    override val onCrosspostingChanged = MutableSharedFlow<Long>()

    override fun onCrosspostingChanged() {
        ioScope.launch(handler) {
            onCrosspostingChanged.emit(System.currentTimeMillis())
        }
    }

    private val logInEventFlow = MutableSharedFlow<Long>()
    override val logInEvent: Flow<Long> =
        logInEventFlow.asSharedFlow()

    override fun onUserLogIn() {
        ioScope.launch(handler) {
            logInEventFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * Several callers send to this flow: onUserLogout as well as direct calls to refreshFeed.
     */
    private val onFeedRefreshFlow = MutableSharedFlow<Long>()
    override val onFeedRefresh: Flow<Long> = onFeedRefreshFlow.asSharedFlow()

    override fun refreshFeed() {
        ioScope.launch(handler) {
            onFeedRefreshFlow.emit(System.currentTimeMillis())
        }
    }

    private val onRefreshCurrentProfileEventFlow = MutableSharedFlow<Long>()
    override val onRefreshCurrentProfileEvent: Flow<Long> =
        onRefreshCurrentProfileEventFlow.asSharedFlow()

    override fun needToRefreshCurrentUser() {
        ioScope.launch(handler) {
            onRefreshCurrentProfileEventFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * Carries the UserDetails value exactly as passed to onCurrentUserProfileDetailsChanged.
     */
    private val onCurrentProfileDetailsChangedEventFlow = MutableSharedFlow<UserDetails>()
    override val onCurrentProfileDetailsChangedEvent: Flow<UserDetails> =
        onCurrentProfileDetailsChangedEventFlow.asSharedFlow()

    override fun onCurrentUserProfileDetailsChanged(details: UserDetails) {
        ioScope.launch(handler) {
            onCurrentProfileDetailsChangedEventFlow.emit(details)
        }
    }

    private val currentUserProfileUpdatedFlow = MutableSharedFlow<AuthorProfile>()
    override val currentUserProfileChanged: Flow<AuthorProfile> =
        currentUserProfileUpdatedFlow.asSharedFlow()

    override fun onCurrentUserProfileChanged(profile: AuthorProfile) {
        ioScope.launch(handler) {
            currentUserProfileUpdatedFlow.emit(profile)
        }
    }

    /**
     * The first element of the pair is the user's slug before the edit, so collectors can find
     * entries stored under the old key; the second is the new profile.
     */
    private val onUserEditedFlow = MutableSharedFlow<Pair<String, AuthorProfile>>()
    override val onUserEditedEvent: Flow<Pair<String, AuthorProfile>> =
        onUserEditedFlow.asSharedFlow()

    override fun onUserEdited(oldUserSlug: String, profile: AuthorProfile) {
        ioScope.launch(handler) {
            onUserEditedFlow.emit(oldUserSlug to profile)
        }
    }

    private val onAuthorSubscriptionEditedFlow = MutableSharedFlow<Author>()
    override val onAuthorSubscriptionEditedEvent: Flow<Author> =
        onAuthorSubscriptionEditedFlow.asSharedFlow()

    /**
     * The Author argument is passed to collectors unchanged.
     */
    override fun onAuthorSubscriptionUpdated(newAuthor: Author) {
        ioScope.launch(handler) {
            onAuthorSubscriptionEditedFlow.emit(newAuthor)
        }
    }

    private val onChannelAdminChangedEventFlow = MutableSharedFlow<Long>()
    override val onChannelAdminChangedEvent: Flow<Long> =
        onChannelAdminChangedEventFlow.asSharedFlow()

    override fun onChannelAdminChanged() {
        ioScope.launch(handler) {
            onChannelAdminChangedEventFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * Carries only the slug of the deleted channel.
     */
    private val onChannelDeletedFlow = MutableSharedFlow<String>()
    override val onChannelDeletedEvent: Flow<String> =
        onChannelDeletedFlow.asSharedFlow()

    override fun onChannelDeleted(channelSlug: String) {
        ioScope.launch(handler) {
            onChannelDeletedFlow.emit(channelSlug)
        }
    }

    private val onChannelCreatedFlow = MutableSharedFlow<Long>()
    override val onChannelCreatedEvent: Flow<Long> =
        onChannelCreatedFlow.asSharedFlow()

    override fun onChannelCreated() {
        ioScope.launch(handler) {
            onChannelCreatedFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * Like the user-edit flow, this pairs the channel's previous slug with its new profile.
     */
    private val onChannelEditedFlow = MutableSharedFlow<Pair<String, AuthorProfile>>()
    override val onChannelEditedEvent: Flow<Pair<String, AuthorProfile>> =
        onChannelEditedFlow.asSharedFlow()

    override fun onChannelEdited(oldChannelSlug: String, newChannel: AuthorProfile) {
        ioScope.launch(handler) {
            onChannelEditedFlow.emit(oldChannelSlug to newChannel)
        }
    }

    private val onPostCreatedFlow = MutableSharedFlow<Post>()
    override val onPostCreatedEvent: Flow<Post> =
        onPostCreatedFlow.asSharedFlow()

    /**
     * The emit waits 500 ms first. An onPostUpdated or onPostDeleted call made in that window for
     * the same post can therefore reach collectors before the creation event.
     */
    override fun onPostCreated(post: Post) {
        ioScope.launch(handler) {
            delay(500)
            onPostCreatedFlow.emit(post)
        }
    }

    private val onPostUpdatedFlow = MutableSharedFlow<Post>()
    override val onPostUpdatedEvent: Flow<Post> =
        onPostUpdatedFlow.asSharedFlow()

    override fun onPostUpdated(post: Post) {
        ioScope.launch(handler) {
            onPostUpdatedFlow.emit(post)
        }
    }

    /**
     * Carries the LogbookPostsRemovalAuthorshipPayload given to the method below.
     */
    private val onLogbookPostsRemovalAuthorshipFlow =
        MutableSharedFlow<LogbookPostsRemovalAuthorshipPayload>()
    override val onLogbookPostsRemovalAuthorshipEvent:
            Flow<LogbookPostsRemovalAuthorshipPayload> =
        onLogbookPostsRemovalAuthorshipFlow.asSharedFlow()

    override fun onLogbookPostsRemovalAuthorship(payload: LogbookPostsRemovalAuthorshipPayload) {
        ioScope.launch(handler) {
            onLogbookPostsRemovalAuthorshipFlow.emit(payload)
        }
    }

    private val onPostDeletedFlow = MutableSharedFlow<String>()
    override val onPostDeletedEvent: Flow<String> =
        onPostDeletedFlow.asSharedFlow()

    override fun onPostDeleted(slug: String) {
        ioScope.launch(handler) {
            onPostDeletedFlow.emit(slug)
        }
    }

    /**
     * This private flow has the same name as the onLogbookEdited method. Within the method,
     * onLogbookEdited.emit therefore refers to this property.
     */
    private val onLogbookEdited = MutableSharedFlow<Pair<String, AuthorProfile>>()
    override val onLogbookEditedEvent: Flow<Pair<String, AuthorProfile>> =
        onLogbookEdited.asSharedFlow()

    override fun onLogbookEdited(oldLogbookSlug: String, newLogbook: AuthorProfile) {
        ioScope.launch(handler) {
            onLogbookEdited.emit(oldLogbookSlug to newLogbook)
        }
    }

    /**
     * Carries only the slug of the deleted logbook.
     */
    private val onLogbookDeletedFlow = MutableSharedFlow<String>()
    override val onLogbookDeletedEvent: Flow<String> =
        onLogbookDeletedFlow.asSharedFlow()

    override fun onLogbookDeleted(slug: String) {
        ioScope.launch(handler) {
            onLogbookDeletedFlow.emit(slug)
        }
    }

    /**
     * Carries only the slug of the unblocked author.
     */
    private val onAuthorUnblockedFlow = MutableSharedFlow<String>()
    override val onAuthorUnblockedEvent: Flow<String> = onAuthorUnblockedFlow.asSharedFlow()

    override fun onAuthorUnblocked(slug: String) {
        ioScope.launch(handler) {
            onAuthorUnblockedFlow.emit(slug)
        }
    }

    private val onInteractionsRefreshFlow = MutableSharedFlow<Long>()
    override val onInteractionsRefresh: Flow<Long> = onInteractionsRefreshFlow.asSharedFlow()

    /**
     * As with the other signal-only events, the emitted value is just the current time in
     * milliseconds.
     */
    override fun refreshInteractions() {
        ioScope.launch(handler) {
            onInteractionsRefreshFlow.emit(System.currentTimeMillis())
        }
    }
}
