/*
 * The contract the chat screens use to reach the chat backend. Ongoing state comes as Flow and
 * StateFlow properties that callers collect, while one-shot actions are suspend functions that
 * must run inside a coroutine. Profile lookups, URL conversion and invite-code handling are plain
 * synchronous calls. Types from the Matrix Android SDK (User, Cancelable) appear directly in
 * signatures, so implementers and callers both depend on that SDK.
 */
package com.alvetec.ui.chats.ui.managers

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.ui.chats.mx.MessageSearchResult
import com.alvetec.ui.chats.mx.MxMessagePostData
import com.alvetec.ui.chats.mx.MxState
import com.alvetec.ui.chats.mx.classes.MxChatMediaItem
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.matrix.android.sdk.api.session.user.model.User
import org.matrix.android.sdk.api.util.Cancelable

interface IChatsManager {
    val chatRequestsFlow: Flow<List<ChatPreviewState>>
    fun markChatRequestSeen(roomId: String)
    /**
     * Because this is a Set, marking the same id twice leaves one entry, and as a StateFlow its
     * current value can be read at any time without collecting.
     */
    val seenChatRequestsFlow: StateFlow<Set<String>>
    val firstChatsPreviewsPageFlow: Flow<List<ChatPreviewState>>
    /**
     * A StateFlow always holds a value, so callers can read the current state synchronously
     * through value.
     */
    val mxStateFlow: StateFlow<MxState>
    val myProfile: User
    val myMxId: String
    fun convertToFullUrl(mxcUr: String): String
    /**
     * Callers that pass only the mxc string get a 1080 by 720 preview.
     */
    fun convertToPreviewUrl(mxcUr: String, previewWidth: Int = 1080, previewHeight: Int = 720): String
    fun getUserProfile(userId: String): User

    fun convertMatrixUserIdToAlvetecSlug(matrixUserid: String): String

    suspend fun getAuthorSlugByMxUserId(mxUserId: String): String

    suspend fun getAuthorSlugByPersonalRoomId(roomId: String): String

    suspend fun createChat(mxId: String): String

    /**
     * Called with only a query, this asks for page 1 with up to 50 authors per page.
     */
    suspend fun getAuthorsForChat(query: String, page: Int = 1, perPage: Int = 50): AuthorsList

    val notificationsFlow: Flow<Int>

    suspend fun makeChatUnread(roomId: String)

    suspend fun searchMessagesInRoom(
        roomId: String,
        query: String
    ): List<MessageSearchResult>

    suspend fun searchAllMessages(
        query: String
    ): List<MessageSearchResult>

    suspend fun getAllRoomMediaApi(roomId: String): List<MxChatMediaItem>

    /**
     * The returned Cancelable is the caller's handle for cancelling the forward after this
     * function returns.
     */
    suspend fun forwardMessage(
        sourceRoomId: String,
        eventId: String,
        targetRoomId: String,
        mxMsgForwardData: MxMsgForwardData,
    ): Cancelable

    suspend fun forwardPost(
        targetRoomId: String,
        forwardPostArgs: ForwardPostArgs,
    )

    suspend fun deleteChat(roomId: String)

    suspend fun deleteChatForMe(roomId: String)

    suspend fun deleteChatForAll(roomId: String)

    suspend fun getRoomImages(roomId: String):List<MxChatMediaItem>

    suspend fun getRoomShortPosts(roomId: String): List<MxMessagePostData>

    /**
     *
     * Generates or retrieves an invitation link for a specified group room.
     * @param roomId The unique identifier of the group room for which the invite link is generated.
     * @param expiresIn The duration in seconds after which the invitation link will expire.
     *                  Defaults to 3600 seconds (1 hour).
     * @return A string containing the generated invitation link, allowing users to join the specified group room.
     */
    suspend fun getRoomInviteLink(roomId: String, expiresIn : Int = 3600) : String

    suspend fun isRoomNotificationsEnabled(roomId: String): Boolean

    suspend fun updateGroupRoomSettings(roomId: String, settings: CreateGroupChatSettings)

    suspend fun setRoomNotificationsEnabled(roomId: String, enabled: Boolean)

    /**
     * The role is a free-form String, so the valid values are up to the implementation.
     */
    suspend fun assignUserToRole(
        roomId: String,
        userId: String,
        role: String
    )
    suspend fun blockPersonalRoom(roomId: String)
    suspend fun blockUserFull(mxUserId: String)
    suspend fun unblockUserFull(mxUserId: String)
    suspend fun blockUserOnlyMx(mxUserId: String)
    suspend fun unblockUserOnlyMx(mxUserId: String)
    suspend fun kickUserFromRoom(roomId: String, userId: String)
    suspend fun getGroupRoomSettings(roomId: String): CreateGroupChatSettings
    /**
     * This is not suspending and returns nothing, so callers get no result or error back from it.
     */
    fun handleInviteCode(code: String)

    suspend fun searchChats(query: String): List<ChatPreviewState>

    /**
     * Direct and group chat notification switches are separate getter and setter pairs, each
     * reading or writing a single Boolean.
     */
    suspend fun areDirectChatsNotificationsEnabled() : Boolean

    suspend fun setDirectChatsNotificationsEnabled(enabled: Boolean)
    suspend fun areGroupChatsNotificationsEnabled() : Boolean

    suspend fun setGroupChatsNotificationsEnabled(enabled: Boolean)

}
