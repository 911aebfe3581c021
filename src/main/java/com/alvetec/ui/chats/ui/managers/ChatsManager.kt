/*
 * Implements IChatsManager by forwarding every member to MxHolder, with no state of its own. The
 * flow and StateFlow properties are getters, so each read returns what MxHolder exposes at that
 * moment and nothing is captured at construction. Beyond plain forwarding, it adds three things.
 * myProfile throws when MxHolder has no profile, and both URL conversions fall back to the input
 * string when MxHolder returns null. deleteChat is routed to MxHolder.deleteChatForMe.
 */
package com.alvetec.ui.chats.ui.managers

import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.ui.chats.mx.MessageSearchResult
import com.alvetec.ui.chats.mx.MxHolder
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

/**
 * The chats manager the view models get: MxHolder's chat session does the work.
 */
class ChatsManager : IChatsManager {
    /**
     * These are computed getters, not stored fields: collecting one collects MxHolder's flow
     * directly.
     */
    override val chatRequestsFlow: Flow<List<ChatPreviewState>>
        get() = MxHolder.chatRequestsFlow
    override val seenChatRequestsFlow: StateFlow<Set<String>>
        get() = MxHolder.seenChatRequestsFlow
    override val firstChatsPreviewsPageFlow: Flow<List<ChatPreviewState>>
        get() = MxHolder.firstChatsPreviewsPageFlow
    override val mxStateFlow: StateFlow<MxState>
        get() = MxHolder.mxStateFlow
    /**
     * Reading this throws IllegalStateException whenever MxHolder.myProfile is null, rather than
     * handing callers a null.
     */
    override val myProfile: User
        get() = MxHolder.myProfile ?: throw IllegalStateException("No chat session")
    /**
     * Unlike myProfile, this passes MxHolder's value through with no check.
     */
    override val myMxId: String
        get() = MxHolder.myMxId
    override val notificationsFlow: Flow<Int>
        get() = MxHolder.notificationsFlow

    override fun markChatRequestSeen(roomId: String) = MxHolder.markChatRequestSeen(roomId)

    /**
     * A URL that is not an mxc URI is returned as it is.
     */
    override fun convertToFullUrl(mxcUr: String): String = MxHolder.convertToFullUrl(mxcUr) ?: mxcUr

    /**
     * This has the same fallback as convertToFullUrl: if MxHolder returns null for some URL, that
     * URL string comes back unchanged. The result is therefore never null, though it may not be an
     * mxc-derived preview.
     */
    override fun convertToPreviewUrl(mxcUr: String, previewWidth: Int, previewHeight: Int): String =
        MxHolder.convertToPreviewUrl(mxcUr, previewWidth, previewHeight) ?: mxcUr

    override fun getUserProfile(userId: String): User = MxHolder.getUserProfile(userId)

    override fun convertMatrixUserIdToAlvetecSlug(matrixUserid: String): String = MxHolder.convertMatrixUserIdToAlvetecSlug(matrixUserid)

    override suspend fun getAuthorSlugByMxUserId(mxUserId: String): String = MxHolder.getAuthorSlugByMxUserId(mxUserId)

    override suspend fun getAuthorSlugByPersonalRoomId(roomId: String): String = MxHolder.getAuthorSlugByPersonalRoomId(roomId)

    override suspend fun createChat(mxId: String): String = MxHolder.createChat(mxId)

    override suspend fun getAuthorsForChat(query: String, page: Int, perPage: Int): AuthorsList =
        MxHolder.getAuthorsForChat(query, page, perPage)

    override suspend fun makeChatUnread(roomId: String) = MxHolder.makeChatUnread(roomId)

    override suspend fun searchMessagesInRoom(roomId: String, query: String): List<MessageSearchResult> =
        MxHolder.searchMessagesInRoom(roomId, query)

    override suspend fun searchAllMessages(query: String): List<MessageSearchResult> = MxHolder.searchAllMessages(query)

    override suspend fun getAllRoomMediaApi(roomId: String): List<MxChatMediaItem> = MxHolder.getAllRoomMediaApi(roomId)

    /**
     * The Cancelable comes straight from MxHolder, so the caller can cancel the forward through
     * it.
     */
    override suspend fun forwardMessage(
        sourceRoomId: String,
        eventId: String,
        targetRoomId: String,
        mxMsgForwardData: MxMsgForwardData,
    ): Cancelable = MxHolder.forwardMessage(sourceRoomId, eventId, targetRoomId, mxMsgForwardData)

    override suspend fun forwardPost(targetRoomId: String, forwardPostArgs: ForwardPostArgs) =
        MxHolder.forwardPost(targetRoomId, forwardPostArgs)

    /**
     * deleteChat and deleteChatForMe behave identically, since both call MxHolder.deleteChatForMe.
     * Only deleteChatForAll reaches MxHolder.deleteChatForAll.
     */
    override suspend fun deleteChat(roomId: String) = MxHolder.deleteChatForMe(roomId)

    override suspend fun deleteChatForMe(roomId: String) = MxHolder.deleteChatForMe(roomId)

    override suspend fun deleteChatForAll(roomId: String) = MxHolder.deleteChatForAll(roomId)

    override suspend fun getRoomImages(roomId: String): List<MxChatMediaItem> = MxHolder.getRoomImages(roomId)

    override suspend fun getRoomShortPosts(roomId: String): List<MxMessagePostData> = MxHolder.getRoomShortPosts(roomId)

    /**
     * expiresIn is passed on unchanged, and this class applies no unit or range to it.
     */
    override suspend fun getRoomInviteLink(roomId: String, expiresIn: Int): String = MxHolder.getRoomInviteLink(roomId, expiresIn)

    override suspend fun isRoomNotificationsEnabled(roomId: String): Boolean = MxHolder.isRoomNotificationsEnabled(roomId)

    override suspend fun updateGroupRoomSettings(roomId: String, settings: CreateGroupChatSettings) =
        MxHolder.updateGroupRoomSettings(roomId, settings)

    override suspend fun setRoomNotificationsEnabled(roomId: String, enabled: Boolean) =
        MxHolder.setRoomNotificationsEnabled(roomId, enabled)

    /**
     * The role string is passed through as given, with no check here that it names a known role.
     */
    override suspend fun assignUserToRole(roomId: String, userId: String, role: String) =
        MxHolder.assignUserToRole(roomId, userId, role)

    override suspend fun blockPersonalRoom(roomId: String) = MxHolder.blockPersonalRoom(roomId)

    /**
     * Blocking comes in Full and OnlyMx pairs, each forwarding to the MxHolder method of the same
     * name. Undoing a block therefore needs the unblock of the same variant.
     */
    override suspend fun blockUserFull(mxUserId: String) = MxHolder.blockUserFull(mxUserId)

    override suspend fun unblockUserFull(mxUserId: String) = MxHolder.unblockUserFull(mxUserId)

    override suspend fun blockUserOnlyMx(mxUserId: String) = MxHolder.blockUserOnlyMx(mxUserId)

    override suspend fun unblockUserOnlyMx(mxUserId: String) = MxHolder.unblockUserOnlyMx(mxUserId)

    override suspend fun kickUserFromRoom(roomId: String, userId: String) = MxHolder.kickUserFromRoom(roomId, userId)

    override suspend fun getGroupRoomSettings(roomId: String): CreateGroupChatSettings = MxHolder.getGroupRoomSettings(roomId)

    /**
     * This is not suspending: it runs on the caller's thread and returns whatever
     * MxHolder.handleInviteCode returns.
     */
    override fun handleInviteCode(code: String) = MxHolder.handleInviteCode(code)

    /**
     * The results are the same ChatPreviewState type that the chat list flows emit, so they can be
     * bound with ChatPreviewItem like any list row.
     */
    override suspend fun searchChats(query: String): List<ChatPreviewState> = MxHolder.searchChats(query)

    /**
     * Direct and group chats have separate notification switches, each read and set through its
     * own MxHolder call. Per-room switches go through isRoomNotificationsEnabled and
     * setRoomNotificationsEnabled instead.
     */
    override suspend fun areDirectChatsNotificationsEnabled(): Boolean = MxHolder.areDirectChatsNotificationsEnabled()

    override suspend fun setDirectChatsNotificationsEnabled(enabled: Boolean) = MxHolder.setDirectChatsNotificationsEnabled(enabled)

    override suspend fun areGroupChatsNotificationsEnabled(): Boolean = MxHolder.areGroupChatsNotificationsEnabled()

    override suspend fun setGroupChatsNotificationsEnabled(enabled: Boolean) = MxHolder.setGroupChatsNotificationsEnabled(enabled)
}
