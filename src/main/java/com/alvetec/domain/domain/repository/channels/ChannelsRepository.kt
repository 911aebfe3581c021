/*
 * Declares suspending calls for channels: paged lists of created and assigned channels, creation
 * and removal, details by slug, and staff handling through assigning, unassigning, admin promotion
 * and leaving. Channels and users are addressed by slug strings. Results come back as AuthorsList
 * pages or as a plain Author list.
 */
package com.alvetec.domain.domain.repository.channels

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.author.ChannelDetails

interface ChannelsRepository {
    suspend fun getCreatedChannels(perPage: Int, page: Int): AuthorsList

    suspend fun getAssignedChannels(perPage: Int, page: Int): AuthorsList

    suspend fun makeUserAdminRole(channelSlug: String, userSlug: String)

    suspend fun leaveFromStaff(slug: String)

    suspend fun createChannel(name: String, description: String, avatarId: Int?)

    suspend fun getChannelDetails(slug: String): ChannelDetails

    suspend fun getAssignedUsers(slug: String, query: String): List<Author>

    suspend fun getUsersForAssign(slug: String, page: Int, query: String): AuthorsList

    suspend fun assignUser(slug: String, userSlug: String)

    suspend fun unassignUser(channelSlug: String, userSlug: String)

    suspend fun removeChannel(slug: String)
}
