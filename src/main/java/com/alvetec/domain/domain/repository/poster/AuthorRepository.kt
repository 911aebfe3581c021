/*
 * Declares the author data contract: a cached current author with a synchronous read and
 * suspending save and clear, profile and general-info reads and updates, and paged posts, media,
 * tags, subscribers and suggestions. It also covers follow, block, mute and report actions.
 * Authors are addressed by slug, except in the mute calls, which take a link.
 */
package com.alvetec.domain.domain.repository.poster

import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequest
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

interface AuthorRepository {
    /**
     * This is the only non-suspending member, so the cached author can be read outside a
     * coroutine, and callers must handle null.
     */
    fun getCachedAuthor(): Author?

    suspend fun clearAuthorCache()

    suspend fun getCurrentAuthor(): Author

    /**
     * The parameter is nullable, so callers may pass null here as well as calling
     * clearAuthorCache.
     */
    suspend fun saveAuthorToCache(author: Author?)

    suspend fun getAuthorGeneralInfo(slug: String): AuthorGeneralInfo

    suspend fun updateAuthorCover(slug: String, tusMediaId: String): AuthorGeneralInfo

    suspend fun getPosters(query: String, page: Int): AuthorsList

    suspend fun getAuthorProfile(slug: String): AuthorProfile

    suspend fun updateAuthor(slug: String, authorDetails: AuthorDetails, authorGeneralInfo: AuthorGeneralInfo): AuthorProfile

    suspend fun createAuthor(authorDetails: AuthorDetails, authorGeneralInfo: AuthorGeneralInfo): AuthorProfile

    /**
     * The request type comes from the data layer's request models, so this domain interface
     * depends on that package.
     */
    suspend fun updateAuthorMedia(slug: String, request: AuthorProfileMediaUpdateRequest): AuthorProfile

    suspend fun getCurrentAuthorPosts(page: Int, perPage: Int): PostsList

    suspend fun getAuthorMedia(slug: String, page: Int, perPage: Int): MediaStringIdList

    suspend fun getAuthorPosts(slug: String, page: Int, perPage: Int): PostsList

    /**
     * The filter here is a PosterType, unlike the HandbookFilterType used by the home and explore
     * author lookups.
     */
    suspend fun getSuggestionAuthors(page: Int, perPage: Int, query: String, filter: PosterType): AuthorsList

    /**
     * Because perPage defaults to 25 and ownerFilter to false, callers may pass only slug, query
     * and page, and query may be null.
     */
    suspend fun getSubscribers(slug: String, query: String?, page: Int, perPage: Int = 25, ownerFilter: Boolean = false): AuthorsList

    suspend fun getAuthorAsync(slug: String): Author

    suspend fun getAuthorTags(slug: String, page: Int, perPage: Int): TagsList

    suspend fun getMyProfileDetails(): UserDetails

    /**
     * Defaults to type "logbook" and 30 items per page.
     */
    suspend fun getOnboardingAuthors(page: Int, type: String = "logbook", perPage: Int = 30): AuthorsList

    /**
     * Takes perPage but no page, and returns a plain List instead of an AuthorsList page.
     */
    suspend fun getSuggestionHomeAuthors(perPage: Int, filter: HandbookFilterType): List<Author>

    suspend fun getSuggestionHomeLogbooks(perPage: Int): List<Author>

    suspend fun getBlockedAuthors(page: Int): AuthorsList

    suspend fun blockAuthor(slug: String)

    suspend fun unblockAuthor(slug: String)

    suspend fun getExploreAuthors(page: Int, perPage: Int, query: String, filter: HandbookFilterType): AuthorsList

    suspend fun reportAuthor(slug: String, reportReason: ReportReason)

    suspend fun followAuthor(slug: String)

    suspend fun unfollowAuthor(slug: String)

    suspend fun getMutedPosters(page: Int): AuthorsList

    suspend fun mutePoster(link: String)

    suspend fun unmutePoster(link: String)
}
