/*
 * Renders a text chat message as a Groupie list item, binding its visibility, click handlers,
 * reactions, reply or link preview, forward label, embedded post, and the text with its time and
 * always-visible ticks. bind stores a weak reference to the row's root view, and unbind clears it.
 * highLightMessage reads that reference to flash a fading background, so it only has an effect
 * while the item is bound. After binding, a posted task rebuilds the text view's minimum width
 * from the attachment containers.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IChatMessageTextMy2Binding
import com.alvetec.ui.chats.ui.models.MessageDisplayData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.lang.ref.WeakReference

data class ChatMessageTextMyItem(
    val eventId: String,
    var message: MessageDisplayData,
    val onClick: () -> Unit,
    val onReactionClick: (MessageReactionType) -> Unit,
    val onPostClick: (postId: String) -> Unit,
    val onReplyClick: () -> Unit = {}
) : GroupieMessageItem<IChatMessageTextMy2Binding>(eventId) {

    // Lives outside the constructor, so it is not part of the data class equality or copy. It is
    // weak so the item does not keep a recycled row alive, and Kotlin's Transient keeps it out of
    // Java serialization.
    @Transient
    private var rootViewRef: WeakReference<View>? = null

    override fun bind(
        viewBinding: IChatMessageTextMy2Binding,
        position: Int
    ) {
        rootViewRef = WeakReference(viewBinding.root)

        // Only the bubble wrapper is hidden, so the row itself stays in the list.
        viewBinding.bubbleWrapper.isVisible = !message.isHidden

        viewBinding.bubbleContainer.setOnClickListener {
            onClick()
        }

        viewBinding.fbReactions.fillWithReactions(
            message.reactions,
            this.onReactionClick
        )

        // A link preview alone is enough to show the reply container, and applyReplyPost then gets
        // a null replyData.
        val hasReplyOrLinkPreview = message.reply != null || message.linkPreview != null
        viewBinding.flReplyContainer.isVisible = hasReplyOrLinkPreview
        if (hasReplyOrLinkPreview) {
            viewBinding.layoutReply.applyReplyPost(
                replyData = message.reply,
                onReplyClick = onReplyClick,
                isMyMessage = message.isMyMessage,
                linkPreview = message.linkPreview,
                messageText = message.text
            )
        }

        viewBinding.llForwardContainer.isVisible = message.forward != null
        // When the message is not forwarded, the text becomes null. Otherwise the sender name is
        // cut to its first 30 characters.
        viewBinding.tvForwardAuthorName.text = message.forward?.originalSenderName?.take(30)

        // Which post layout is visible depends only on the type string. Any other type hides both.
        viewBinding.flShortContainer.isVisible = message.post?.type == "short-video-post"
        viewBinding.flPostContainer.isVisible = message.post?.type == "small-post"
        // Both layouts are filled whenever a post exists, even though at most one of them is
        // visible.
        if (message.post != null) {
            viewBinding.layoutShort.applyPost(
                message.post!!,
                onPostClick,
                isMyMessage = message.isMyMessage
            )
            viewBinding.layoutPost.applyPost(
                message.post!!,
                onPostClick,
                isMyMessage = message.isMyMessage
            )
        }

        viewBinding.tvMessage.setInfo(
            isEdited = message.isEdited,
            time = message.time,
            isTicksVisible = true,
            ticksColor = message.getTicksStatusColor()
        )
        viewBinding.tvMessage.setText(message.text)

        // This is deferred with post so it runs after the current bind returns. Because of that,
        // it reads the message state at run time rather than at bind time.
        viewBinding.root.post {
            // The text view's start and end margins are added together. A value of 0 is used when
            // its layout params carry no margins.
            val messageMarginsSum =
                ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                        ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

            // Rows are recycled, so widths collected by an earlier bind must be dropped before new
            // ones are added.
            viewBinding.tvMessage.clearMinWidths()

            if (hasReplyOrLinkPreview) {
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.flReplyContainer
                )
            }

            if (message.forward != null) {
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.llForwardContainer
                )
            }

            if (message.post != null) {
                // Both post containers are passed whenever a post exists, even though one of them
                // is hidden.
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.flPostContainer
                )

                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.flShortContainer
                )
            }

            // This runs once, after all the containers for this message have been added.
            viewBinding.tvMessage.applyMinWidth()
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IChatMessageTextMy2Binding>) {
        // Cleared before super.unbind, so a later highLightMessage call on this item does nothing.
        rootViewRef = null
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int {
        return R.layout.i_chat_message_text_my_2
    }

    override fun initializeViewBinding(
        view: View
    ): IChatMessageTextMy2Binding {
        return IChatMessageTextMy2Binding.bind(view)
    }

    override fun highLightMessage() {
        // Returns silently if the item was never bound, was unbound, or its view has been
        // collected.
        val rootView = rootViewRef?.get() ?: return
        val context = rootView.context
        rootView.background
        val highlightColor = ContextCompat.getColor(context, R.color.colorFillDivider)
        val highlightDrawable = ColorDrawable(highlightColor)
        rootView.background = highlightDrawable

        // Create fade-out animation
        val animator = ValueAnimator.ofInt(255, 0).apply {
            // The alpha goes from 255 to 0 over 2000 ms, fading the highlight from opaque to
            // transparent.
            duration = 2000L
            addUpdateListener { anim ->
                val alpha = anim.animatedValue as Int
                highlightDrawable.alpha = alpha
                // The view is invalidated so each new alpha value is redrawn.
                rootView.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The highlight is replaced with a fully transparent ColorDrawable when the
                    // fade ends.
                    rootView.background = ColorDrawable(0)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled fade gets the same transparent background, so the highlight
                    // never stays behind.
                    rootView.background = ColorDrawable(0)
                }
            })
        }
        animator.start()
    }
}
