/*
 * Renders another user's chat message as a Groupie list item: a photo album plus optional reply or
 * link preview, forward header, embedded post and group author row. bind fills the views from the
 * mutable message field and wires the callbacks. Once layout is done it posts a pass that makes
 * the text block at least as wide as the visible blocks above it. The root view is held weakly
 * from bind until unbind, so highLightMessage flashes a fading background only while a view is
 * bound and does nothing otherwise.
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
import com.alvetec.databinding.IChatMessageTextOtherWithPhotoBinding
import com.alvetec.ui.chats.ui.models.MessageDisplayData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.utils.extensions.setMxImage
import com.alvetec.ui.views.MotoMessageGalleryItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.lang.ref.WeakReference
import kotlin.text.take

data class ChatMessageTextOtherWithPhotoItem(
    val eventId: String,
    var message: MessageDisplayData,
    val onClick: () -> Unit,
    val onReactionClick: (type: MessageReactionType) -> Unit,
    val onAuthorClick: () -> Unit,
    val onPhotoClick: (position: Int) -> Unit,
    val onPostClick: (eventId: String) -> Unit,
    val onReplyClick: () -> Unit = {},
) : GroupieMessageItem<IChatMessageTextOtherWithPhotoBinding>(eventId) {

    // A weak reference lets this item point at its row without keeping the view reachable after
    // recycling, and @Transient leaves it out of Java serialization.
    @Transient
    private var rootViewRef: WeakReference<View>? = null

    override fun bind(viewBinding: IChatMessageTextOtherWithPhotoBinding, position: Int) {
        // Replaced on every bind, so a highlight always targets the view that currently shows this
        // item.
        rootViewRef = WeakReference(viewBinding.root)

        val root = viewBinding.bubbleWrapper
        // A hidden message collapses with GONE and takes no space, but binding still continues so
        // that a recycled view is fully reset.
        root.visibility = if (!message.isHidden) View.VISIBLE else View.GONE

        viewBinding.bubbleContainer.setOnClickListener { onClick() }
        val reactionsLayout = viewBinding.fbReactions
        reactionsLayout.fillWithReactions(message.reactions, onReactionClick = onReactionClick)
        // The reply container opens for a reply, a link preview or both, so applyReplyPost can
        // receive a null reply together with a link preview.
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
        // The forwarded name is cut to 30 characters, and it becomes null when there is no
        // forward.
        viewBinding.tvForwardAuthorName.text = message.forward?.originalSenderName?.take(30)

        // The post's type string picks the container; a null post or any other type leaves both
        // containers hidden.
        viewBinding.flShortContainer.isVisible =
            message.post?.type == "short-video-post"
        viewBinding.flPostContainer.isVisible =
            message.post?.type == "small-post"
        // Both layouts are filled with the same post, including the one that stays hidden.
        if (message.post != null) {
            viewBinding.layoutShort.applyPost(message.post!!, onPostClick, message.isMyMessage)
            viewBinding.layoutPost.applyPost(message.post!!, onPostClick, message.isMyMessage)
        }

        // Clearing the listener on an empty album keeps a recycled gallery from calling an earlier
        // item's onPhotoClick.
        if (message.album.isEmpty()) {
            viewBinding.vGallery.isVisible = false
            viewBinding.vGallery.setGalleryClickListener(null)
        } else {
            viewBinding.vGallery.setUrls(message.album.map { it.url })
            viewBinding.vGallery.isVisible = true
            viewBinding.vGallery.setGalleryClickListener(object :
                MotoMessageGalleryItem.MotoMessageGalleryClickListener {
                override fun onImageClick(imageIndex: Int) {
                    // The gallery's index matches the message.album order, because the URLs were
                    // mapped in that order.
                    onPhotoClick.invoke(imageIndex)
                }
            })
        }

        // The author row appears only in group chats, with the name cut to 40 characters.
        if (!message.isGroupMessage) {
            viewBinding.llOtherAuthorContainer.isVisible = false
        } else {
            viewBinding.llOtherAuthorContainer.isVisible = true
            viewBinding.ivOtherAuthorAvatar.setMxImage(
                url = message.author?.avatar,
            )
            viewBinding.ivOtherAuthorAvatar.isVisible = true
            viewBinding.tvOtherAuthorName.text = message.author?.name?.take(40)
            viewBinding.tvOtherAuthorName.isVisible = true
        }

        // The listener is set even when the row is hidden.
        viewBinding.llOtherAuthorContainer.setOnClickListener {
            onAuthorClick()
        }

        viewBinding.tvMessage.setInfo(
            message.isEdited,
            message.time,
            false,
            message.getTicksStatusColor(),
        )
        viewBinding.tvMessage.setText(message.text)

        // Once laid out, widen the message text to match the visible blocks above it
        viewBinding.root.post {
            // Start and end margins count as 0 when the layout params are not MarginLayoutParams;
            // for example, 12 and 8 give 20, which is passed with every block.
            val messageMarginsSum =
                (viewBinding.tvMessage.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.marginStart
                    ?: 0) + (viewBinding.tvMessage.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.marginEnd
                    ?: 0)
            // Minimum widths are cleared first because a recycled view still holds the previous
            // message's blocks; they are then added block by block and applied once at the end.
            viewBinding.tvMessage.clearMinWidths()
            if (message.isGroupMessage) {
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.llOtherAuthorContainer,
                )
            }
            if (hasReplyOrLinkPreview) {
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.flReplyContainer,
                )
            }
            if (message.forward != null) {
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    viewBinding.llForwardContainer,
                )
            }
            if (message.post != null) {
                // Only one post container can be visible, so the short one is used when shown and
                // the small-post one otherwise.
                viewBinding.tvMessage.addMinWidth(
                    messageMarginsSum,
                    if (viewBinding.flShortContainer.isVisible) viewBinding.flShortContainer else viewBinding.flPostContainer,
                )
            }
            viewBinding.tvMessage.addMinWidth(
                messageMarginsSum,
                viewBinding.vGallery,
            )
            viewBinding.tvMessage.applyMinWidth()
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<IChatMessageTextOtherWithPhotoBinding>) {
        // Dropping the reference makes any later highLightMessage call a no-op until the next
        // bind.
        rootViewRef = null
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int {
        return R.layout.i_chat_message_text_other_with_photo
    }

    override fun initializeViewBinding(view: View): IChatMessageTextOtherWithPhotoBinding {
        return IChatMessageTextOtherWithPhotoBinding.bind(view)
    }

    override fun highLightMessage() {
        rootViewRef?.get()?.let { rootView ->
            val context = rootView.context
            rootView.background
            // A fresh ColorDrawable is created on each call, so changing its alpha never affects a
            // shared drawable.
            val highlightColor = ContextCompat.getColor(context, R.color.colorFillDivider)
            val highlightDrawable = ColorDrawable(highlightColor)

            rootView.background = highlightDrawable

            // Alpha goes from 255 to 0 over 2000 ms, and each frame invalidates the root so the
            // fade is redrawn.
            val alphaAnimator = ValueAnimator.ofInt(0xFF, 0x00).apply {
                duration = 2000
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Int
                    highlightDrawable.alpha = alpha
                    rootView.invalidate()
                }
            }

            // Whether the fade ends or is cancelled, the background is replaced with a transparent
            // drawable, so no half-faded highlight stays on a recycled row.
            alphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rootView.background = ColorDrawable(Color.TRANSPARENT)
                }

                override fun onAnimationCancel(animation: Animator) {
                    rootView.background = ColorDrawable(Color.TRANSPARENT)
                }
            })

            alphaAnimator.start()
        }
    }
}
