package com.alvetec.domain.repositories

import android.net.Uri
import android.util.Log
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.author.AuthorProfileMediaUpdateRequestFactory
import com.alvetec.data.data.model.response.authors.toLogbookDetails
import com.alvetec.data.data.model.response.logbook.LogbookListResponse
import com.alvetec.data.data.model.response.settings.UserSettingsResponse
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.users.PushStates
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase

class RedesignAuthorRepoImpl(
    private val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase,
    private val publicApi: FansPublicApiService,
) : RedesignAuthorRepo {
    /**
     * Only the first page of up to 100 logbooks is requested, so any beyond that are not returned.
     * The cast throws if the response data is not a LogbookListResponse.
     */
    override suspend fun getAutoBrandLogbooks(slug: String): List<LogbookDetails> {
        val response = publicApi.getLogbook(
            pageNumber = 1,
            pageSize = 100,
            authorSlug = slug,
        ).data as LogbookListResponse
        return response.items.map { it.logbook.toLogbookDetails() }
    }

    /**
     * isRewardsEnabled falls back to true when the settings carry no value. The other flags are
     * copied as they are.
     */
    private fun UserSettingsResponse.toPushStates(): PushStates =
        PushStates(
            isManagementEnabled = push_states.isManagementEnabled,
            isFollowersEnabled = push_states.isFollowersEnabled,
            isPostsLikesEnabled = push_states.isPostsLikesEnabled,
            isCommentsLikesEnabled = push_states.isCommentsLikesEnabled,
            isPostsEnabled = push_states.isPostsEnabled,
            isRepostsEnabled = push_states.isRepostsEnabled,
            isRepliesEnabled = push_states.isRepliesEnabled,
            isCommentsEnabled = push_states.isCommentsEnabled,
            isRewardsEnabled = push_states.isRewardsEnabled
                ?: true,
        )

    /**
     * A null pictureId clears the current avatar.
     */
    override suspend fun removeUserAvatar(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.userPicture(slug = slug, pictureId = null),
            posterType = PosterType.USER
        )
    }

    override suspend fun changeUserAvatar(slug: String, avatarUri: Uri) {
        // The upload has to finish first because the request needs the new picture id. If the
        // upload throws, the profile is not updated.
        val picture = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.userPicture(slug = slug, pictureId = picture.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.USER)
    }

    override suspend fun removeChannelAvatar(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.channelPicture(slug = slug, pictureId = null),
            posterType = PosterType.CHANNEL
        )
    }

    override suspend fun changeChannelAvatar(slug: String, avatarUri: Uri) {
        val picture = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.channelPicture(slug = slug, pictureId = picture.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.CHANNEL)
    }

    /**
     * The cover request carries no slug, so the author is identified only by the slug and
     * PosterType passed to updateAuthorMedia.
     */
    override suspend fun removeChannelCover(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.cover(coverId = null),
            posterType = PosterType.CHANNEL
        )
    }

    override suspend fun changeChannelCover(slug: String, avatarUri: Uri) {
        val cover = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.cover(coverId = cover.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.CHANNEL)
    }

    /**
     * Logs only. Nothing is removed and no request is sent.
     */
    override suspend fun removeLogbookAvatar(slug: String) {
        Log.d("APP_TAG", "removeLogbookAvatar no-op slug=$slug")
    }

    /**
     * Logs only. The logbook avatar is left unchanged and no request is sent.
     */
    override suspend fun changeLogbookAvatar(slug: String, avatarUri: Uri) {
        Log.d("APP_TAG", "changeLogbookAvatar no-op slug=$slug")
    }

    /**
     * This uses the same cover request as the channel, and PosterType.LOGBOOK selects the target.
     */
    override suspend fun removeLogbookCover(slug: String) {
        authorsUseCase.updateAuthorMedia(
            slug = slug,
            request = AuthorProfileMediaUpdateRequestFactory.cover(coverId = null),
            posterType = PosterType.LOGBOOK
        )
    }

    override suspend fun changeLogbookCover(slug: String, avatarUri: Uri) {
        val cover = mediaUseCase.uploadMediaByTus(avatarUri.toString(), "https://testing-images.example")
        val request = AuthorProfileMediaUpdateRequestFactory.cover(coverId = cover.id)
        authorsUseCase.updateAuthorMedia(slug, request, PosterType.LOGBOOK)
    }
}
