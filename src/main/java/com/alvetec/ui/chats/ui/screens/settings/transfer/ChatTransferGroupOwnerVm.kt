/*
 * Drives a screen where the current user picks one joined member of a room, hands that member
 * elevated power and then leaves the room. init stores the room id and installs the list section,
 * after which loading caches the candidate members once. renderList rebuilds every row from three
 * pieces of state: the cached list, searchQuery and selectedNewOwnerUserId. Search and Assign only
 * change that state and rerun it. onLeaveClick then rewrites the power-levels state event, leaves
 * the room, restarts sync and navigates back. init must run first, because every room lookup goes
 * through requireRoomId, which throws while no id is set.
 */
package com.alvetec.ui.chats.ui.screens.settings.transfer

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.displayLabel
import com.alvetec.ui.chats.mx.powerLevels
import com.alvetec.ui.chats.mx.roleOf
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary
import org.matrix.android.sdk.api.session.room.powerlevels.UserPowerLevel

class ChatTransferGroupOwnerVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
) : BaseGroupieViewModel(), IChatTransferGroupOwnerVm {

    /**
     * Set only by init; room-dependent calls made before that fail with an error.
     */
    private var roomIdArg: String? = null
    /**
     * Cache filled on first use by requireRoom, so the session lookup happens once per view model.
     */
    private var roomArg: Room? = null

    private val _leaveButtonEnabledFlow = MutableStateFlow(false)
    override val leaveButtonEnabledFlow: StateFlow<Boolean> = _leaveButtonEnabledFlow.asStateFlow()

    override val scrollToTopActionFlow = MutableSharedFlow<Long>()

    private var searchQuery: String = ""
    /**
     * Unfiltered candidates from the last load; searching filters this list in memory and never
     * reloads members.
     */
    private var allAdminMembers: List<RoomMemberSummary> = emptyList()
    /**
     * Null until a row's Assign is tapped; each later tap replaces it, so only one member is
     * selected at a time.
     */
    private var selectedNewOwnerUserId: String? = null
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))

    private fun requireRoomId(): String = roomIdArg ?: error("Logic error: room id is not configured")

    /**
     * Resolves the room lazily from the session and caches it; throws if the session has no room
     * with that id.
     */
    private fun requireRoom(): Room {
        if (roomArg == null) {
            val roomId = requireRoomId()
            roomArg = MxHolder.requireSession().getRoom(roomId) ?: error("Logic error: can't find room")
        }
        return roomArg!!
    }

    override fun init(roomId: String) {
        this.roomIdArg = roomId
        // Clearing first means a repeated init still leaves exactly one section on screen.
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)

        viewModelScope.launch(snackBarErrorHandler) {
            loadAdminMembers()
        }
    }

    private fun loadAdminMembers() {
        viewModelScope.launch(snackBarErrorHandler) {
            // The loading row stays until renderList replaces the groups after the member query
            // returns.
            screenSectionWithDividers.setGroups(listOf(LoadingItem()))

            val room = requireRoom()
            val mySession = MxHolder.requireSession()
            val myUserId = mySession.myUserId

            // get room creator (they are always excluded)
            val createEvent = room.getStateEvent(EventType.STATE_ROOM_CREATE, QueryStringValue.IsEmpty)
            // Falls back to myUserId when there is no create event or its creator field is not a
            // string, so then only the current user is excluded.
            val creatorId = createEvent?.content
                ?.get("creator") as? String
                ?: myUserId

            // load joined members, excluding the creator and the current user
            val roomMembers = room.membershipService().getRoomMembers(
                roomMemberQueryParams {
                    this.memberships = listOf(Membership.JOIN)
                }
            )

            // Keeps every joined member except the creator and the current user; no power level
            // check happens here.
            allAdminMembers = roomMembers.filter { member ->
                val uid = member.userId
                uid != creatorId && uid != myUserId
            }

            renderList()
        }
    }

    private fun renderList() {
        val room = requireRoom()
        val powerLevels = room.powerLevels()

        // A query of "  Ann " becomes "ann" and matches display names containing it. Members
        // without a display name drop out of any non-empty search, though their rows show the user
        // id.
        val queryLowercase = searchQuery.trim().lowercase()
        val filteredMembers = if (queryLowercase.isEmpty()) {
            allAdminMembers
        } else {
            allAdminMembers.filter { member ->
                member.displayName?.lowercase()?.contains(queryLowercase) == true
            }
        }

        // An empty result, from no candidates or no search match, shows a spacer and a no-content
        // message whose action does nothing.
        if (filteredMembers.isEmpty()) {
            screenSectionWithDividers.setGroups(
                listOf(
                    EmptySpaceItem(R.dimen.redesign_half_screen),
                    ErrorSmallWithAction(
                        iconResId = R.drawable.ic_error_no_content,
                        message = "No administrators found",
                        actionName = "",
                        onAction = {}
                    )
                )
            )
        } else {
            val items = filteredMembers.map { member ->
                val roleString = powerLevels.roleOf(member.userId).displayLabel()
                // The selected row gets a white "Assigned" button with a no-op action; every other
                // row gets a blue "Assign" button that selects that member.
                val isSelected = member.userId == selectedNewOwnerUserId
                // A missing avatar becomes an empty URL rather than null.
                val avatarUrl = member.avatarUrl?.let {
                    chatsManager.convertToFullUrl(it)
                } ?: ""

                ListAuthorWithAction(
                    imageUrl = avatarUrl,
                    name = member.displayName ?: member.userId,
                    description = roleString,
                    authorUniqueId = member.userId,
                    onItemClick = {},
                    actionData = if (isSelected) {
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.WHITE,
                            actionName = "Assigned",
                            isEnabled = true,
                            onAction = {}
                        )
                    } else {
                        ProfileActionButtonData(
                            buttonType = ProfileActionButtonDataType.BLUE,
                            actionName = "Assign",
                            isEnabled = true,
                            onAction = { onAssignMember(member) }
                        )
                    }
                )
            }

            screenSectionWithDividers.setGroups(items)
        }
    }

    private fun onAssignMember(member: RoomMemberSummary) {
        selectedNewOwnerUserId = member.userId
        // Once any member is assigned, the button stays enabled; nothing in this class sets it
        // back to false.
        _leaveButtonEnabledFlow.value = true
        renderList()
    }

    override fun onSearchQueryChange(newQuery: String) {
        searchQuery = newQuery
        renderList()
    }

    override fun onLeaveClick() {
        // Silently does nothing until a member is selected and init has supplied a room id.
        val newOwnerId = selectedNewOwnerUserId ?: return
        val roomId = roomIdArg ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            val room = requireRoom()
            val session = MxHolder.requireSession()
            val myUserId = session.myUserId

            // get current power levels to preserve all existing fields
            val plEvent = room.getStateEvent(EventType.STATE_ROOM_POWER_LEVELS, QueryStringValue.IsEmpty)
            val currentContent = plEvent?.content

            val newContent = mutableMapOf<String, Any>()

            // Copies every non-null field of the current power levels so the other settings are
            // preserved. The users map is rebuilt with string keys and null levels dropped, then
            // the new owner is set to the Admin level and the current user to the User level. For
            // example, users {A: Admin, me: Admin} with B chosen becomes {A: Admin, me: User, B:
            // Admin}.
            if (currentContent != null) {
                currentContent.forEach { (key, value) ->
                    if (value == null) return@forEach
                    if (key == "users" && value is Map<*, *>) {
                        val updatedUsers = value.entries.mapNotNull { entry ->
                            val k = entry.key.toString()
                            val v = entry.value ?: return@mapNotNull null
                            k to v
                        }.toMap().toMutableMap()
                        // promote new owner to admin
                        updatedUsers[newOwnerId] = UserPowerLevel.Admin.value
                        // demote current user to normal user
                        updatedUsers[myUserId] = UserPowerLevel.User.value
                        newContent["users"] = updatedUsers
                    } else {
                        newContent[key] = value
                    }
                }
                // ensure "users" key exists even if it was absent in original content
                if (!newContent.containsKey("users")) {
                    newContent["users"] = mutableMapOf(
                        newOwnerId to UserPowerLevel.Admin.value,
                        myUserId to UserPowerLevel.User.value
                    )
                }
            } else {
                // no existing power levels event, create fresh content
                newContent["users"] = mutableMapOf(
                    newOwnerId to UserPowerLevel.Admin.value,
                    myUserId to UserPowerLevel.User.value
                )
            }

            // Power levels use the empty state key. This send must come before leaving, while the
            // current user still has the rights to change them.
            room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", newContent)

            // leave the room
            MxHolder.session?.roomService()?.leaveRoom(roomId)

            MxHolder.session?.syncService()?.startSync(false)

            isLoadingFlow.emit(false)

            appNavigator.showSnack("Ownership transferred", SnackBarType.GREEN)
            appNavigator.backToAllChats()
        }
    }
}
