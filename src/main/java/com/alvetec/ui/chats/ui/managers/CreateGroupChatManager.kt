/*
 * Contract for building a group chat step by step: pick members, a name, an avatar and permission
 * settings, then create the room and get its id back.
 */
package com.alvetec.ui.chats.ui.managers

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.chats.ui.models.CreateGroupChatData
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import kotlinx.coroutines.flow.StateFlow

interface CreateGroupChatManager {
    suspend fun getAuthors(query: String): AuthorsList
    suspend fun addAuthor(author: Author)
    suspend fun removeAuthor(author: Author)
    suspend fun clearAuthors()
    /**
     * Current member selection, kept next to settingsFlow and chatData; createChat reads all
     * three.
     */
    val selectedAuthorsFlow: StateFlow<List<Author>>
    fun setAvatarMxc(avatarDto: ImageDto?)
    fun updateName(name: String)
    suspend fun updateSettings(newSettings: CreateGroupChatSettings)
    /**
     * Returns the id of the newly created room.
     */
    suspend fun createChat(): String
    val settingsFlow: StateFlow<CreateGroupChatSettings>
    val chatData: CreateGroupChatData
}
