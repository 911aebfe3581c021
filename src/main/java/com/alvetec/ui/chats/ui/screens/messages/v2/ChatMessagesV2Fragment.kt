/*
 * Shows a chat room screen: it feeds the ViewModel's flows into a Groupie RecyclerView adapter,
 * the header and the input area, and sends clicks and input events back to the ViewModel.
 * Scrolling up near the last adapter positions asks the ViewModel for more history, and every
 * scroll reports whether position 0 is visible. A pending found-message target is retried on each
 * adapter change and on 200 ms timers until its item appears. It is then smooth-scrolled to the
 * list center and briefly faded. The ViewModel is initialized in onCreate, before onViewCreated
 * collects its flows and registers the observer and scroll listener that onDestroyView removes.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatMessagesV2Binding
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.chats.ui.items.messages.GroupieMessageItem
import com.alvetec.ui.chats.ui.models.ChatInputData
import com.alvetec.ui.chats.ui.models.ChatInputState
import com.alvetec.ui.chats.ui.models.ChatRoomData
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.alvetec.ui.utils.extensions.setChatStatus
import com.alvetec.ui.views.MotoChatInputVew
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatMessagesV2Fragment : BaseMvvmFragment<IChatMessagesV2Vm>(R.layout.f_chat_messages_v2) {

    /**
     * Koin builds the concrete ChatMessagesV2Vm, but the fragment only talks to it through the
     * IChatMessagesV2Vm interface.
     */
    override val vm: IChatMessagesV2Vm by viewModel<ChatMessagesV2Vm>()

    /**
     * Internal, so helpers in this module that receive the fragment, such as the collectors, can
     * reach the views.
     */
    internal val binding: FChatMessagesV2Binding by viewBinding()

    private val args: ChatMessagesV2FragmentArgs by navArgs()
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Event id of the message to scroll to and highlight; null means nothing is pending, and
     * attemptScrollToPendingFound returns at once.
     */
    var pendingScrollToFoundEvId: String? = null
    /**
     * Deadline compared with System.currentTimeMillis(). Once it has passed, the next attempt
     * either requests one history load for the target or gives up.
     */
    var pendingScrollToFoundUntilMs: Long = 0L
    /**
     * Records which event id has already had its one vm.scrollToMessage call, so a second expired
     * deadline for the same id clears the target instead of asking again.
     */
    var paginationRequestedForEvId: String? = null

    internal val adapter = GroupieAdapter()

    /**
     * Retries the pending scroll after inserts, changes, moves and full refreshes. Removals are
     * not overridden, so they do not trigger a retry.
     */
    private val scrollToFoundDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { attemptScrollToPendingFound() }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { attemptScrollToPendingFound() }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { attemptScrollToPendingFound() }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { attemptScrollToPendingFound() }
    }
    /**
     * Kept as single instances so that later add and remove calls refer to the same group objects.
     */
    val loadingItem = LoadingItem()
    val bottomSpaceItem = EmptySpaceItem(R.dimen.redesign_default_margin)

    /**
     * Removing a group that is not in the adapter is logged at debug level and ignored. Any other
     * exception is logged as a warning, so callers never see a throw from here.
     */
    internal fun GroupieAdapter.safeRemove(group: Group) {
        try {
            remove(group)
        } catch (e: IllegalArgumentException) {
            Log.d("APP_TAG", "ChatMessagesV2Fragment: Group not found in adapter, skipping remove")
        } catch (e: Exception) {
            Log.w("APP_TAG", "ChatMessagesV2Fragment: Unexpected error removing group from adapter", e)
        }
    }

    /**
     * Linear scan over every adapter position; returns true if any item is a full-screen error
     * card, and false for an empty adapter.
     */
    internal fun GroupieAdapter.hasEmptyPlaceholder(): Boolean {
        return (0 until itemCount).any { getItem(it) is ErrorCardFullScreenItem }
    }

    /**
     * Runs in onCreate, so the ViewModel is initialized once per fragment instance rather than
     * again each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(
            args.roomId,
            args.isRequest,
            args.forwardData,
            args.foundMessageData,
            args.forwardPostData,
            args.initialTextArg
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvItems.adapter = adapter
        // With no item animator, inserts and updates show up without animation.
        binding.rvItems.itemAnimator = null
        // Keeps up to 20 off-screen views attached. The pools below are keyed by view type, which
        // Groupie takes from each item's layout resource, so each message layout gets its own cap.
        binding.rvItems.setItemViewCacheSize(20)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_text_my_2, 10)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_text_my_with_photo, 10)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_text_other_2, 10)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_text_other_with_photo, 10)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_time, 5)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_chat_message_system, 5)
        binding.rvItems.recycledViewPool.setMaxRecycledViews(R.layout.i_empty_space, 10)

        // Every adapter update now calls attemptScrollToPendingFound, so a target that arrives
        // with new data is picked up without polling.
        adapter.registerAdapterDataObserver(scrollToFoundDataObserver)

        scrollListener = object : RecyclerView.OnScrollListener() {
            // Number of positions before the last one at which the next page is requested.
            private val threshold = 3
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return

                val firstVisiblePosition = lm.findFirstVisibleItemPosition()
                val lastVisiblePosition = lm.findLastVisibleItemPosition()
                val totalItemCount = adapter.itemCount

                Log.d("APP_TAG_PAGINATION", "Fragment onScrolled: dy=$dy, firstVisible=$firstVisiblePosition, lastVisible=$lastVisiblePosition, total=$totalItemCount")

                // Check for pagination when scrolling up (dy < 0)
                if (dy < 0) {
                    Log.d("APP_TAG_PAGINATION", "Fragment: scrolling up (dy=$dy), checking pagination condition")

                    // With four or fewer items, any upward scroll requests more history, because
                    // the list is too short to measure distance from its end.
                    if (totalItemCount <= threshold + 1) {
                        Log.d("APP_TAG_PAGINATION", "Fragment: ✅ TRIGGERING PAGINATION (few items), total=$totalItemCount <= ${threshold + 1}")
                        vm.onNearHistoryEnd()
                    } else {
                        // Calculate how close we are to the end (oldest messages)
                        val distanceFromEnd = totalItemCount - 1 - lastVisiblePosition
                        Log.d("APP_TAG_PAGINATION", "Fragment: distanceFromEnd=$distanceFromEnd, threshold=$threshold")

                        // Trigger pagination when we're close to the end
                        if (lastVisiblePosition >= totalItemCount - 1 - threshold) {
                            Log.d("APP_TAG_PAGINATION", "Fragment: ✅ TRIGGERING PAGINATION, lastVisible=$lastVisiblePosition, total=$totalItemCount, distanceFromEnd=$distanceFromEnd")
                            vm.onNearHistoryEnd()
                        } else {
                            Log.d("APP_TAG_PAGINATION", "Fragment: ❌ NOT triggering pagination, lastVisible=$lastVisiblePosition < ${totalItemCount - 1 - threshold}")
                        }
                    }
                }


                // Report whether the user is at the bottom of the list
                val isAtBottom = firstVisiblePosition <= 0
                vm.onUserScrollPosition(isAtBottom)
            }
        }
        binding.rvItems.addOnScrollListener(scrollListener!!)

        // All flows are collected in the view lifecycle scope, so collection stops when the view
        // is destroyed and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handler for a previous emission if it is still suspended
            // when a new one arrives. A new collector object wraps this fragment for each
            // operation.
            vm.adapterOperationsFlow.collectLatest { operation ->
                AdapterOperationsCollector(this@ChatMessagesV2Fragment)(operation)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.scrollToEventId.collectLatest { pair ->
                PendingScrollCollector(this@ChatMessagesV2Fragment)(pair)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.inputStateFlow.collectLatest { state ->
                setInputState(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.roomDataFlow.collectLatest { data ->
                setRoomData(data)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.chatStateFlow.collectLatest { state ->
                ChatStateCollector(this@ChatMessagesV2Fragment)(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Jumps straight to position 0, while smoothScrollToTop below animates to the same
            // position.
            vm.scrollToTop.collectLatest {
                binding.rvItems.scrollToPosition(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            vm.smoothScrollToTop.collectLatest {
                binding.rvItems.smoothScrollToPosition(0)
            }
        }

        binding.btnRequestActionAccept.setOnClickListener { vm.onRequestAcceptClick() }
        binding.btnRequestActionDelete.setOnClickListener { vm.onRequestDeleteClick() }
        binding.btnRequestActionBlock.setOnClickListener { vm.onRequestBlockClick() }
        binding.tvInviteActionsTitle.setOnClickListener { vm.onRequestAcceptClick() }
        binding.ivSearch.setOnClickListener { vm.onSearchClick() }
        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.ivAvatar.setOnClickListener { vm.onDetailsClick() }
        binding.tvName.setOnClickListener { vm.onDetailsClick() }
        binding.tvStatus.setOnClickListener { vm.onDetailsClick() }
        // The input view's callbacks are passed straight to the ViewModel with no changes.
        binding.vChatInput.setListener(object : MotoChatInputVew.Listener {
            override fun onInputConfirm(
                input: ChatInputData,
                replyToMessageData: MessageData?,
                messageToForward: ForwardMessageArgs?,
                messageToEdit: MessageData?
            ) {
                vm.onInputConfirm(input, replyToMessageData, messageToForward, messageToEdit)
            }

            override fun onClearInputState() {
                vm.onClearInputState()
            }

            override fun onAttachmentsChanged(attachments: List<UUID>) {
                vm.onInputAttachmentsChanged(attachments)
            }
        })
    }

    override fun onDestroyView() {
        // Detaches the observer and scroll listener while the binding is still valid, which is
        // before super.onDestroyView, so no callback reaches a destroyed view.
        adapter.unregisterAdapterDataObserver(scrollToFoundDataObserver)
        scrollListener?.let { binding.rvItems.removeOnScrollListener(it) }
        // Detaching the adapter lets the RecyclerView release its views, while the adapter field
        // lives on with the fragment.
        binding.rvItems.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        vm.onChatScreenResumed()
    }

    override fun onPause() {
        vm.onChatScreenPaused()
        super.onPause()
    }

    internal fun setRoomData(data: ChatRoomData) {
        binding.ivAvatar.setMxAvatar(
            data.avatarUrl,
            true,
            data.isGroupChat,
            data.name
        )
        binding.tvName.text = data.name
        binding.tvStatus.setChatStatus(data.status)
    }

    /**
     * Each state shows exactly one of the request actions, the invite preview actions or the chat
     * input, and hides the other two.
     */
    internal fun setInputState(state: ChatInputState) {
        when (state) {
            is ChatInputState.Input -> {
                binding.clRequestActions.visibility = View.GONE
                binding.clInvitePreviewActions.visibility = View.GONE
                binding.vChatInput.visibility = View.VISIBLE

                // Text, attachments and the reply, edit and forward targets are all pushed in
                // before validateInput, so validation sees the full restored state.
                binding.vChatInput.setNewText(state.inputData.text)
                binding.vChatInput.setAttachments(state.inputData.attachments)
                binding.vChatInput.setMessageToReply(state.replyToMessageData)
                binding.vChatInput.setMessageToEdit(state.editMessageData)
                binding.vChatInput.setMessageToForward(state.forwardMessageData)
                binding.vChatInput.validateInput()
            }

            ChatInputState.Request -> {
                binding.clRequestActions.visibility = View.VISIBLE
                binding.clInvitePreviewActions.visibility = View.GONE
                binding.vChatInput.visibility = View.GONE
            }

            ChatInputState.InvitePreview -> {
                binding.clRequestActions.visibility = View.GONE
                binding.clInvitePreviewActions.visibility = View.VISIBLE
                binding.vChatInput.visibility = View.GONE
            }
        }
    }

    /**
     * Example: the target is "A" and its deadline has passed. The first pass records "A", moves
     * the deadline 8 s ahead, calls vm.scrollToMessage and returns. Later passes scan the adapter,
     * retrying every 200 ms and on each data change. If 8 s pass with no match, the target is
     * cleared.
     */
    internal fun attemptScrollToPendingFound() {
        val evId = pendingScrollToFoundEvId ?: return
        // Callbacks and delayed retries can arrive after the view is gone, so the method does
        // nothing once the fragment is detached or has no view.
        if (!isAdded || view == null) return

        if (System.currentTimeMillis() > pendingScrollToFoundUntilMs) {
            // One-time pagination request if target isn't loaded yet
            if (paginationRequestedForEvId != evId) {
                paginationRequestedForEvId = evId
                // Reset deadline for full end-to-end load (pagination + scroll)
                pendingScrollToFoundUntilMs = System.currentTimeMillis() + 8000L
                vm.scrollToMessage(evId)
                return
            }
            // Already requested pagination and still time's up -> give up
            pendingScrollToFoundEvId = null
            return
        }

        // Only message items that carry an event id can match. Loading, spacer and error items are
        // skipped, and a miss gives -1.
        val position = (0 until adapter.itemCount).firstOrNull { pos ->
            (adapter.getItem(pos) as? GroupieMessageItem<*>)?.evId == evId
        } ?: -1
        if (position >= 0) {
            // Cleared before scrolling, so adapter callbacks fired during the scroll do not start
            // the search again.
            pendingScrollToFoundEvId = null
            scrollToCentered(position, evId)
        } else {
            // Each miss schedules another attempt 200 ms later. The view check runs again after
            // the delay because the view may have been destroyed in the meantime.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                if (view != null) attemptScrollToPendingFound()
            }
        }
    }

    private fun scrollToCentered(position: Int, evId: String) {
        val recycler = binding.rvItems
        val lm = recycler.layoutManager as? LinearLayoutManager ?: return

        // Create smooth scroller and start scrolling
        val scroller = object : LinearSmoothScroller(recycler.context) {
            // Aligns the center of the target view with the center of the list
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }.also {
            it.targetPosition = position
        }
        lm.startSmoothScroll(scroller)

        // Wait for scroll to complete, then highlight
        val retryCount = Ref.IntRef()
        val maxRetries = 5

        // Highlights once the smooth scroll settles, then removes itself so it runs only once.
        val highlightListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.removeOnScrollListener(this)
                    tryHighlight(retryCount, maxRetries, recycler, evId)
                }
            }
        }
        recycler.addOnScrollListener(highlightListener)

        // Check if already at destination (scroll completed immediately)
        if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE && !scroller.isRunning) {
            recycler.removeOnScrollListener(highlightListener)
            tryHighlight(retryCount, maxRetries, recycler, evId)
        }
    }

    /**
     * Searches the adapter again, because positions can shift between the start of the scroll and
     * its end. A missing item or missing view holder is retried every 100 ms, up to five times in
     * total, and after that the highlight is quietly skipped.
     */
    internal fun tryHighlight(
        retryCount: Ref.IntRef,
        maxRetries: Int,
        recycler: RecyclerView,
        evId: String
    ) {
        val currentPosition = (0 until adapter.itemCount).firstOrNull { p ->
            (adapter.getItem(p) as? GroupieMessageItem<*>)?.evId == evId
        } ?: -1

        if (currentPosition < 0) {
            if (retryCount.element < maxRetries) {
                retryCount.element++
                recycler.postDelayed({
                    tryHighlight(retryCount, maxRetries, recycler, evId)
                }, 100)
            }
            return
        }

        // Wait for the next pre-draw before highlighting
        OneShotPreDrawListener.add(recycler) {
            val holder = recycler.findViewHolderForAdapterPosition(currentPosition)
            if (holder == null) {
                if (retryCount.element < maxRetries) {
                    retryCount.element++
                    recycler.postDelayed({
                        tryHighlight(retryCount, maxRetries, recycler, evId)
                    }, 100)
                }
            } else {
                // Fades the message row to half opacity and back as a short visual cue.
                holder.itemView.animate().alpha(0.5f).withEndAction {
                    holder.itemView.animate().alpha(1f)
                }
            }
        }
    }
}
