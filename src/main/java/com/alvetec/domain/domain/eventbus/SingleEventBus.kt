/*
 * Declares read-only streams of app-wide events, one Flow per event kind, which consumers collect
 * to react to changes made elsewhere. Most element types are plain Flows, so the interface
 * promises nothing about replay or buffering. currentUserState is the exception: as a StateFlow it
 * always holds a value, so a new collector sees the latest state at once.
 */
package com.alvetec.domain.domain.eventbus

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.model.CurrentUserState

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SingleEventBus {

    val keyboardChangedEvent: Flow<Pair<Boolean, Long>>
    val logInEvent: Flow<Long>
    val logoutEvent: Flow<Long>
    /**
     * Readable synchronously through value, unlike every other member here.
     */
    val currentUserState: StateFlow<CurrentUserState>
    val currentUserProfileChanged: Flow<AuthorProfile>
    val onUserEditedEvent: Flow<Pair<String, AuthorProfile>>

    /**
     * Element is nullable, unlike onChannelEditedEvent, so collectors must handle null.
     */
    val onLogbookEditedEvent: Flow<Pair<String, AuthorProfile>?>
    val onLogbookDeletedEvent: Flow<String>
    val onChannelEditedEvent: Flow<Pair<String, AuthorProfile>>
    val onChatRoomUpdatedEvent: Flow<String>
    val onChannelDeletedEvent: Flow<String>
    val onCurrentProfileDetailsChangedEvent: Flow<UserDetails>
    val onVerificationRequestedEvent: Flow<Long>

    val onPostDeletedEvent: Flow<String>
    val onPostUpdatedEvent: Flow<Post>
    val onPostCreatedEvent: Flow<Post>
    val onAuthorSubscriptionEditedEvent: Flow<Author?>
    val onChannelCreatedEvent: Flow<Long>
    val onChannelAdminChangedEvent: Flow<Long>
    val onRefreshCurrentProfileEvent: Flow<Long>
    val onCrosspostingChanged: Flow<Long>

    val onFeedRefresh: Flow<Long>
    val onInteractionsRefresh: Flow<Long>

    val onAuthorUnblockedEvent: Flow<String>

    /**
     * Also nullable, so collectors must skip or handle null payloads.
     */
    val onLogbookPostsRemovalAuthorshipEvent: Flow<LogbookPostsRemovalAuthorshipPayload?>
}
