/*
 * Renders one of the current user's chat messages that carries photos as a Groupie row bound
 * through view binding. bind fills the bubble from the MessageDisplayData in this order:
 * reactions, reply or link preview, forward header, shared post, photo gallery, and text with time
 * and ticks. After layout, it widens the text to match the visible blocks around it. The bound
 * root is held weakly from bind until unbind so highLightMessage can flash that row; outside that
 * window the highlight does nothing.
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
import com.alvetec.databinding.IChatMessageTextMyWithPhotoBinding
import com.alvetec.ui.chats.ui.models.MessageDisplayData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.views.MotoMessageGalleryItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.lang.ref.WeakReference

data class ChatMessageTextMyWithPhotoItem(
    val eventId: String,
    var message: MessageDisplayData,
    val onClick: () -> Unit,
    val onReactionClick: (MessageReactionType) -> Unit,
    val onPhotoClick: (Int) -> Unit,
    val onPostClick: (postId: String) -> Unit,
    val onReplyClick: () -> Unit = {}
) : GroupieMessageItem<IChatMessageTextMyWithPhotoBinding>(eventId) {
    // Declared in the body, so it is not part of the data class's equals or hashCode. Held weakly
    // so the item does not keep a recycled view alive.
    @Transient
    private var rootViewRef: WeakReference<View>? = null

    override fun bind(viewBinding: IChatMessageTextMyWithPhotoBinding, position: Int) {
        rootViewRef = WeakReference(viewBinding.root)

        // A hidden message only hides the wrapper; every block below is still bound.
        viewBinding.bubbleWrapper.isVisible = !message.isHidden

        viewBinding.bubbleContainer.setOnClickListener {
            onClick()
        }

        viewBinding.fbReactions.fillWithReactions(message.reactions, onReactionClick)
        // A reply and a link preview share one container, so applyReplyPost may receive null for
        // either of them.
        val isReplyOrPostLayoutVisible = message.reply != null || message.linkPreview != null
        viewBinding.flReplyContainer.isVisible = isReplyOrPostLayoutVisible
        if (isReplyOrPostLayoutVisible) {
            viewBinding.layoutReply.applyReplyPost(
                replyData = message.reply,
                onReplyClick = onReplyClick,
                isMyMessage = message.isMyMessage,
                linkPreview = message.linkPreview,
                messageText = message.text
            )
        }

        viewBinding.llForwardContainer.isVisible = message.forward != null
        // The forwarded author's name is cut to 30 characters. With no forward, the text is set to
        // null.
        viewBinding.tvForwardAuthorName.text = message.forward?.originalSenderName?.take(30)

        // Only these two exact type strings show a container. Any other post type shows neither,
        // yet both layouts are still filled below.
        viewBinding.flShortContainer.isVisible = message.post?.type == "short-video-post"
        viewBinding.flPostContainer.isVisible = message.post?.type == "small-post"
        message.post?.let {
            viewBinding.layoutShort.applyPost(it, onPostClick, message.isMyMessage)
            viewBinding.layoutPost.applyPost(it, onPostClick, message.isMyMessage)
        }

        // The listener is cleared so a recycled view cannot pass gallery taps from an earlier
        // message to this one.
        if (message.album.isNullOrEmpty()) {
            viewBinding.vGallery.isVisible = false
            viewBinding.vGallery.setGalleryClickListener(null)
        } else {
            viewBinding.vGallery.setUrls(message.album.orEmpty().map { it.url })
            viewBinding.vGallery.isVisible = true
            viewBinding.vGallery.setGalleryClickListener(object : MotoMessageGalleryItem.MotoMessageGalleryClickListener {
                override fun onImageClick(imageIndex: Int) {
                    onPhotoClick(imageIndex)
                }
            })
        }

        viewBinding.tvMessage.setInfo(
            isEdited = message.isEdited,
            time = message.time,
            isTicksVisible = true,
            ticksColor = message.getTicksStatusColor()
        )
        viewBinding.tvMessage.setText(message.text)

        // Deferred with post so the widths read from the sibling containers come from views
        // already laid out with this message's data.
        viewBinding.root.post {
            // Reset first so minimum widths from a previous bind of this recycled view are not
            // carried over.
            viewBinding.tvMessage.clearMinWidths()
            // Start and end margins are added, for example 8 + 8 = 16. A non-margin layout params
            // type counts as 0.
            val messageMarginsSum = ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                    ((viewBinding.tvMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            if (isReplyOrPostLayoutVisible) {
                viewBinding.tvMessage.addMinWidth(messageMarginsSum, viewBinding.flReplyContainer)
            }
            if (message.forward != null) {
                viewBinding.tvMessage.addMinWidth(messageMarginsSum, viewBinding.llForwardContainer)
            }
            if (message.post != null) {
                // Uses the short-video container if it is visible, otherwise the small-post
                // container, even when neither is shown.
                viewBinding.tvMessage.addMinWidth(messageMarginsSum, if (viewBinding.flShortContainer.isVisible) viewBinding.flShortContainer else viewBinding.flPostContainer)
            }
            // The gallery container is always added, even when the gallery is hidden.
            viewBinding.tvMessage.addMinWidth(messageMarginsSum, viewBinding.flGalleryContainer)
            viewBinding.tvMessage.applyMinWidth()
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IChatMessageTextMyWithPhotoBinding>) {
        // After unbind, highLightMessage returns at once because the reference is null.
        rootViewRef = null
        super.unbind(viewHolder)
    }

    override fun getLayout() = R.layout.i_chat_message_text_my_with_photo

    override fun initializeViewBinding(view: View): IChatMessageTextMyWithPhotoBinding {
        return IChatMessageTextMyWithPhotoBinding.bind(view)
    }

    // The background is replaced by the highlight colour, and its alpha fades from 255 to 0 over
    // 2000 ms. With the default interpolator, at 1000 ms the fraction is 0.5, giving an alpha of
    // about 127.
    override fun highLightMessage() {
        val view = rootViewRef?.get() ?: return
        val context = view.context
        val originalBackground = view.background
        val highlightColor = ContextCompat.getColor(context, R.color.colorFillDivider)
        val highlightDrawable = ColorDrawable(highlightColor)

        view.background = highlightDrawable

        ValueAnimator.ofInt(255, 0).apply {
            duration = 2000L
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Int
                highlightDrawable.alpha = alpha
                view.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Whether the fade ends or is cancelled, the row is left with a transparent
                // ColorDrawable as its background.
                override fun onAnimationEnd(animation: Animator) {
                    view.background = ColorDrawable(0)
                }

                override fun onAnimationCancel(animation: Animator) {
                    view.background = ColorDrawable(0)
                }
            })
        }.start()
    }
}
