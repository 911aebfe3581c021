/*
 * Holds the draft state of a new group chat and turns it into a Matrix room. Members live in
 * selectedAuthorsFlow, permission choices in settingsFlow, and the name and avatar in chatData.
 * Callers fill these through the add, update and set methods, then call createChat. createChat
 * reads all three, builds CreateRoomParams with power levels mapped from the settings, waits, and
 * then resets all the draft state so the next chat starts empty. Member search is passed straight
 * through to IChatsManager.
 */
package com.alvetec.ui.chats.ui.managers

import android.util.Log
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.chats.ui.models.CreateGroupChatData
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.matrix.android.sdk.api.session.room.model.PowerLevelsContent
import org.matrix.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.matrix.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomParams
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomStateEvent

class CreateGroupChatManagerImpl(private val chatManager: IChatsManager) :
    CreateGroupChatManager {

    /**
     * This is declared as MutableStateFlow here, so code holding the concrete class can write to
     * it directly, while the interface exposes only a read-only StateFlow.
     */
    override val selectedAuthorsFlow: MutableStateFlow<List<Author>> =
        MutableStateFlow(listOf())
    override val settingsFlow: MutableStateFlow<CreateGroupChatSettings> =
        MutableStateFlow(CreateGroupChatSettings())
    /**
     * This is a plain property, not a flow, so nothing is notified when the name or avatar
     * changes. Only setAvatarMxc, updateName and refresh replace it.
     */
    override var chatData: CreateGroupChatData =
        CreateGroupChatData(avatarDto = null, name = "")
        private set

    override suspend fun getAuthors(query: String): AuthorsList {
        return chatManager.getAuthorsForChat(query)
    }

    override suspend fun addAuthor(author: Author) {
        // update retries the lambda if another writer changes the value first, so the log line can
        // print more than once for a single call. Adding an author who is already in the list adds
        // a second copy.
        selectedAuthorsFlow.update { curAuthors ->

            val newAuthors = curAuthors + author
            Log.d(
                "APP_TAG",
                "CreateGroupChatManagerImpl addAuthor: curAuthors ${curAuthors.size} newAuthors ${newAuthors.size}"
            )
            newAuthors

        }
    }

    override suspend fun removeAuthor(author: Author) {
        // List minus removes only the first matching entry, so an author added twice needs two
        // calls to disappear.
        selectedAuthorsFlow.update { oldList -> oldList - author }
    }

    override suspend fun clearAuthors() {
        selectedAuthorsFlow.emit(listOf())
    }

    override fun setAvatarMxc(avatarDto: ImageDto?) {
        chatData = chatData.copy(avatarDto = avatarDto)
    }

    override fun updateName(name: String) {
        chatData = chatData.copy(name = name)
    }

    override suspend fun updateSettings(newSettings: CreateGroupChatSettings) {
        settingsFlow.emit(newSettings)
    }

    override suspend fun createChat(): String{
        val data = chatData
        val settings = settingsFlow.value
        // Authors without a matrix_id are dropped and the current user's id is appended, so the
        // invite list has at least one entry even when no members are selected.
        val authors = selectedAuthorsFlow.value.mapNotNull { author -> author.matrix_id }
            .plus(MxHolder.requireSession().myUserId)

        // A non-blank typed name wins. Otherwise, if a profile display name exists, the name is
        // that display name plus up to four members, e.g. Ann with Bob and Cid gives "Ann, Bob,
        // Cid". With no display name, up to five member names are joined by a bare comma, e.g.
        // "Bob,Cid".
        val name = data.name.ifBlank { null } ?: run {
            MxHolder.myProfile?.displayName?.let { dn ->
                "$dn, " + selectedAuthorsFlow.value
                    .take(4)
                    .joinToString(", ") { it.canonicalName }
            }
        } ?: run {
            selectedAuthorsFlow.value
                .take(5)
                .joinToString(",") { it.canonicalName }
        }

        val session = MxHolder.requireSession()
        Log.d("APP_TAG", "CreateGroupChatManagerImpl createChat: data.avatarMxc ${data.avatarDto}")

        // createRoom suspends until the server returns the new room id. If it throws, the
        // exception propagates and refresh is skipped, so the draft is kept.
        val newRoomId =
            session
                .roomService()
                .createRoom(CreateRoomParams().apply {
                    this.name = name
                    this.avatarUri = data.avatarDto?.uri
                    this.invitedUserIds = authors.toMutableList()
                    this.preset = CreateRoomPreset.PRESET_PRIVATE_CHAT
                    this.visibility = RoomDirectoryVisibility.PRIVATE
                    this.historyVisibility = RoomHistoryVisibility.SHARED
                    // isDirect is false and the creation content carries is_direct as the string
                    // "false", so the room is created as a group rather than a direct chat.
                    this.isDirect = false
                    this.creationContent = mutableMapOf(
                        "is_direct" to "false"
                    )
                    // The initial state sets shared history visibility and an invite-only join
                    // rule, in line with the private preset and historyVisibility set above.
                    initialStates = mutableListOf(
                        CreateRoomStateEvent(
                            type = "m.room.history_visibility",
                            content = mapOf("history_visibility" to "shared"),
                            stateKey = ""
                        ), CreateRoomStateEvent(
                            type = "m.room.join_rules",
                            content = mapOf("join_rule" to "invite"),
                            stateKey = ""
                        )
                    )
                    powerLevelContentOverride = buildPowerLevels(settings)
                })

        // Give the server time to settle the new room before resetting local state
        delay(4000)
        // refresh runs only after a successful create, clearing the name, avatar, settings and
        // selection.
        refresh()
        return newRoomId
    }

    private suspend fun refresh(){
        chatData = CreateGroupChatData(avatarDto = null, name = "")
        settingsFlow.emit(CreateGroupChatSettings())
        selectedAuthorsFlow.emit(listOf())
    }


    /**
     * Translates each setting into a Matrix power level. Room name and avatar events share the
     * editing level, join rules follow the link setting, and changing power levels follows rights.
     * Kick takes the delete level and invite takes the invite level. Example: editing set to
     * CREATOR_AND_ADMIN puts 50 on both m.room.name and m.room.avatar.
     */
    private fun buildPowerLevels(settings: CreateGroupChatSettings): PowerLevelsContent {

        // Приглашать
        val invitePl = toPl(settings.inviting)

        // Редактировать данные чата (name, avatar)
        val editPl = toPl(settings.editing)

        // Ссылка
        val linkPl = toPl(settings.link)

        // Права
        val rightsPl = toPl(settings.rights)

        // Удалять
        val deletePl = toPl(settings.delete)

        return PowerLevelsContent(
            events = mapOf(
                "m.room.name" to editPl,
                "m.room.avatar" to editPl,
                "m.room.join_rules" to linkPl,
                "m.room.power_levels" to rightsPl
            ),
            kick = deletePl,
            invite = invitePl
        )
    }

    /**
     * Each toPl overload maps ALL to 0, CREATOR_AND_ADMIN to 50 and CREATOR to 100. A member needs
     * at least that power level to perform the action.
     */
    private fun toPl(type: ChatGroupInvitingMembers) = when (type) {
        ChatGroupInvitingMembers.ALL -> 0
        ChatGroupInvitingMembers.CREATOR_AND_ADMIN -> 50
        ChatGroupInvitingMembers.CREATOR -> 100
    }

    private fun toPl(type: ChatGroupEditingInfo) = when (type) {
        ChatGroupEditingInfo.ALL -> 0
        ChatGroupEditingInfo.CREATOR_AND_ADMIN -> 50
        ChatGroupEditingInfo.CREATOR -> 100
    }

    private fun toPl(type: ChatGroupLink) = when (type) {
        ChatGroupLink.ALL -> 0
        ChatGroupLink.CREATOR_AND_ADMIN -> 50
        ChatGroupLink.CREATOR -> 100
    }

    /**
     * Rights has no ALL option, so changing power levels always needs at least level 50.
     */
    private fun toPl(type: ChatGroupRights) = when (type) {
        ChatGroupRights.CREATOR_AND_ADMIN -> 50
        ChatGroupRights.CREATOR -> 100
    }

    private fun toPl(type: ChatGroupDeleteMembers) = when (type) {
        ChatGroupDeleteMembers.ALL -> 0
        ChatGroupDeleteMembers.CREATOR_AND_ADMIN -> 50
        ChatGroupDeleteMembers.CREATOR -> 100
    }


}
