/*
 * Renders a text message from another chat participant as a Groupie list row and can briefly flash
 * that row. bind fills the view binding from the mutable message: the visibility of the reply or
 * link preview, forward, group author and post blocks, then the text and its info line. After
 * layout it posts a task that widens the text to fit those blocks. bind also stores a weak
 * reference to the root view, which unbind clears and highLightMessage reads, so highlighting does
 * nothing before bind or after unbind.
 */
package com.alvetec.ui.chats.ui.items.messages

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IChatMessageTextOther2Binding
import com.alvetec.ui.chats.ui.models.MessageDisplayData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.utils.extensions.setMxImage
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.lang.ref.WeakReference

data class ChatMessageTextOtherItem(
    val eventId: String,
    var message: MessageDisplayData,
    val onClick: () -> Unit,
    val onReactionClick: (MessageReactionType) -> Unit,
    val onAuthorClick: () -> Unit,
    val onPostClick: (postId: String) -> Unit,
    val onReplyClick: () -> Unit = {},
) : GroupieMessageItem<IChatMessageTextOther2Binding>(eventId) {


    // Weak so the item never keeps a recycled view alive. Because it is declared outside the
    // constructor, data class equals and hashCode ignore it.
    @Transient
    private var rootViewRef: WeakReference<View?>? = null


    override fun bind(viewBinding: IChatMessageTextOther2Binding, position: Int) {
        rootViewRef = WeakReference(viewBinding.root)

        // Only the bubble wrapper is hidden for hidden messages; every block below is still bound
        // so a later unhide shows current content.
        viewBinding.bubbleWrapper.isVisible = !message.isHidden
        val container = viewBinding.bubbleContainer
        val fbReactions = viewBinding.fbReactions
        val fbForward = viewBinding.llForwardContainer
        val flPost = viewBinding.flPostContainer
        val flShort = viewBinding.flShortContainer
        val tvForwardAuthorName = viewBinding.tvForwardAuthorName
        val tvOtherAuthorName = viewBinding.tvOtherAuthorName
        val ivOtherAuthorAvatar = viewBinding.ivOtherAuthorAvatar
        val llOtherAuthorContainer = viewBinding.llOtherAuthorContainer
        val flReplyContainer = viewBinding.flReplyContainer
        val layoutReply = viewBinding.layoutReply
        val layoutShort = viewBinding.layoutShort
        val layoutPost = viewBinding.layoutPost

        container.setOnClickListener { onClick() }
        fbReactions.fillWithReactions(message.reactions, onReactionClick)

        // One container serves both cases, and applyReplyPost receives the reply and the link
        // preview even when one of them is null.
        val hasReplyOrLinkPreview = (message.reply != null || message.linkPreview != null)

        flReplyContainer.isVisible = hasReplyOrLinkPreview

        if (hasReplyOrLinkPreview) {
            layoutReply.applyReplyPost(
                replyData = message.reply,
                onReplyClick = onReplyClick,
                isMyMessage = message.isMyMessage,
                linkPreview = message.linkPreview,
                messageText = message.text
            )
        }

        fbForward.isVisible = message.forward != null

        // A null forward clears the text. Longer names are cut to 30 UTF-16 chars, so a 45-char
        // name shows only its first 30.
        tvForwardAuthorName.text = message.forward?.originalSenderName?.take(30)

        // Both branches set visibility explicitly because recycled views may still hold the state
        // of a previous message. Only group chats show the author avatar and name, with the name
        // cut to 40 chars.
        if (!message.isGroupMessage) {
            llOtherAuthorContainer.isVisible = false
        } else {
            llOtherAuthorContainer.isVisible = true
            ivOtherAuthorAvatar.setMxImage(message.author?.avatar)
            ivOtherAuthorAvatar.isVisible = true
            tvOtherAuthorName.text = message.author?.name?.take(40)
            tvOtherAuthorName.isVisible = true
        }

        llOtherAuthorContainer.setOnClickListener { onAuthorClick() }

        // The post type string picks the container: "short-video-post" shows the short block and
        // "small-post" the post block. Any other type shows neither, yet both layouts still
        // receive applyPost.
        flShort.isVisible = message.post?.type == "short-video-post"
        flPost.isVisible = message.post?.type == "small-post"

        message.post?.let {
            layoutShort.applyPost(it, onPostClick, message.isMyMessage)
            layoutPost.applyPost(it, onPostClick, message.isMyMessage)
        }

        // Ticks are hidden for incoming messages, but their colour is still passed from the
        // message status.
        viewBinding.tvMessage.setInfo(
            isEdited = message.isEdited,
            time = message.time,
            isTicksVisible = false,
            ticksColor = message.getTicksStatusColor()
        )

        viewBinding.tvMessage.setText(message.text)

        val hasReply = hasReplyOrLinkPreview

        // After layout, widen the message text to match the visible header and attachment blocks.
        viewBinding.root.post {
            // Sums the text view's start and end margins, counting 0 when its params carry no
            // margins; for example, 8 + 12 gives 20.
            val messageMarginsSum =
                ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                    ?: 0) +
                        ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
                            ?: 0)

            // Clearing first stops minimum widths from an earlier bind of this recycled view from
            // adding up.
            viewBinding.tvMessage.clearMinWidths()

            if (message.isGroupMessage) {
                viewBinding.tvMessage.addMinWidth(
                    thisViewOuterMarginsSum = messageMarginsSum,
                    viewToAdd = viewBinding.llOtherAuthorContainer
                )
            }
            if (hasReply) {
                viewBinding.tvMessage.addMinWidth(
                    thisViewOuterMarginsSum = messageMarginsSum,
                    viewToAdd = viewBinding.flReplyContainer
                )
            }
            if (message.forward != null) {
                viewBinding.tvMessage.addMinWidth(
                    thisViewOuterMarginsSum = messageMarginsSum,
                    viewToAdd = viewBinding.llForwardContainer
                )
            }
            // Whenever a post exists, both post containers are offered as width sources, whichever
            // of them is visible.
            if (message.post != null) {
                viewBinding.tvMessage.addMinWidth(
                    thisViewOuterMarginsSum = messageMarginsSum,
                    viewToAdd = viewBinding.flPostContainer
                )
            }
            if (message.post != null) {
                viewBinding.tvMessage.addMinWidth(
                    thisViewOuterMarginsSum = messageMarginsSum,
                    viewToAdd = viewBinding.flShortContainer
                )
            }
            // Runs only after every relevant block has been added, so the text gets the combined
            // result.
            viewBinding.tvMessage.applyMinWidth()
        }
    }

    // Dropping the reference stops a later highlight from painting a view that now shows another
    // item.
    override fun unbind(viewHolder: GroupieViewHolder<IChatMessageTextOther2Binding>) {
        rootViewRef = null
        super.unbind(viewHolder)
    }

    override fun getLayout() = R.layout.i_chat_message_text_other_2

    override fun initializeViewBinding(view: View) = IChatMessageTextOther2Binding.bind(view)


    // Replaces the root background with a divider-coloured drawable and fades it out. When the
    // fade ends or is cancelled, the background becomes transparent rather than the value held in
    // originalBackground.
    override fun highLightMessage() {
        rootViewRef?.get()?.let { rootView ->
            val originalBackground = rootView.background
            val highlightColor = ContextCompat.getColor(
                rootView.context,
                R.color.colorFillDivider
            )
            val highlightDrawable = ColorDrawable(highlightColor)

            rootView.background = highlightDrawable

            // Alpha runs from 255 (opaque) to 0 over 2000 ms. Each frame calls invalidate because
            // changing the drawable's alpha alone does not redraw the view.
            val animator: ValueAnimator = ValueAnimator.ofInt(255, 0).apply {
                duration = 2000
                addUpdateListener { animation ->
                    val alpha = animation.animatedValue as Int
                    highlightDrawable.alpha = alpha
                    rootView.invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {

                        rootView.background = ColorDrawable(Color.TRANSPARENT)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        rootView.background = ColorDrawable(Color.TRANSPARENT)
                    }
                })
            }
            animator.start()
        }
    }
}
