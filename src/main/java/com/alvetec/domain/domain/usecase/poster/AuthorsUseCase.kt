/*
 * Wraps the author repository for suggestions, follow and unfollow, profiles, posts, subscribers,
 * media, tags, reports and profile updates. Methods that take a nullable slug fall back to the
 * current author, fetched fresh or from the repository's cache. After an update,
 * notifyAuthorMediaUpdated broadcasts the returned profile on the event bus according to its
 * poster type. When the edited user is the signed-in one, the new author is also emitted on
 * currentAuthorChannel and saved to the cache.
 */
package com.alvetec.domain.domain.usecase.poster

import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequest
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorDetails
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.media.MediaStringIdList
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.channels.ChannelsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthorsUseCase(
    private val currentAuthorChannel: MutableSharedFlow<Author?>,
    private val repository: AuthorRepository,
    private val channelsRepository: ChannelsRepository,
    private val mediaUseCase: MediaUseCase,
    private val usersRepository: UsersRepository,
    private val eventBusEmitter: SingleEventBusEmitter
) {

    suspend fun getSuggestionPosters(
        page: Int,
        perPage: Int = 25,
        query: String = "",
        filter: PosterType
    ): AuthorsList = repository.getSuggestionAuthors(page, perPage, query, filter)

    /**
     * The home logbook suggestions always ask for 20 items; callers cannot change the page size.
     */
    suspend fun getHomeLogbooks(): List<Author> {
        val perPage = 20

        return repository.getSuggestionHomeLogbooks(perPage)
    }

    suspend fun getSuggestionHomeAuthors(
        perPage: Int,
        filter: HandbookFilterType
    ) = repository.getSuggestionHomeAuthors(perPage, filter)

    suspend fun followPoster(author: Author) {
        repository.followAuthor(author.slug)
    }

    suspend fun unfollowPoster(author: Author) {
        repository.unfollowAuthor(author.slug)
    }

    /**
     * A null slug means the signed-in author: the slug comes from a fresh getCurrentAuthor call,
     * and the loaded details are cached as the current user, which relies on them being
     * UserDetails.
     */
    suspend fun getAuthorProfile(slug: String?): AuthorProfile {
        val authorSlug = slug ?: getCurrentAuthor().slug

        return repository.getAuthorProfile(authorSlug).also {
            if (slug == null) {
                usersRepository.cacheCurrentUser(it.details as UserDetails)
            }
        }
    }

    /**
     * A non-null slug loads that author's posts; a null slug uses the repository's separate
     * current-author posts call instead.
     */
    suspend fun getAuthorPosts(
        slug: String?,
        page: Int,
        perPage: Int
    ): PostsList = slug?.let { repository.getAuthorPosts(it, page, perPage) }
        ?: repository.getCurrentAuthorPosts(page, perPage)

    suspend fun getAuthorSubscribers(
        slug: String,
        query: String?,
        page: Int
    ): AuthorsList = repository.getSubscribers(slug, query, page)


    suspend fun reportAuthor(slug: String, type: PosterType?, reportReason: ReportReason) {
        repository.reportAuthor(slug = slug, reportReason = reportReason)
    }

    suspend fun getPosters(
        query: String,
        page: Int
    ): AuthorsList = repository.getPosters(query, page)

    /**
     * With useCache true, the cached author is returned when present, and a null cache falls
     * through to a network fetch; with false the cache is never read.
     */
    suspend fun getCurrentAuthor(useCache: Boolean = false): Author {
        return if (useCache) {
            repository.getCachedAuthor() ?: repository.getCurrentAuthor()
        } else repository.getCurrentAuthor()
    }

    /**
     * A given slug is first resolved to an author through getAuthorAsync, and that author's slug
     * is used for the media query; a null slug uses the cached current author.
     */
    suspend fun getAuthorMedia(slug: String?, page: Int, perPage: Int): MediaStringIdList {
        val author = slug?.let {
            repository.getAuthorAsync(slug)
        } ?: getCurrentAuthor(true)
        return repository.getAuthorMedia(slug = author.slug, page = page, perPage = perPage)
    }

    /**
     * The slug is resolved the same way as in getAuthorMedia, so a null slug lists the cached
     * current author's tags.
     */
    suspend fun getAuthorTags(slug: String?, page: Int, perPage: Int): TagsList {
        val author = slug?.let {
            repository.getAuthorAsync(slug)
        } ?: getCurrentAuthor(true)
        return repository.getAuthorTags(slug = author.slug, page = page, perPage = perPage)
    }

    suspend fun updateAuthorCover(
        slug: String,
        fileUri: String?,
        baseImagesServerUrl: String
    ): AuthorGeneralInfo? {
        // With no fileUri (or no id for the upload) nothing is sent and null is returned.
        val cover = fileUri?.let { mediaUseCase.uploadMediaByTus(fileUri, baseImagesServerUrl, false) }
        // The elvis return exits before any repository call when the upload produced no id.
        val updated = repository.updateAuthorCover(slug, cover?.id ?: return null)

        return updated
    }

    suspend fun updateAuthor(
        slug: String,
        authorDetails: AuthorDetails,
        authorGeneralInfo: AuthorGeneralInfo
    ): AuthorProfile {
        // The profile returned by the server, not the input objects, is what gets broadcast and
        // returned.
        val updated = repository.updateAuthor(slug, authorDetails, authorGeneralInfo)
        delay(500) // short pause before the update is broadcast
        // The type comes from authorDetails.
        notifyAuthorMediaUpdated(slug, authorDetails.type, updated)
        return updated
    }

    suspend fun updateAuthorMedia(
        slug: String,
        request: AuthorProfileMediaUpdateRequest,
        type: PosterType?
    ): AuthorProfile {
        val updated = repository.updateAuthorMedia(slug, request)
        delay(500) // short pause before the update is broadcast

        notifyAuthorMediaUpdated(slug, type, updated)

        return updated
    }

    private suspend fun notifyAuthorMediaUpdated(
        slug: String,

        type: PosterType?,
        authorProfile: AuthorProfile
    ) {
        // Null and any unlisted poster type broadcast nothing.
        when (type) {
            PosterType.USER -> {
                // The cached current author decides whether the edited user is the signed-in one,
                // so an edit to someone else only fires onUserEdited.
                val currentUserAuthor = getCurrentAuthor(true)
                if (slug != currentUserAuthor.slug) {
                    eventBusEmitter.onUserEdited(slug, authorProfile)
                } else {
                    // For the signed-in user, listeners hear about the changed profile first, then
                    // the new author is emitted and cached, and onUserEdited fires last, as it
                    // does for other users.
                    eventBusEmitter.onCurrentUserProfileChanged(authorProfile)
                    currentAuthorChannel.emit(authorProfile.author)
                    repository.saveAuthorToCache(authorProfile.author)
                    eventBusEmitter.onUserEdited(slug, authorProfile)
                }
            }
            PosterType.CHANNEL -> eventBusEmitter.onChannelEdited(slug, authorProfile)
            PosterType.LOGBOOK -> eventBusEmitter.onLogbookEdited(slug, authorProfile)
            else -> {}
        }
    }
}
