/*
 * Implements crossposting by calling the API service. After each call that changes the connection,
 * it tells the single event bus emitter that crossposting changed. Loading authors and creating a
 * link only read data and emit nothing. Each change awaits its API call before emitting, so a
 * request that throws skips the event.
 */
package com.alvetec.domain.repositories

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.settings.CrosspostingConnectInstagramRequest
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingAuthors
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType

class CrosspostingRepoImpl(
    private val apiService: FansApiService,
    private val singleEventBusEmitter: SingleEventBusEmitter
) : CrosspostingRepo {

    /**
     * Unwraps the response data, turning the single user into one Author and mapping each list
     * entry with the same conversion.
     */
    override suspend fun loadAuthors(): CrosspostingAuthors {
        val response =
            apiService.getCrosspostingAuthors().data
        // log_books fill logbooks and channels fill channels, each in response order.
        return CrosspostingAuthors(
            user = response.user.toAuthor(),
            logbooks = response.log_books.map { it.toAuthor() },
            channels = response.channels.map { it.toAuthor() }
        )
    }

    /**
     * The mode is passed to the API as is, and only the link field of the response data is
     * returned.
     */
    override suspend fun createLink(authorSlug: String, mode: CrosspostingPostsType): String {
        return apiService.getInstagramConnectLink(
            authorSlug = authorSlug,
            mode = mode
        ).data
            .link
    }

    override suspend fun connectInstagram(
        authorSlug: String,
        instagramCode: String,
        postsType: CrosspostingPostsType
    ) {
        // The posts type travels as the request's mode, alongside the code, with the slug sent
        // separately.
        apiService.connectInstagram(
            authorSlug = authorSlug,
            request = CrosspostingConnectInstagramRequest(
                mode = postsType,
                code = instagramCode
            )

        )
        singleEventBusEmitter.onCrosspostingChanged()
    }

    override suspend fun setNewAuthor(newAuthor: Author) {
        val newAuthorSlug = newAuthor.slug
        // Only the slug reaches the API; the other Author fields are ignored.
        apiService.reconnectInstagram(newAuthorSlug)
        singleEventBusEmitter.onCrosspostingChanged()
    }

    override suspend fun deleteConnectedInstagram() {
        // Takes no author or slug, so it removes whatever connection the API treats as current.
        apiService.disconnectInstagram()
        singleEventBusEmitter.onCrosspostingChanged()
    }

}
