/*
 * Declares the publishing side of the event bus: callers report events through these methods,
 * whose parameter types mirror the element types streamed by SingleEventBus.
 */
package com.alvetec.domain.domain.eventbus

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.model.CurrentUserState

interface SingleEventBusEmitter {

    fun onKeyboardChanged(isOpen: Boolean)
    /**
     * The only suspending member, so it must be called from a coroutine.
     */
    suspend fun setUserState(newUserState: CurrentUserState)

    fun onUserLogIn()
    fun onUserLogout()

    fun onCurrentUserProfileChanged(profile: AuthorProfile)

    /**
     * Takes no argument, so this event carries no caller data.
     */
    fun needToRefreshCurrentUser()
    fun onUserEdited(oldUserSlug: String, profile: AuthorProfile)
    fun onLogbookEdited(oldLogbookSlug: String, newLogbook: AuthorProfile)
    fun onLogbookDeleted(slug: String)
    fun onChannelEdited(oldChannelSlug: String, newChannel: AuthorProfile)
    fun onChatRoomUpdated(roomId: String)
    fun onChannelDeleted(channelSlug: String)
    fun onCurrentUserProfileDetailsChanged(details: UserDetails)

    fun onVerificationRequested()
    fun onPostDeleted(slug: String)
    fun onPostUpdated(post: Post)
    fun onPostCreated(post: Post)
    /**
     * Accepts a non-null Author, though onAuthorSubscriptionEditedEvent streams Author?.
     */
    fun onAuthorSubscriptionUpdated(newAuthor: Author)
    fun onChannelCreated()
    fun onChannelAdminChanged()
    fun onCrosspostingChanged()

    fun refreshFeed()
    fun refreshInteractions()

    fun onAuthorUnblocked(slug: String)

    /**
     * Payload is non-null here, while the matching stream's element is nullable.
     */
    fun onLogbookPostsRemovalAuthorship(payload: LogbookPostsRemovalAuthorshipPayload)
}
