/*
 * Backs the settings screen of one Matrix chat room: it publishes header data in chatDataFlow, the
 * visible tab chips in tabsFlow, and fills Groupie sections with members, images and videos. init
 * must run before anything else, because it stores the room id that nearly every handler reads and
 * lets getRoom resolve and cache the Room. Group actions are gated by combining the group policy
 * stored by chatsManager with the caller's power-level Role, while personal rooms skip the member
 * tab and poll the other user's presence instead. Role changes are written back as whole
 * power-level state events, after which the member list is rebuilt from the room.
 */
package com.alvetec.ui.chats.ui.screens.settings

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.TabsItemTab
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.image.Image3RowItem
import com.alvetec.ui.adapter.list.ListAuthorWithMenu
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.mx.displayLabel
import com.alvetec.ui.chats.mx.isModeratorOrHigher
import com.alvetec.ui.chats.mx.isOwnerOrHigher
import com.alvetec.ui.chats.mx.powerLevels
import com.alvetec.ui.chats.mx.roleOf
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.LiveEventListener
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.crypto.MXCryptoError
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.powerlevels.Role
import org.matrix.android.sdk.api.session.room.powerlevels.UserPowerLevel

/**
 * Holds no room until init is called; the event bus is subscribed at construction, so header
 * refreshes requested by other screens reach this instance once a room id is set.
 */
class ChatSettingsVm(
    private val appResources: AppResources,
    private val appNavigator: AppNavigator,
    private val mediaRepo: MediaRepository,
    private val chatsManager: IChatsManager,
    private val eventBus: SingleEventBus,
) : BaseGroupieViewModel(), IChatSettingsVm {

    /**
     * Set only by init and null until then, so handlers that read it either return early or throw,
     * depending on how each one treats a missing id.
     */
    internal var roomIdArg: String? = null
    /**
     * Filled lazily by getRoom on first use and reused afterwards, so the session is asked for the
     * Room only once per view model.
     */
    private var roomArg: Room? = null
    private var isRequestArg: Boolean? = null

    /**
     * Header for the administrators subsection; its count is overwritten after each member load
     * with the number of moderator-or-higher members.
     */
    private val membersAdministratorsHeaderSection = VehiclesHeaderItem("Administrators", R.style.Alvetec_TextAppereance_H3, 0, "", null)
    private val membersAdministratorsMembersSection = SectionWithDividers(
        DividerItem(R.dimen.zero)
    ).apply {
        setHeader(membersAdministratorsHeaderSection)
    }
    private val membersHeaderSection = VehiclesHeaderItem("Members", R.style.Alvetec_TextAppereance_H3, 0, "", null)
    /**
     * Holds everyone below moderator level; its header membersHeaderSection also carries the
     * optional Add user action.
     */
    private val membersMembersMembersSection = SectionWithDividers(
        DividerItem(R.dimen.zero)
    ).apply {
        setHeader(membersHeaderSection)
    }
    /**
     * Kept as a fixed list so onMembersTabClick can swap the loading placeholder out and put these
     * same three groups back in the same order.
     */
    private val membersSectionItems = listOf<Group>(
        membersAdministratorsMembersSection,
        EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
        membersMembersMembersSection
    )
    private val membersSection = Section().apply {
        addAll(membersSectionItems)
    }
    private val mediaSection = Section()
    private val videosSection = Section()

    /**
     * The numbers are only passed into each tab item; onChipSelected picks the action by comparing
     * tab names, so the names must stay distinct.
     */
    private val tabMembers = TabsItemTab("Members", 1)
    private val tabMedia = TabsItemTab("Media", 2)
    private val tabVideo = TabsItemTab("Videos", 3)

    /**
     * Empty until init decides the room type: personal rooms get Media and Videos, group rooms
     * also get Members in first place.
     */
    override val tabsFlow = MutableStateFlow<List<TabsItemTab>>(emptyList())

    /**
     * Placeholder header shown before the first load; every later value comes from
     * getChatSettingsDataForRoom or from copies of the current value that change one field.
     */
    override val chatDataFlow = MutableStateFlow(
        ChatSettingsChatData(
            name = "",
            avatarUrl = "",
            status = "",
            isPersonal = false,
            chatLink = null,
            userRole = Role.User,
            canShowChatLinkButton = true
        )
    )

    /**
     * Checked by startPresencePolling so at most one active poll runs, and cancelled in onCleared.
     */
    private var presencePollJob: Job? = null
    private var roomEventsListener: LiveEventListener? = null

    init {
        // Listen for room updates from other screens
        viewModelScope.launch {
            // Each matching event starts a fresh three-pass reload; events for other rooms are
            // dropped.
            eventBus.onChatRoomUpdatedEvent.collect { roomId ->
                // Only reload if this is the same room we're viewing
                if (roomIdArg == roomId) {
                    reloadChatHeaderWithRetry()
                }
            }
        }
    }

    /**
     * Reloads the chat header data up to 3 times, 350 ms apart.
     */
    internal fun reloadChatHeaderWithRetry() {
        // Returns silently when init has not stored a room id yet.
        val roomId = roomIdArg ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            // Every pass emits, whether or not the previous one already showed new data, and each
            // builds a fresh ChatSettingsChatData, so the last pass overrides any single field set
            // in between.
            repeat(3) { attempt ->
                chatDataFlow.emit(
                    getChatSettingsDataForRoom(roomId)
                )
                // The wait is skipped after the last pass, so one call adds two pauses of 350 ms:
                // passes start at about 0, 350 and 700 ms plus load time.
                if (attempt < 2) {
                    delay(350)
                }
            }
        }
    }

    /**
     * Personal rooms only get the notification flag added; group rooms also get
     * canShowChatLinkButton from the stored link policy, using CreateGroupChatSettings() defaults
     * when the manager has none. Example: link policy CREATOR with a moderator role gives false,
     * because only isOwnerOrHigher is checked.
     */
    private suspend fun getChatSettingsDataForRoom(roomId: String): ChatSettingsChatData {
        val helper = RoomHelper(MxHolder.requireSession())
        val chatDataBase = helper.getChatSettingsData(roomId)
        val isNotificationsEnabled = chatsManager.isRoomNotificationsEnabled(roomId)
        return if (chatDataBase.isPersonal) {
            chatDataBase.copy(isNotificationsEnabled = isNotificationsEnabled)
        } else {
            val createGroupChatSettings = chatsManager.getGroupRoomSettings(roomId) ?: CreateGroupChatSettings()
            chatDataBase.copy(
                canShowChatLinkButton = canUserShareLink(createGroupChatSettings.link, chatDataBase.userRole),
                isNotificationsEnabled = isNotificationsEnabled
            )
        }
    }

    /**
     * Throws instead of returning null, so callers inside launched coroutines rely on their error
     * handler to report a missing init.
     */
    private fun getRoomId() = roomIdArg
        ?: throw IllegalStateException("Logic error: room id is not configured")

    // Permission helpers using role-based checks
    private fun canUserShareLink(link: ChatGroupLink, role: Role): Boolean {
        return when (link) {
            ChatGroupLink.ALL -> true
            ChatGroupLink.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupLink.CREATOR -> role.isOwnerOrHigher()
        }
    }

    private fun canUserInvite(inviting: ChatGroupInvitingMembers, role: Role): Boolean {
        return when (inviting) {
            ChatGroupInvitingMembers.ALL -> true
            ChatGroupInvitingMembers.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupInvitingMembers.CREATOR -> role.isOwnerOrHigher()
        }
    }

    private fun canUserEditInfo(editing: ChatGroupEditingInfo, role: Role): Boolean {
        return when (editing) {
            ChatGroupEditingInfo.ALL -> true
            ChatGroupEditingInfo.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupEditingInfo.CREATOR -> role.isOwnerOrHigher()
        }
    }

    /**
     * ChatGroupRights has no ALL value, so this check can only pass for moderators or owners.
     */
    private fun canUserManageRights(rights: ChatGroupRights, role: Role): Boolean {
        return when (rights) {
            ChatGroupRights.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupRights.CREATOR -> role.isOwnerOrHigher()
        }
    }

    private fun canUserDeleteMembers(delete: ChatGroupDeleteMembers, role: Role): Boolean {
        return when (delete) {
            ChatGroupDeleteMembers.ALL -> true
            ChatGroupDeleteMembers.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupDeleteMembers.CREATOR -> role.isOwnerOrHigher()
        }
    }

    /**
     * Resolves the room once through the session and caches it in roomArg; throws when no id is
     * stored or the session does not know the room.
     */
    private fun getRoom(): Room {
        if (roomArg == null) {
            roomArg = MxHolder.requireSession().getRoom(getRoomId())
                ?: throw IllegalStateException("Logic error: can't find room")
        }
        return roomArg ?: throw IllegalStateException("Logic error: can't init room")
    }

    private fun getRoomSummary(): RoomSummary = getRoom().roomSummary()
        ?: throw IllegalStateException("Logic error: can't find room details")

    /**
     * Stores the id before calling getRoom, which would otherwise throw; getRoom runs here outside
     * any coroutine, so a missing room throws straight to the caller of init.
     */
    override fun init(roomId: String, isRequest: Boolean) {
        roomIdArg = roomId
        isRequestArg = isRequest

        Log.d("APP_TAG", "ChatSettingsVm init: roomId $roomId isRequest $isRequest")

        val room = getRoom()
        Log.d("APP_TAG", "ChatSettingsVm init: room $room")

        // The header is loaded first so isPersonal is known before the tabs, the first visible
        // section and the toolbar menu are chosen.
        viewModelScope.launch {
            val chatData = getChatSettingsDataForRoom(roomId)
            chatDataFlow.emit(chatData)
            if (chatData.isPersonal) {
                startPresencePolling()
            }

            // Personal rooms open on the Media tab and show no toolbar menu.
            if (chatData.isPersonal) {
                tabsFlow.emit(listOf(tabMedia, tabVideo))
                onMediaTabSelected()
                menuResFlow.emit(null)
            } else {
                tabsFlow.emit(listOf(tabMembers, tabMedia, tabVideo))
                onMembersTabClick()
                // Fetched again because getChatSettingsDataForRoom returns only the header copy,
                // not the settings it read.
                val createGroupChatSettings = chatsManager.getGroupRoomSettings(roomId) ?: CreateGroupChatSettings()
                // Owners always get the admin menu whatever the editing policy. Example: editing
                // set to CREATOR and a moderator role gives false from the helper and false from
                // the owner check, so no menu is shown.
                val canUserEditInfo = canUserEditInfo(
                    createGroupChatSettings.editing,
                    chatData.userRole
                ) || chatData.userRole.isOwnerOrHigher()
                if (canUserEditInfo) {
                    menuResFlow.emit(R.menu.menu_chat_settings_admin)
                } else {
                    menuResFlow.emit(null)
                }
            }
        }
    }

    /**
     * A name that matches none of the three tabs does nothing.
     */
    override fun onChipSelected(item: TabsItemTab) {
        when (item.name) {
            tabMembers.name -> onMembersTabClick()
            tabMedia.name -> onMediaTabSelected()
            tabVideo.name -> onVideosTabSelected()
        }
    }

    /**
     * Each call shows a single loading item and then rebuilds the whole member list; it is also
     * the refresh path after kicking a member or changing someone's role.
     */
    internal fun onMembersTabClick() {
        screenSection.replaceAll(listOf(membersSection))
        membersSection.replaceAll(listOf(LoadingItem()))

        viewModelScope.launch(snackBarErrorHandler) {
            // The list stays in the loading state for at least two seconds before the room is
            // queried.
            delay(2000)

            val room = getRoom()
            val membershipService = room.membershipService()
            // Only joined members are listed, so invited, left or banned users appear nowhere, and
            // the header status is computed from the joined count alone.
            val roomMembers = membershipService.getRoomMembers(roomMemberQueryParams { this.memberships = listOf(Membership.JOIN) })
            // Update header status
            chatDataFlow.update {
                it.copy(status = RoomHelper.getStatusFromMembersCount(roomMembers.size))
            }

            // Role-based permission checks
            val powerLevels = room.powerLevels()
            val myUserId = MxHolder.requireSession().myUserId
            val myRole = powerLevels.roleOf(myUserId)
            val isMeAdmin = myRole.isModeratorOrHigher()
            
            // Check if current user can invite members according to inviting policy
            val settings = chatsManager.getGroupRoomSettings(getRoomId()) ?: CreateGroupChatSettings()
            val canInvite = canUserInvite(settings.inviting, myRole)
            
            // Check if current user can manage other members according to delete policy
            val isMeOwner = myRole.isOwnerOrHigher()
            // canDelete only matters for regular members when canManageMembers is false. Example:
            // a moderator under rights CREATOR fails canManageMembers, so with delete policy
            // CREATOR_AND_ADMIN they get the delete-only menu on regular rows.
            val canDelete = canUserDeleteMembers(settings.delete, myRole)
            
            // Owners, and admins allowed by the rights policy, can manage members
            val canManageMembers = isMeOwner || (isMeAdmin && canUserManageRights(settings.rights, myRole))
            
            // Only owners can manage admins (assign/remove admin rights)
            val canManageAdmins = isMeOwner

            // Split members into administrators and regular members
            val adminMembers = roomMembers.filter { powerLevels.roleOf(it.userId).isModeratorOrHigher() }
            // The two filters use the same role test with opposite results, so every joined member
            // lands in exactly one subsection.
            val regularMembers = roomMembers.filter { !powerLevels.roleOf(it.userId).isModeratorOrHigher() }

            // Sort admins by power level, highest first
            val sortedAdmins = adminMembers.sortedByDescending { powerLevels.getUserPowerLevel(it.userId) }
            // Each admin row is labelled with its role's display label; only owners get a menu on
            // other admins, and nobody gets one on their own row.
            val adminMembersItems = sortedAdmins.map { member ->
                val role = powerLevels.roleOf(member.userId)
                val adminSubtitle = role.displayLabel()
                ListAuthorWithMenu(
                    imageUrl = member.avatarUrl ?: "",
                    name = member.displayName ?: "",
                    description = adminSubtitle,
                    authorUniqueId = member.userId,
                    onItemClick = {
                        openAlvetecProfile(member)
                    },
                    onMenuClick = if (member.userId == myUserId) {
                        // Current admin cannot manage themselves
                        null
                    } else if (canManageAdmins) {
                        // Only owners can manage admins (remove admin rights)
                        {
                            onAdminMenuClick(member)
                        }
                    } else {
                        null
                    }
                )
            }
            // setGroups replaces the previous rows, and the header count plus notifyChanged keep
            // the displayed number in step with the list.
            membersAdministratorsMembersSection.setGroups(adminMembersItems)
            membersAdministratorsHeaderSection.count = adminMembers.size
            membersAdministratorsHeaderSection.notifyChanged()

            // Regular members keep the order returned by the room
            val regularMembersItems = regularMembers.map { member ->
                val role = powerLevels.roleOf(member.userId)
                // Menu choice per row, in order: none for yourself, the full member menu when
                // canManageMembers, otherwise a delete-only menu when canDelete, otherwise none.
                ListAuthorWithMenu(
                    imageUrl = member.avatarUrl ?: "",
                    name = member.displayName ?: "",
                    description = if (role.isOwnerOrHigher()) "Owner" else "",
                    authorUniqueId = member.userId,
                    onItemClick = {
                        openAlvetecProfile(member)
                    },
                    onMenuClick = if (member.userId == myUserId) {
                        // Current user cannot manage themselves
                        null
                    } else if (canManageMembers) {
                        // Admins and owners can manage members (assign admin, delete from chat)
                        {
                            onMemberMenuClick(member)
                        }
                    } else if (canDelete) {
                        // Users with delete permission can delete regular members from chat
                        {
                            onDeleteOnlyMenuClick(member)
                        }
                    } else {
                        null
                    }
                )
            }
            
            // Show "Add user" only if current user has invite permission according to policy
            membersHeaderSection.actionText = if (canInvite) "Add user" else ""
            // When invites are not allowed both the label and the click handler are cleared, so a
            // refresh removes an action that an earlier load had shown.
            membersHeaderSection.onSeeAllClick = if (canInvite) {
                { onAddMemberClick() }
            } else {
                null
            }
            
            membersHeaderSection.count = regularMembers.size
            membersHeaderSection.notifyChanged()
            membersMembersMembersSection.setGroups(regularMembersItems)

            // Swaps the loading placeholder for the filled subsections; until this point the
            // populated groups are not attached to the visible section.
            membersSection.replaceAll(membersSectionItems)
        }
    }
    
    /**
     * The Matrix user id is converted to the app's author slug before navigating; any failure goes
     * to the snackbar handler.
     */
    private fun openAlvetecProfile(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            appNavigator.openAuthorProfile(MxHolder.convertMatrixUserIdToAlvetecSlug(member.userId))
        }
    }
    
    /**
     * Only asks for confirmation; the kick runs in deleteUserFromGroupConfirm when the Delete
     * button, wired as the negative button, is pressed.
     */
    internal fun deleteUserFromGroupClick(member: RoomMemberSummary) {
        appNavigator.showAlertDialog {
            setTitle("Delete user")
            setMessage("Are you sure you want to delete user ${member.displayName} from this chat?")
            setNegativeButton("Delete") { _, _ -> deleteUserFromGroupConfirm(member) }
            setPositiveButton("Cancel") { _, _ -> }
        }
    }
    
    private fun deleteUserFromGroupConfirm(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // If the kick throws, the handler reports it and the remaining steps, including the
            // list refresh, are skipped.
            MxHolder.kickUserFromRoom(getRoomId(), member.userId)
            isLoadingFlow.emit(false)
            onMembersTabClick() // Refresh members list
        }
    }
    
    private fun onAddMemberClick() {
        // Does nothing before init.
        val roomId = roomIdArg ?: return
        appNavigator.toChatSettingsAddGroupUser(roomId)
    }

    /**
     * Uses backErrorHandler rather than the snackbar handler, and reads roomIdArg with !!, so
     * calling this before init fails inside the coroutine.
     */
    private fun onMediaTabSelected() {
        screenSection.replaceAll(listOf(mediaSection))
        viewModelScope.launch(backErrorHandler) {
            mediaSection.clear()
            mediaSection.add(LoadingItem())

            val roomImages = chatsManager.getRoomImages(roomIdArg!!)
            val allImages = roomImages.map {
                // An mxc URI that cannot be converted becomes an empty url rather than being
                // dropped, so positions in allImages match the room's image list.
                val imageUrl = chatsManager.convertToFullUrl(it.mxc_uri) ?: ""
                MotoMedia.Image.fromUrl(imageUrl)
            }

            mediaSection.clear()
            if (allImages.isEmpty()) {
                mediaSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_32_4))
                mediaSection.add(ErrorCardItem(R.drawable.ic_error_no_content, "There is nothing here yet"))
            } else {
                // Images are laid out three per row, and each slot opens the gallery at row index
                // times three plus its slot. Example: seven images give rows of 3, 3 and 1, and
                // tapping the single image in the third row opens index 6.
                val groups = allImages.chunked(3)
                groups.forEachIndexed { index, row ->
                    mediaSection.add(Image3RowItem(
                        media1 = row[0],
                        onMedia1Click = {
                            appNavigator.onMotoGalleryItemClicked(allImages, index * 3)
                        },
                        media2 = row.getOrNull(1),
                        onMedia2Click = {
                            appNavigator.onMotoGalleryItemClicked(allImages, index * 3 + 1)
                        },
                        media3 = row.getOrNull(2),
                        onMedia3Click = {
                            appNavigator.onMotoGalleryItemClicked(allImages, index * 3 + 2)
                        }
                    ))
                    // Rows are added 50 ms apart, so a long gallery appears gradually.
                    delay(50)
                }
            }
        }
    }

    private fun onVideosTabSelected() {
        screenSection.replaceAll(listOf(videosSection))

        viewModelScope.launch(backErrorHandler) {
            val shortPosts = chatsManager.getRoomShortPosts(roomIdArg ?: return@launch)
            // Posts without a media url are dropped; when conversion to a full url fails, the raw
            // url is used instead.
            val allImages = shortPosts.mapNotNull {
                val shortPostUrl = it.media?.url ?: return@mapNotNull null
                MotoMedia.Image.fromUrl(chatsManager.convertToFullUrl(shortPostUrl) ?: shortPostUrl)
            }
            videosSection.clear()

            if (allImages.isEmpty()) {
                videosSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_32_4))
                videosSection.add(ErrorCardItem(R.drawable.ic_error_no_content, "There is nothing here yet"))
            }
        }
    }

    /**
     * Does nothing when there is no session.
     */
    private fun syncMatrix() {
        MxHolder.session?.syncService()?.startSync(false) // Run once
    }

    /**
     * Personal rooms open the other user's author profile, found from the room id; group rooms
     * open the details screen instead.
     */
    override fun onProfileClick() {
        val roomId = roomIdArg ?: return
        if (chatDataFlow.value.isPersonal) {
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                val userSlug = MxHolder.getAuthorSlugByPersonalRoomId(roomId)
                // A missing slug is turned into an exception so the snackbar handler reports it.
                if (userSlug == null) {
                    throw IllegalStateException("No personal user found")
                }
                isLoadingFlow.emit(false)
                appNavigator.navigateToAuthor(slug = userSlug, authorType = PosterType.USER)
            }
        } else {
            appNavigator.toChatSettingsDetails(roomId)
        }
    }

    /**
     * Errors are handled locally: the catch resets the loading flag, logs, and shows the message,
     * so snackBarErrorHandler only sees what escapes the catch block.
     */
    override fun onChatLinkClick() {
        val roomId = roomIdArg ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            try {
                isLoadingFlow.emit(true)
                val chatLink = chatsManager.getRoomInviteLink(
                    roomId,
                    3600
                )
                isLoadingFlow.emit(false)

                // A blank link is treated as unavailable and no sheet is opened.
                if (chatLink.isNotBlank()) {
                    showChatLinkBottomSheet(chatLink)
                } else {
                    appNavigator.showSnack("Chat link is not available", SnackBarType.RED)
                }
            } catch (e: Exception) {
                isLoadingFlow.emit(false)
                Log.e("APP_TAG", "ChatSettingsVm: Error getting chat link: ${e.message}")
                e.printStackTrace()
                appNavigator.showSnack("Error getting chat link: ${e.message}", SnackBarType.RED)
            }
        }
    }

    /**
     * Toggles from the manager's stored state, not from the header flag, so a header that is out
     * of date cannot flip the setting the wrong way.
     */
    override fun onNotificationsClick() {
        val roomId = roomIdArg ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            val currentState = chatsManager.isRoomNotificationsEnabled(roomId)
            val nextState = !currentState
            Log.d(
                ChatSettingsVm.ROOM_PUSH_DEBUG_TAG,
                "ChatSettingsVm settingsClick roomId=$roomId currentState=$currentState nextState=$nextState"
            )
            chatsManager.setRoomNotificationsEnabled(roomId, nextState)
            // Read back only for logging; the header is set from nextState right away, and the
            // following reload later replaces it with whatever the manager reports.
            val persistedState = chatsManager.isRoomNotificationsEnabled(roomId)
            Log.d(
                ChatSettingsVm.ROOM_PUSH_DEBUG_TAG,
                "ChatSettingsVm settingsClick roomId=$roomId stateAfterUpdate=$persistedState"
            )
            chatDataFlow.update {
                it.copy(isNotificationsEnabled = nextState)
            }
            appNavigator.showSnack(
                if (nextState) "Notifications enabled" else "Notifications disabled",
                SnackBarType.GREEN
            )
            reloadChatHeaderWithRetry()
        }
    }

    private fun showChatLinkBottomSheet(chatLink: String) {
        // Ids 1 to 3 map to copy, in-app share and system share in onChoice below, so the ids here
        // and in that when block must stay in step.
        val items = listOf(
            BottomSheetChoiceItem(
                1,
                null,
                null,
                name = "Copy link",
                nameColor = R.color.colorTextPrimary
            ),
            BottomSheetChoiceItem(
                2,
                null,
                null,
                name = "Share with Alvetec user",
                nameColor = R.color.colorTextPrimary
            ),
            BottomSheetChoiceItem(
                3,
                null,
                null,
                name = "Share",
                nameColor = R.color.colorTextPrimary
            )
        )

        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = items,
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(item: BottomSheetChoiceItem) {
                    when (item.id) {
                        1 -> {
                            appNavigator.copyText("Chat Link", chatLink)
                            appNavigator.showSnack("Chat link copied successfully", SnackBarType.GREEN)
                        }

                        2 -> {
                            appNavigator.showShareChatLinkDialog(chatLink)
                        }

                        3 -> {
                            appNavigator.share(chatLink, appResources.getString(R.string.title_share))
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * The header snapshot is read once and the listener closes over it, so what id 2 means is
     * fixed when the sheet opens.
     */
    override fun onMoreClick() {
        val roomData = chatDataFlow.value

        // Personal rooms always offer deleting the chat; group rooms offer it only to owners.
        // Example: a moderator in a group sees only Mark as unread and Leave the chat.
        val items = if (roomData.isPersonal) {
            listOf(
                BottomSheetChoiceItem(
                    1,
                    null,
                    null,
                    name = "Mark as unread",
                    nameColor = R.color.colorTextPrimary
                ),
                BottomSheetChoiceItem(
                    2,
                    null,
                    null,
                    name = "Block user",
                    nameColor = R.color.redesign_error
                ),
                BottomSheetChoiceItem(
                    3,
                    null,
                    null,
                    name = "Delete chat",
                    nameColor = R.color.redesign_error
                )
            )
        } else {
            val defaultItems = mutableListOf(
                BottomSheetChoiceItem(
                    1,
                    null,
                    null,
                    name = "Mark as unread",
                    nameColor = R.color.colorTextPrimary
                ),
                BottomSheetChoiceItem(
                    2,
                    null,
                    null,
                    name = "Leave the chat",
                    nameColor = R.color.redesign_error
                ),
            )
            if (roomData.userRole.isOwnerOrHigher()) {
                defaultItems.add(
                    BottomSheetChoiceItem(
                        3,
                        null,
                        null,
                        name = "Delete chat",
                        nameColor = R.color.redesign_error
                    )
                )
            }
            defaultItems
        }

        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = items,
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(item: BottomSheetChoiceItem) {
                    when (item.id) {
                        1 -> onMarkAsUnreadClick()
                        // Id 2 means block for personal rooms and leave for group rooms.
                        2 -> {
                            if (roomData.isPersonal) {
                                onBlockUserClick()
                            } else {
                                onLeaveChatClick()
                            }
                        }

                        3 -> onDeleteChatClick()
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Only the admin settings entry is handled here; other ids go to the base class.
     */
    override fun onMenuItemClicked(itemId: Int) {
        when (itemId) {
            R.id.menu_chat_admin_settings -> onChatAdminSettingsClick()
            else -> super.onMenuItemClicked(itemId)
        }
    }

    /**
     * Used for rows where the caller may delete but not manage members; deletion still goes
     * through the confirmation dialog.
     */
    private fun onDeleteOnlyMenuClick(member: RoomMemberSummary) {
        val items = listOf(
            BottomSheetChoiceItem(
                1,
                null,
                null,
                name = "Delete from chat",
                nameColor = R.color.redesign_error
            )
        )

        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = items,
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(item: BottomSheetChoiceItem) {
                    when (item.id) {
                        1 -> {
                            deleteUserFromGroupClick(member)
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Permissions are read again at tap time instead of reusing the values from when the list was
     * built, so a policy or role change in between is respected.
     */
    private fun onMemberMenuClick(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            // Check if current user can delete members (only count this permission)
            val roomId = roomIdArg ?: return@launch
            val settings = chatsManager.getGroupRoomSettings(roomId) ?: CreateGroupChatSettings()
            val room = getRoom()
            val myUserId = MxHolder.requireSession().myUserId
            val myRole = room.powerLevels().roleOf(myUserId)
            val canDelete = canUserDeleteMembers(settings.delete, myRole)

            // Assigning an administrator is always offered here; deletion is added only when the
            // delete policy allows the caller's role.
            val items = mutableListOf(
                BottomSheetChoiceItem(
                    1,
                    null,
                    null,
                    name = "Assign as an administrator",
                    nameColor = R.color.colorTextPrimary
                )
            )

            if (canDelete) {
                items.add(
                    BottomSheetChoiceItem(
                        2,
                        null,
                        null,
                        name = "Delete from chat",
                        nameColor = R.color.redesign_error
                    )
                )
            }

            appNavigator.showBottomSheetChoiceDialog(
                title = null,
                choices = items,
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(item: BottomSheetChoiceItem) {
                        when (item.id) {
                            1 -> onAssignAdministratorClick(member)
                            2 -> deleteUserFromGroupClick(member)
                            else -> {}
                        }
                    }
                }
            )
        }
    }
    
    /**
     * Rewrites the whole power-level content with the member raised to the moderator level, then
     * reloads the list so the member moves into the administrators subsection.
     */
    internal fun onAssignAdministratorClick(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val room = getRoom()
            // Get current power levels and add moderator for selected user
            val existingPowerLevels = room.getStateEvent(
                eventType = EventType.STATE_ROOM_POWER_LEVELS,
                stateKey = QueryStringValue.IsEmpty
            )
            // With no existing power-level event the content starts empty, so only a users map is
            // sent.
            val baseContent = existingPowerLevels?.content ?: emptyMap<String, Any>()
            val content = LinkedHashMap<String, Any>()
            // Null values are dropped at the top level and inside users, and users keys are turned
            // into strings, so the sent map holds no nulls. Example: users {a: 100, b: null}
            // becomes {a: 100, member: moderator level}.
            baseContent.forEach { (key, value) ->
                if (value != null) {
                    if (key == "users" && value is Map<*, *>) {
                        val nonNullUsers = value.mapNotNull { (mapKey, mapValue) ->
                            val k = mapKey?.toString() ?: return@mapNotNull null
                            val v = mapValue ?: return@mapNotNull null
                            k to v
                        }.toMap().toMutableMap()
                        nonNullUsers[member.userId] = UserPowerLevel.moderator
                        content["users"] = nonNullUsers
                    } else {
                        content[key] = value
                    }
                }
            }
            // Adds a users map holding only this member when the event had no users key.
            if (!content.containsKey("users")) {
                content["users"] = mutableMapOf(member.userId to UserPowerLevel.moderator)
            }
            // If sending fails, the success snack and the list refresh are skipped.
            room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, stateKey = "", content)
            isLoadingFlow.emit(false)
            appNavigator.showSnack("Administrator rights have been successfully granted", SnackBarType.GREEN)
            onMembersTabClick()
        }
    }
    
    /**
     * Works like onMemberMenuClick for admin rows: removal is always offered, deletion only when
     * the delete policy allows the caller's role.
     */
    private fun onAdminMenuClick(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            // Check if current user can delete members (only count this permission)
            val roomId = roomIdArg ?: return@launch
            val settings = chatsManager.getGroupRoomSettings(roomId) ?: CreateGroupChatSettings()
            val room = getRoom()
            val myUserId = MxHolder.requireSession().myUserId
            val myRole = room.powerLevels().roleOf(myUserId)
            val canDelete = canUserDeleteMembers(settings.delete, myRole)
            
            val items = mutableListOf(
                BottomSheetChoiceItem(
                    1,
                    null,
                    null,
                    name = "Remove from administrators",
                    nameColor = R.color.colorTextPrimary
                )
            )
            
            // Add "Delete from chat" option only if user has delete permission
            if (canDelete) {
                items.add(
                    BottomSheetChoiceItem(
                        2,
                        null,
                        null,
                        name = "Delete from chat",
                        nameColor = R.color.redesign_error
                    )
                )
            }

            appNavigator.showBottomSheetChoiceDialog(
                title = null,
                choices = items,
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(item: BottomSheetChoiceItem) {
                        when (item.id) {
                            1 -> onRemoveAdministratorClick(member)
                            2 -> deleteUserFromGroupClick(member)
                            else -> {}
                        }
                    }
                }
            )
        }
    }
    
    /**
     * Removes the member's users entry instead of writing a lower level, so under Matrix
     * power-level rules they fall back to the room's default user level.
     */
    internal fun onRemoveAdministratorClick(member: RoomMemberSummary) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val room = getRoom()
            // Remove administrator: drop the user's entry from the power levels
            val existingPowerLevels = room.getStateEvent(
                eventType = EventType.STATE_ROOM_POWER_LEVELS,
                stateKey = QueryStringValue.IsEmpty
            )
            val baseContent = existingPowerLevels?.content ?: emptyMap<String, Any>()
            
            // Update users map - remove user from administrators
            val content = LinkedHashMap<String, Any>()
            baseContent.forEach { (key, value) ->
                if (value != null) {
                    if (key == "users" && value is Map<*, *>) {
                        val nonNullUsers = value.mapNotNull { (mapKey, mapValue) ->
                            val k = mapKey?.toString() ?: return@mapNotNull null
                            val v = mapValue ?: return@mapNotNull null
                            k to v
                        }.toMap().toMutableMap()
                        nonNullUsers.remove(member.userId)
                        content["users"] = nonNullUsers
                    } else {
                        content[key] = value
                    }
                }
            }
            // Ensures a users key is present, empty when the event had none.
            if (!content.containsKey("users")) {
                content["users"] = mutableMapOf<String, Any>()
            }
            room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, stateKey = "", content)
            
            isLoadingFlow.emit(false)
            appNavigator.showSnack("The user is deprived of administrative rights", SnackBarType.GREEN)
            onMembersTabClick() // Refresh members list
        }
    }


    /**
     * Opens the same screen as the group branch of onProfileClick.
     */
    private fun onChatAdminSettingsClick() {
        val roomId = roomIdArg ?: return
        appNavigator.toChatSettingsDetails(roomId)
    }

    /**
     * Block is wired as the negative button; only that button runs onBlockUserConfirm.
     */
    private fun onBlockUserClick() {
        appNavigator.showAlertDialog {
            setTitle("Block user")
            setMessage("Are you sure you want to block the user?")
            setNegativeButton("Block") { _, _ -> onBlockUserConfirm() }
            setPositiveButton("Cancel") { _, _ -> }
        }
    }

    /**
     * Blocking runs before navigating back; if it throws, the user stays on this screen.
     */
    private fun onBlockUserConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: throw IllegalStateException("Logic error. No room id found")

            isLoadingFlow.emit(true)
            MxHolder.blockPersonalRoom(roomId)
            isLoadingFlow.emit(false)

            appNavigator.backToAllChats()
        }
    }

    /**
     * Only the delete-for-everyone choice is offered, under id 2; any other id is ignored.
     */
    private fun onDeleteChatClick() {
        val items = listOf(
            BottomSheetChoiceItem(
                2,
                null,
                null,
                name = "Delete chat for everyone",
                nameColor = R.color.redesign_error
            )
        )
        appNavigator.showBottomSheetChoiceDialog(
            title = "Delete chat",
            subTitle = "Are you sure you want to delete the chat?",
            choices = items,
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(item: BottomSheetChoiceItem) {
                    when (item.id) {
                        2 -> onDeleteChatAllConfirm()
                        else -> {}
                    }
                }
            }
        )
    }

    private fun onDeleteChatMeConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: throw IllegalStateException("Logic error. No room id found")

            isLoadingFlow.emit(true)
            MxHolder.deleteChatForMe(roomId)
            isLoadingFlow.emit(false)

            appNavigator.backToAllChats()
        }
    }

    /**
     * Called both from the delete sheet and when an owner leaves a group with two or fewer joined
     * members.
     */
    private fun onDeleteChatAllConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: throw IllegalStateException("Logic error. No room id found")

            isLoadingFlow.emit(true)
            MxHolder.deleteChatForAll(roomId)
            isLoadingFlow.emit(false)

            appNavigator.backToAllChats()
        }
    }

    /**
     * Marks the room unread, refreshes the chat list and starts a sync, in that order, before
     * returning to all chats.
     */
    private fun onMarkAsUnreadClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: throw IllegalStateException("Logic error. No room id found")

            isLoadingFlow.emit(true)
            MxHolder.makeChatUnread(roomId)
            MxHolder.refreshChatsList()
            syncMatrix()
            isLoadingFlow.emit(false)

            appNavigator.showSnack("Chat marked as unread", SnackBarType.GREEN)
            appNavigator.backToAllChats()
        }
    }

    private fun handleRoomUserEvent(roomId: String, event: Event) {
        val currentRoomId = roomIdArg ?: return
        if (roomId != currentRoomId) {
            return
        }
        if (chatDataFlow.value.isPersonal) {
            return
        }

        when (event.type) {
            EventType.STATE_ROOM_MEMBER,
            EventType.STATE_ROOM_POWER_LEVELS -> onMembersTabClick()
        }
    }
    
    private fun startRoomEventsListener() {
        if (roomEventsListener != null) {
            return
        }
        val session = MxHolder.session ?: return
        if (roomIdArg == null) {
            return
        }
        roomEventsListener = object : LiveEventListener {
            override fun onLiveEvent(roomId: String, event: Event) {
                handleRoomUserEvent(roomId, event)
            }

            override fun onLiveToDeviceEvent(event: Event) = Unit

            override fun onPaginatedEvent(roomId: String, event: Event) {
                handleRoomUserEvent(roomId, event)
            }

            override fun onEventDecrypted(event: Event, clearEvent: Map<String, Any>) = Unit

            override fun onEventDecryptionError(event: Event, cryptoError: MXCryptoError) = Unit
        }
        session.eventStreamService().addEventStreamListener(roomEventsListener!!)
    }

    /**
     * Decides what leaving means for the caller: non-owners get a plain confirmation, owners of a
     * room with two or fewer joined members delete it for everyone, owners with no other
     * moderator-or-higher member are told to appoint one, and other owners go to the ownership
     * transfer screen. Example: an owner in a five-member room with one moderator reaches the
     * transfer screen.
     */
    private fun onLeaveChatClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: return@launch
            val room = getRoom()
            val myUserId = MxHolder.requireSession().myUserId
            val roomMembers = room.membershipService().getRoomMembers(
                roomMemberQueryParams { this.memberships = listOf(Membership.JOIN) }
            )
            val membersCount = roomMembers.size
            val powerLevels = room.powerLevels()
            val myRole = powerLevels.roleOf(myUserId)

            if (!myRole.isOwnerOrHigher()) {
                appNavigator.showAlertDialog {
                    setTitle("Leave the chat")
                    setMessage("Are you sure you want to leave this chat?")
                    setNegativeButton("Leave") { _, _ -> onLeaveChatConfirm() }
                    setPositiveButton("Cancel") { _, _ -> }
                }
                return@launch
            }

            // The count includes the owner, so two or fewer joined members means at most one other
            // person, and leaving is turned into deleting the chat for everyone.
            if (membersCount <= 2) {
                appNavigator.showAlertDialog {
                    setTitle("Leave the chat")
                    setMessage("There are no more participants in the chat. When you exit the chat, it will be permanently deleted.\nAre you sure you want to leave and delete the chat?")
                    setNegativeButton("Leave") { _, _ -> onDeleteChatAllConfirm() }
                    setPositiveButton("Cancel") { _, _ -> }
                }
                return@launch
            }

            // The caller is excluded so that only someone else counts as a remaining
            // administrator.
            val hasAnotherAdmin = roomMembers.any { member ->
                member.userId != myUserId && powerLevels.roleOf(member.userId).isModeratorOrHigher()
            }

            if (!hasAnotherAdmin) {
                appNavigator.showAlertDialog {
                    setTitle("Assign an administrator to leave the chat")
                    setMessage("To leave the chat, you must assign at least one administrator.\nYou can assign an administrator through additional actions in the list of chat participants.")
                    setPositiveButton("Got it") { _, _ -> }
                }
                return@launch
            }

            appNavigator.showAlertDialog {
                setTitle("Leave the chat")
                setMessage("To leave the chat, you must appoint a new chat owner. All the rights of the owner will be transferred to him, If you return to this chat, you will have the rights of a regular user.\nAre you sure you want to leave the chat?")
                // Leave here only opens the transfer screen; the room is not left from this view
                // model.
                setNegativeButton("Leave") { _, _ ->
                    appNavigator.toChatTransferGroupOwner(roomId)
                }
                setPositiveButton("Cancel") { _, _ -> }
            }
        }
    }

    /**
     * Leaves only when a session exists, but syncs and navigates back either way.
     */
    private fun onLeaveChatConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            val roomId = roomIdArg ?: throw IllegalStateException("Logic error. No room id found")

            isLoadingFlow.emit(true)
            val session = MxHolder.session
            if (session != null) {
                session.roomService().leaveRoom(roomId)
            }
            syncMatrix()
            isLoadingFlow.emit(false)

            appNavigator.backToAllChats()
        }
    }

    /**
     * Started from init only for personal rooms; the guard keeps repeated calls from starting a
     * second loop.
     */
    private fun startPresencePolling() {
        if (presencePollJob?.isActive == true) {
            return
        }
        presencePollJob = viewModelScope.launch {
            while (coroutineContext.isActive) {
                // Errors are logged and the loop continues; a cancellation caught inside the try
                // still ends the loop through the isActive check, and one raised during the delay
                // ends it directly.
                try {
                    val room = getRoom()
                    // Polling stops when the room has no direct user
                    val directUserId = room.roomSummary()?.directUserId ?: return@launch
                    val helper = RoomHelper(MxHolder.requireSession())
                    val status = helper.getPresenceStatusForUser(directUserId)
                    val current = chatDataFlow.value
                    // Emits only on change, and copies the current header so only the status field
                    // is replaced.
                    if (current.status != status) {
                        chatDataFlow.emit(current.copy(status = status))
                    }
                } catch (t: Throwable) {
                    Log.d("APP_TAG", "ChatSettingsVm presence poll error: ${t.message}")
                    t.printStackTrace()
                }
                // The ten-second wait sits outside the try, so it also runs after a failed poll.
                delay(10_000)
            }
        }
    }

    /**
     * Cancels the presence loop explicitly; other coroutines launched here end with
     * viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        presencePollJob?.cancel()
    }

    /**
     * Tag used only by the notification toggle logging.
     */
    private companion object {
        const val ROOM_PUSH_DEBUG_TAG = "ROOM_PUSH_DEBUG"
    }
}
