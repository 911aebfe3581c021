/*
 * Implements the channels repository by forwarding each call to an API service and mapping the
 * replies into domain models. Channel details come from the public service, while channel lists,
 * creation, staff and removal go through the other service. Removal is the only operation that
 * notifies the event bus. Unassigning is the only method here that checks the HTTP response
 * itself.
 */
package com.alvetec.data.data.repository.channels

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.channels.AssignStaffRequest
import com.alvetec.data.data.model.requests.channels.CreateChannelRequest
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.authors.toChannelDetails
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.repository.channels.ChannelsRepository
import retrofit2.HttpException

class ChannelsDataRepository(
    private val api: FansApiService,
    private val publicApiService: FansPublicApiService,
    private val eventBusEmitter: SingleEventBusEmitter
) : ChannelsRepository {
    companion object {
        // Extra key for passing a channel's series list
        const val CHANNEL_SERIES_EXTRA = "com.alvetec.data.repository.channels.extra.series_list"
    }

    override suspend fun getChannelDetails(slug: String): ChannelDetails {
        val res = publicApiService.getChannelInfoAsync(slug).data

        return res.toChannelDetails()
    }

    override suspend fun getCreatedChannels(
        perPage: Int,
        page: Int
    ): AuthorsList {
        // The service takes page before perPage, which is the reverse of this method's own
        // parameter order, so the arguments are swapped on purpose.
        val createdChannelsRes = api.usersCreatedChannelsAsync(page, perPage).data

        return createdChannelsRes.toAuthorsList()
    }

    override suspend fun getAssignedChannels(
        perPage: Int,
        page: Int
    ): AuthorsList {
        // Uses the same swapped page and perPage order as the created-channels call.
        val createdChannelsRes = api.usersAssignedChannelsAsync(page, perPage).data

        return createdChannelsRes.toAuthorsList()
    }

    override suspend fun createChannel(name: String, description: String, avatarId: Int?) {
        // The arguments are positional, and the second one is always null here.
        val request = CreateChannelRequest(
            name,
            null,
            description,
            avatarId
        )

        api.createChannelAsync(request)
    }

    override suspend fun getAssignedUsers(slug: String, query: String): List<Author> {
        val res = api.getChannelStaffAsync(slug, query).data

        // Each staff entry is converted separately, so an empty staff list gives an empty result.
        return res.map { it.toAuthor() }
    }

    override suspend fun removeChannel(slug: String) {
        api.removeChannelAsync(slug)

        // Runs only after the removal call returns, so listeners hear about the deletion once the
        // request has completed.
        eventBusEmitter.onChannelDeleted(slug)
    }

    override suspend fun getUsersForAssign(slug: String, page: Int, query: String): AuthorsList {
        return api.getUsersForAssign(slug, page, query).data.toAuthorsList()
    }

    override suspend fun assignUser(slug: String, userSlug: String) {
        // Wraps the single user slug in a one-element list, as the request body expects.
        api.assignUsersAsync(slug, AssignStaffRequest(listOf(userSlug)))
    }

    override suspend fun unassignUser(channelSlug: String, userSlug: String) {
        val response = api.unassignUserAsync(channelSlug, userSlug)

        // An unsuccessful status is raised as an HttpException that carries the response, so
        // callers can read its code.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun leaveFromStaff(slug: String) {
        api.leaveFromStaffAsync(slug)
    }

    override suspend fun makeUserAdminRole(channelSlug: String, userSlug: String) {
        api.makeUserAdmin(channelSlug, userSlug)
    }
}
