/*
 * Builds the group chat settings screen as five selector rows, one each for inviting members,
 * editing information, chat link, rights and deleting members, and keeps them in step with
 * CreateGroupChatManager. When settingsFlow emits, the init collector pushes each field into its
 * row through the onXSelect methods. Tapping a row lists the matching enum's entries on a
 * selection screen, with each entry's position as its id. A result listener keyed by the row's
 * hint maps the chosen id back to an enum value and writes a copy of the settings to the manager.
 * The click handlers never update a row directly; a row changes only when settingsFlow emits a new
 * value.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details.settings

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItem
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The manager is internal rather than private, so code outside the class can reach the same
 * settingsFlow this view model reads and writes.
 */
class ChatGroupDetailsSettingVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    internal val createGroupChatManager: CreateGroupChatManager,
) : BaseGroupieViewModel(), IChatGroupDetailsSettingVm {

    /**
     * Every row starts with an empty value, id -1 and a null payload until settingsFlow first
     * emits. Its hint is also used as the navigation result key and as the selection screen's
     * title, so editing the hint text changes all three.
     */
    private val inputInvitingItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = -1,
        payload = null,
        hint = "Inviting members to the chat",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        isEnabled = true,
        onSelectClick = ::onInvitingClick,
    )

    /**
     * Bound to the editing field of the settings; otherwise built like the inviting row.
     */
    private val inputEditingItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = -1,
        payload = null,
        hint = "Editing information",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        isEnabled = true,
        onSelectClick = ::onEditingClick,
    )

    /**
     * Bound to the link field of the settings.
     */
    private val inputLinkItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = -1,
        payload = null,
        hint = "Chat link",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        isEnabled = true,
        onSelectClick = ::onLinkClick,
    )

    /**
     * Bound to the rights field of the settings.
     */
    private val inputRightsItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = -1,
        payload = null,
        hint = "Rights management",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        isEnabled = true,
        onSelectClick = ::onRightsClick,
    )

    /**
     * Bound to the delete field of the settings.
     */
    private val inputDeleteMembersItem = InputSelectorItem(
        initValue = "",
        currentValue = "",
        currentValueId = -1,
        payload = null,
        hint = "Delete members",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        isEnabled = true,
        onSelectClick = ::onDeletingClick,
    )

    init {

        // The order of this list is the order in which the rows appear on screen.
        screenSection.replaceAll(
            listOf(
                inputInvitingItem,
                inputEditingItem,
                inputLinkItem,
                inputRightsItem,
                inputDeleteMembersItem,
            )
        )

        // The title is emitted in its own coroutine, so it does not wait on the settings collector
        // below.
        viewModelScope.launch {
            titleFlow.emit("Chat settings")
        }

        viewModelScope.launch {
            // Each emission rewrites all five rows, even unchanged ones. collectLatest drops an
            // unfinished pass if a newer value arrives.
            createGroupChatManager.settingsFlow.collectLatest { settingsData ->
                onInvitingSelect(settingsData.inviting)
                onEditingSelect(settingsData.editing)
                onLinkSelect(settingsData.link)
                onRightsSelect(settingsData.rights)
                onDeletingSelect(settingsData.delete)
            }
        }

    }

    //////////////////////// INVITING ////////////////////////
    @Suppress("UNCHECKED_CAST")
    internal fun onInvitingClick() {
        // This key must equal the resultCode passed at navigation below, or the listener never
        // gets the result; both come from the same hint.
        val resultKey = inputInvitingItem.hint.orEmpty()
        // The payload is null before the first emission, so no entry is marked selected until
        // then.
        val currentSelectedItem = inputInvitingItem.payload as? ChatGroupInvitingMembers

        // Ids are positions in entries, so the third entry gets id 2. Reordering the enum changes
        // which id maps to which value.
        val items = ChatGroupInvitingMembers.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == currentSelectedItem
            )
        }

        // The listener is registered before the selection screen is opened.
        appNavigator.setResultListener(resultKey) { result ->
            val selectItem = result as? InputSelectItem
            // A result that is not an InputSelectItem, or whose id is outside entries (for example
            // 7 with five entries), ends the listener with no change.
            val selectedItem = ChatGroupInvitingMembers.entries
                .getOrNull(selectItem?.id ?: return@setResultListener)
            selectedItem ?: return@setResultListener

            //  refresh data in manager
            viewModelScope.launch {
                // Only the inviting field is replaced in a copy of the current settings value; the
                // other four fields are kept as they are.
                val newSettingsData = createGroupChatManager.settingsFlow.value.copy(
                    inviting = selectedItem
                )
                createGroupChatManager.updateSettings(newSettingsData)
            }

        }
        // The screen title and the result code are both the row's hint.
        appNavigator.toInputSelectItemScreen(
            resultCode = inputInvitingItem.hint.orEmpty(),
            title = inputInvitingItem.hint.orEmpty(),
            items = items,
        )
    }


    //////////////////////// EDITING ////////////////////////
    @Suppress("UNCHECKED_CAST")
    internal fun onEditingClick() {
        // Follows the same steps as onInvitingClick, but over ChatGroupEditingInfo entries.
        val resultKey = inputEditingItem.hint.orEmpty()
        val currentSelectedItem = inputEditingItem.payload as? ChatGroupEditingInfo

        val items = ChatGroupEditingInfo.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == currentSelectedItem
            )
        }

        appNavigator.setResultListener(resultKey) { result ->
            val selectItem = result as? InputSelectItem
            val selectedItem = ChatGroupEditingInfo.entries
                .getOrNull(selectItem?.id ?: return@setResultListener)
            selectedItem ?: return@setResultListener

            //  refresh data in manager
            viewModelScope.launch {
                // Replaces only the editing field in a copy of the current settings.
                val newSettingsData = createGroupChatManager.settingsFlow.value.copy(
                    editing = selectedItem
                )
                createGroupChatManager.updateSettings(newSettingsData)
            }

        }
        appNavigator.toInputSelectItemScreen(
            resultCode = inputEditingItem.hint.orEmpty(),
            title = inputEditingItem.hint.orEmpty(),
            items = items,
        )
    }

    //////////////////////// LINK ////////////////////////
    @Suppress("UNCHECKED_CAST")
    internal fun onLinkClick() {
        // Follows the same steps as onInvitingClick, but over ChatGroupLink entries.
        val resultKey = inputLinkItem.hint.orEmpty()
        val currentSelectedItem = inputLinkItem.payload as? ChatGroupLink

        val items = ChatGroupLink.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == currentSelectedItem
            )
        }

        appNavigator.setResultListener(resultKey) { result ->
            val selectItem = result as? InputSelectItem
            val selectedItem = ChatGroupLink.entries
                .getOrNull(selectItem?.id ?: return@setResultListener)
            selectedItem ?: return@setResultListener

            //  refresh data in manager
            viewModelScope.launch {
                // Replaces only the link field in a copy of the current settings.
                val newSettingsData = createGroupChatManager.settingsFlow.value.copy(
                    link = selectedItem
                )
                createGroupChatManager.updateSettings(newSettingsData)
            }

        }
        appNavigator.toInputSelectItemScreen(
            resultCode = inputLinkItem.hint.orEmpty(),
            title = inputLinkItem.hint.orEmpty(),
            items = items,
        )
    }

    //////////////////////// RIGHTS ////////////////////////
    @Suppress("UNCHECKED_CAST")
    internal fun onRightsClick() {
        // Follows the same steps as onInvitingClick, but over ChatGroupRights entries.
        val resultKey = inputRightsItem.hint.orEmpty()
        val currentSelectedItem = inputRightsItem.payload as? ChatGroupRights

        val items = ChatGroupRights.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == currentSelectedItem
            )
        }

        appNavigator.setResultListener(resultKey) { result ->
            val selectItem = result as? InputSelectItem
            val selectedItem = ChatGroupRights.entries
                .getOrNull(selectItem?.id ?: return@setResultListener)
            selectedItem ?: return@setResultListener

            //  refresh data in manager
            viewModelScope.launch {
                // Replaces only the rights field in a copy of the current settings.
                val newSettingsData = createGroupChatManager.settingsFlow.value.copy(
                    rights = selectedItem
                )
                createGroupChatManager.updateSettings(newSettingsData)
            }

        }
        appNavigator.toInputSelectItemScreen(
            resultCode = inputRightsItem.hint.orEmpty(),
            title = inputRightsItem.hint.orEmpty(),
            items = items,
        )
    }

    //////////////////////// DELETE MEMBERS ////////////////////////
    @Suppress("UNCHECKED_CAST")
    internal fun onDeletingClick() {
        // Follows the same steps as onInvitingClick, but over ChatGroupDeleteMembers entries.
        val resultKey = inputDeleteMembersItem.hint.orEmpty()
        val currentSelectedItem = inputDeleteMembersItem.payload as? ChatGroupDeleteMembers

        val items = ChatGroupDeleteMembers.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == currentSelectedItem
            )
        }

        appNavigator.setResultListener(resultKey) { result ->
            val selectItem = result as? InputSelectItem
            val selectedItem = ChatGroupDeleteMembers.entries
                .getOrNull(selectItem?.id ?: return@setResultListener)
            selectedItem ?: return@setResultListener

            //  refresh data in manager
            viewModelScope.launch {
                // Replaces only the delete field in a copy of the current settings.
                val newSettingsData = createGroupChatManager.settingsFlow.value.copy(
                    delete = selectedItem
                )
                createGroupChatManager.updateSettings(newSettingsData)
            }

        }
        appNavigator.toInputSelectItemScreen(
            resultCode = inputDeleteMembersItem.hint.orEmpty(),
            title = inputDeleteMembersItem.hint.orEmpty(),
            items = items,
        )
    }

    //////////////////////// SELECTORS ////////////////////////
    internal fun onInvitingSelect(value: ChatGroupInvitingMembers) {
        // Called from the settingsFlow collector. The shown text comes from the enum's
        // displayName, not from the selection result.
        inputInvitingItem.currentValue = value.displayName
        // Stored as the entry's position in entries, the same number used as the id in the click
        // handler's list. Because value is itself an entry, indexOf never returns -1 here.
        inputInvitingItem.currentValueId = ChatGroupInvitingMembers.entries.indexOf(value).toLong()
        // Keeping the enum in payload lets the next click mark the current value as selected.
        inputInvitingItem.payload = value
        // The row's fields are changed in place, so notifyChanged is needed to rebind it on
        // screen.
        inputInvitingItem.notifyChanged()
    }

    internal fun onEditingSelect(value: ChatGroupEditingInfo) {
        inputEditingItem.currentValue = value.displayName
        // Uses the same position-in-entries id scheme as the inviting row.
        inputEditingItem.currentValueId = ChatGroupEditingInfo.entries.indexOf(value).toLong()
        inputEditingItem.payload = value
        inputEditingItem.notifyChanged()
    }

    internal fun onLinkSelect(value: ChatGroupLink) {
        inputLinkItem.currentValue = value.displayName
        inputLinkItem.currentValueId = ChatGroupLink.entries.indexOf(value).toLong()
        // The payload is read back by onLinkClick to mark the current choice.
        inputLinkItem.payload = value
        inputLinkItem.notifyChanged()
    }

    internal fun onRightsSelect(value: ChatGroupRights) {
        inputRightsItem.currentValue = value.displayName
        // The position in ChatGroupRights entries, matching the ids built in onRightsClick.
        inputRightsItem.currentValueId = ChatGroupRights.entries.indexOf(value).toLong()
        inputRightsItem.payload = value
        inputRightsItem.notifyChanged()
    }

    internal fun onDeletingSelect(value: ChatGroupDeleteMembers) {
        inputDeleteMembersItem.currentValue = value.displayName
        // The position in ChatGroupDeleteMembers entries, matching the ids built in
        // onDeletingClick.
        inputDeleteMembersItem.currentValueId = ChatGroupDeleteMembers.entries.indexOf(value).toLong()
        inputDeleteMembersItem.payload = value
        // Rebinds the delete members row after its in-place changes.
        inputDeleteMembersItem.notifyChanged()
    }

}
