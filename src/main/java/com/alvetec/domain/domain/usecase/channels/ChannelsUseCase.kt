/*
 * Builds new channels and creates them through the author repository, and passes the other channel
 * operations, keyed by channel slug, straight to the channels repository. Channel creation and
 * admin promotion notify the single event bus emitter only after their repository call returns, so
 * a repository exception means no event is sent. Other calls return whatever the repository
 * returns.
 */
package com.alvetec.domain.domain.usecase.channels

import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.channels.Series
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.channels.ChannelsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository

class ChannelsUseCase(
    private val repository: ChannelsRepository,
    private val authorRepository: AuthorRepository,
    private val eventBusEmitter: SingleEventBusEmitter
) {
    suspend fun createChannel(
        name: String,
        shortName: String?,
        description: String?,
        avatar: TusMedia?,
        categories: List<HandbookCategory>,
        series: List<Series>?
    ): AuthorProfile {
        // A missing short name becomes an empty slug, so ChannelDetails always gets a non-null
        // slug.
        val slug = shortName ?: ""
        // The other arguments are fixed starting values passed by position, so check
        // ChannelDetails' parameter order before changing or reordering them.
        val details = ChannelDetails(
            name,
            slug,
            0,
            avatar,
            series,
            false,
            false,
            -1
        )
        val generalInfo = AuthorGeneralInfo(
            description = description,
            categories = categories

        )

        // also returns the created profile unchanged and emits the creation event only once
        // createAuthor has completed without throwing.
        return authorRepository.createAuthor(details, generalInfo).also {
            eventBusEmitter.onChannelCreated()
        }
    }

    suspend fun getAssignedUsers(slug: String, query: String) =
        repository.getAssignedUsers(slug, query)

    suspend fun removeChannel(slug: String) = repository.removeChannel(slug)

    suspend fun getUsersForAssign(slug: String, page: Int, query: String) =
        repository.getUsersForAssign(slug, page, query)

    suspend fun assignUser(slug: String, userSlug: String) =
        repository.assignUser(slug, userSlug)

    suspend fun unassignUser(slug: String, userSlug: String) =
        repository.unassignUser(slug, userSlug)

    suspend fun getChannel(slug: String) = repository.getChannelDetails(slug)

    suspend fun makeUserAdmin(channelSlug: String, userSlug: String) {
        // The admin-changed event fires after makeUserAdminRole returns, and the repository result
        // is dropped, so this function returns Unit.
        repository.makeUserAdminRole(channelSlug, userSlug).also {
            eventBusEmitter.onChannelAdminChanged()
        }
    }
}
