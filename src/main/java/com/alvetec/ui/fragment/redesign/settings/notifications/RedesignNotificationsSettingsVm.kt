/*
 * A settings screen that shows notification switches for chats and general push events, loads
 * their values from chatsManager and authorRepo, and writes the user's changes back. Each switch's
 * click lambda calls a toggle handler. The handler passes a state-building function to
 * updateSettings, which compares the result with the last loaded NotificationSettingsState, sends
 * only the parts that changed, then reloads through loadData. applyState then copies the loaded
 * values into the items. currentState and isUpdating are shared by these steps: a toggle made
 * before the first load, or while a write is running, only puts the switches back to the known
 * state.
 */
package com.alvetec.ui.fragment.redesign.settings.notifications

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.users.PushStates
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSwitchItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class RedesignNotificationsSettingsVm(
	private val appNavigator: AppNavigator,
	private val chatsManager: IChatsManager,
	private val authorRepo: RedesignAuthorRepo
) : BaseGroupieViewModel(), IRedesignNotificationsSettingsVm {

	/**
	 * Selects which of the two chat flags onChatsToggle copies from its switch.
	 */
	private enum class ChatToggle {
		DIRECT,
		GROUP
	}

	/**
	 * Each value maps one general switch to exactly one PushStates field in onGeneralToggle.
	 */
	private enum class GeneralToggle {
		MANAGEMENT,
		FOLLOWERS,
		POST_LIKES,
		COMMENT_LIKES,
		COMMENTS,
		REPLIES,
		NEW_POSTS,
		REPOSTS
	}

	/**
	 * Snapshot of every value the screen shows; updateSettings relies on data class equality to
	 * skip unchanged updates and to tell which of the three parts to send.
	 */
	internal data class NotificationSettingsState(
		val directChatsEnabled: Boolean,
		val groupChatsEnabled: Boolean,
		val pushStates: PushStates
	)

	/**
	 * Every switch starts checked and stays that way until applyState writes the loaded values;
	 * each handler reads the item's isChecked as the value the user wants.
	 */
	private val allNotificationsItem =
		RedesignSettingsSwitchItem("All notifications", null, true, true) {
			onAllNotificationsToggle()
		}
	private val personalChatsItem =
		RedesignSettingsSwitchItem("Personal chats", null, true, true) {
			onChatsToggle(ChatToggle.DIRECT)
		}
	private val groupChatsItem =
		RedesignSettingsSwitchItem("Group chats", null, true, true) {
			onChatsToggle(ChatToggle.GROUP)
		}
	private val pagesManagementItem =
		RedesignSettingsSwitchItem(
			"Pages management",
			"You were assigned to manage a page",
			true,
			true
		) { onGeneralToggle(GeneralToggle.MANAGEMENT) }
	private val followItem =
		RedesignSettingsSwitchItem("Follow", "Alex started following you", true, true) {
			onGeneralToggle(GeneralToggle.FOLLOWERS)
		}
	private val postLikesItem =
		RedesignSettingsSwitchItem("Post likes", "Kate liked your post", true, true) {
			onGeneralToggle(GeneralToggle.POST_LIKES)
		}
	private val commentLikesItem =
		RedesignSettingsSwitchItem("Comments likes", "Mike liked your comment", true, true) {
			onGeneralToggle(GeneralToggle.COMMENT_LIKES)
		}
	private val commentsItem =
		RedesignSettingsSwitchItem("Comments", "Jane commented on your post", true, true) {
			onGeneralToggle(GeneralToggle.COMMENTS)
		}
	private val repliesItem =
		RedesignSettingsSwitchItem("Replies", "Matt replied to your comment", true, true) {
			onGeneralToggle(GeneralToggle.REPLIES)
		}
	private val newPostsItem =
		RedesignSettingsSwitchItem("New posts", "Sample.example created your post", true, true) {
			onGeneralToggle(GeneralToggle.NEW_POSTS)
		}
	private val repostsItem =
		RedesignSettingsSwitchItem("Reposts", "Sample.example reposted your post", true, true) {
			onGeneralToggle(GeneralToggle.REPOSTS)
		}

	/**
	 * This list fixes the on-screen order, so repostsItem appears above commentsItem here even
	 * though the handlers list them in a different order.
	 */
	private val settingsItems: List<Group> = listOf(
		allNotificationsItem,
		EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
		RedesignSettingsSectionHeaderItem("CHATS"),
		EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
		personalChatsItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		groupChatsItem,
		EmptySpaceItem(R.dimen.redesign_default_margin),
		RedesignSettingsSectionHeaderItem("GENERAL"),
		EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
		pagesManagementItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		followItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		postLikesItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		commentLikesItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		repostsItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		commentsItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		repliesItem,
		RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
		newPostsItem
	)

	/**
	 * currentState stays null until the first load succeeds; isUpdating is true from the start of
	 * a write until the follow-up reload finishes or the error path resets it.
	 */
	private var currentState: NotificationSettingsState? = null
	private var isUpdating = false

	init {

		// Items are added once; later value changes mutate these same item objects and call
		// notifyChanged instead of rebuilding the list.
		screenSection.replaceAll(settingsItems)

		viewModelScope.launch {
			titleFlow.emit("Push notifications")
			navIconResFlow.emit(R.drawable.ic_navigation_back)
		}

		loadData()
	}

	override fun onRefresh() {
		super.onRefresh()
		loadData()
	}

	/**
	 * Without clearing isUpdating here, a failed write would leave every later toggle being
	 * reverted; the quiet reload brings the switches back in line with stored values.
	 */
	override fun loadingClearAfterErrorActions() {
		super.loadingClearAfterErrorActions()
		isUpdating = false
		loadData(showLoading = false)
	}

	/**
	 * The three reads run in sequence. If one throws, snackBarErrorHandler receives the error,
	 * applyState is skipped and currentState keeps its previous value.
	 */
	private fun loadData(showLoading: Boolean = true) {
		viewModelScope.launch(snackBarErrorHandler) {
			if (showLoading)
				isLoadingFlow.emit(true)
			val directChatsEnabled = chatsManager.areDirectChatsNotificationsEnabled()
			val groupChatsEnabled = chatsManager.areGroupChatsNotificationsEnabled()
			val pushStates = authorRepo.getPushStates()
			applyState(
				NotificationSettingsState(
					directChatsEnabled = directChatsEnabled,
					groupChatsEnabled = groupChatsEnabled,
					pushStates = pushStates
				)
			)
			// Cleared only after the fresh state is applied, so toggles made during the reload are
			// still reverted.
			isUpdating = false
			isLoadingFlow.emit(false)
		}
	}

	/**
	 * The master switch writes its value into all ten flags; turning it off when everything is on
	 * changes every field, so updateSettings sends one setPushStates and both chat calls.
	 */
	private fun onAllNotificationsToggle() {
		val isEnabled = allNotificationsItem.isChecked
		updateSettings { current ->
			current.copy(
				directChatsEnabled = isEnabled,
				groupChatsEnabled = isEnabled,
				pushStates = current.pushStates.copy(
					isFollowersEnabled = isEnabled,
					isPostsEnabled = isEnabled,
					isRepliesEnabled = isEnabled,
					isCommentsEnabled = isEnabled,
					isPostsLikesEnabled = isEnabled,
					isCommentsLikesEnabled = isEnabled,
					isRepostsEnabled = isEnabled,
					isManagementEnabled = isEnabled
				)
			)
		}
	}

	private fun onChatsToggle(chatToggle: ChatToggle) {
		updateSettings { current ->
			when (chatToggle) {
				ChatToggle.DIRECT -> current.copy(directChatsEnabled = personalChatsItem.isChecked)
				ChatToggle.GROUP -> current.copy(groupChatsEnabled = groupChatsItem.isChecked)
			}
		}
	}

	/**
	 * Only the one matching PushStates field changes; the chat flags are carried over from the
	 * current state.
	 */
	private fun onGeneralToggle(generalToggle: GeneralToggle) {
		updateSettings { current ->
			val updatedPushStates = when (generalToggle) {
				GeneralToggle.MANAGEMENT ->
					current.pushStates.copy(isManagementEnabled = pagesManagementItem.isChecked)

				GeneralToggle.FOLLOWERS ->
					current.pushStates.copy(isFollowersEnabled = followItem.isChecked)

				GeneralToggle.POST_LIKES ->
					current.pushStates.copy(isPostsLikesEnabled = postLikesItem.isChecked)

				GeneralToggle.COMMENT_LIKES ->
					current.pushStates.copy(isCommentsLikesEnabled = commentLikesItem.isChecked)

				GeneralToggle.COMMENTS ->
					current.pushStates.copy(isCommentsEnabled = commentsItem.isChecked)

				GeneralToggle.REPLIES ->
					current.pushStates.copy(isRepliesEnabled = repliesItem.isChecked)

				GeneralToggle.NEW_POSTS ->
					current.pushStates.copy(isPostsEnabled = newPostsItem.isChecked)

				GeneralToggle.REPOSTS ->
					current.pushStates.copy(isRepostsEnabled = repostsItem.isChecked)
			}

			current.copy(pushStates = updatedPushStates)
		}
	}

	private fun updateSettings(buildUpdatedState: (NotificationSettingsState) -> NotificationSettingsState) {
		// With nothing loaded there is nothing to compare against, so applyState(null) sets every
		// switch back to on and the click is dropped.
		val previousState = currentState ?: run {
			applyState(currentState)
			return
		}

		// While an update is in flight, switches are reverted to the last known state
		if (isUpdating) {
			applyState(previousState)
			return
		}

		val updatedState = buildUpdatedState(previousState)
		// For example, the master switch turned on while every flag is already on builds an equal
		// state; nothing is sent and the switches are simply re-synced.
		if (updatedState == previousState) {
			applyState(previousState)
			return
		}

		viewModelScope.launch(snackBarErrorHandler) {
			isUpdating = true
			isLoadingFlow.emit(true)

			// PushStates is sent as one whole object whenever any of its fields changed; chat
			// flags are sent one call each, and only if they changed.
			if (updatedState.pushStates != previousState.pushStates)
				authorRepo.setPushStates(updatedState.pushStates)

			if (updatedState.directChatsEnabled != previousState.directChatsEnabled)
				chatsManager.setDirectChatsNotificationsEnabled(updatedState.directChatsEnabled)

			if (updatedState.groupChatsEnabled != previousState.groupChatsEnabled)
				chatsManager.setGroupChatsNotificationsEnabled(updatedState.groupChatsEnabled)

			// The screen reloads instead of applying updatedState, so the switches show what the
			// sources return after the write.
			loadData(showLoading = false)
		}
	}

	/**
	 * A null state shows every switch as on.
	 */
	private fun applyState(state: NotificationSettingsState?) {
		currentState = state

		// The master switch is derived, not stored: it shows on only when all ten flags are true,
		// so one disabled flag shows it off.
		updateItem(allNotificationsItem, state?.areAllVisibleNotificationsEnabled() ?: true)
		updateItem(personalChatsItem, state?.directChatsEnabled ?: true)
		updateItem(groupChatsItem, state?.groupChatsEnabled ?: true)
		updateItem(pagesManagementItem, state?.pushStates?.isManagementEnabled ?: true)
		updateItem(followItem, state?.pushStates?.isFollowersEnabled ?: true)
		updateItem(postLikesItem, state?.pushStates?.isPostsLikesEnabled ?: true)
		updateItem(commentLikesItem, state?.pushStates?.isCommentsLikesEnabled ?: true)
		updateItem(commentsItem, state?.pushStates?.isCommentsEnabled ?: true)
		updateItem(repliesItem, state?.pushStates?.isRepliesEnabled ?: true)
		updateItem(newPostsItem, state?.pushStates?.isPostsEnabled ?: true)
		updateItem(repostsItem, state?.pushStates?.isRepostsEnabled ?: true)
	}

	/**
	 * initState and isChecked are both set so the item's baseline matches what it shows;
	 * notifyChanged makes the adapter rebind the row.
	 */
	private fun updateItem(item: RedesignSettingsSwitchItem, value: Boolean) {
		item.initState = value
		item.isChecked = value
		item.notifyChanged()
	}

	/**
	 * Checks only the flags that have a switch on this screen, the same ten that
	 * onAllNotificationsToggle sets.
	 */
	private fun NotificationSettingsState.areAllVisibleNotificationsEnabled(): Boolean =
		directChatsEnabled &&
			groupChatsEnabled &&
			pushStates.isManagementEnabled &&
			pushStates.isFollowersEnabled &&
			pushStates.isPostsLikesEnabled &&
			pushStates.isCommentsLikesEnabled &&
			pushStates.isCommentsEnabled &&
			pushStates.isRepliesEnabled &&
			pushStates.isPostsEnabled &&
			pushStates.isRepostsEnabled
}
