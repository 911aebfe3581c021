/*
 * Fills one chat list row from a ChatPreviewState and routes its taps to the callbacks passed in.
 * bind first sets the name, avatar and time, which every state has. It then picks the preview text
 * by state kind, then shows either the new-message badge or the sent/read tick from the message
 * status, and finally sets which swipe actions show and what their clicks do. The item keeps
 * nothing but its constructor arguments, and bind sets each view on both sides of every condition,
 * so a reused row view never keeps another chat's author, badge or listeners.
 */
package com.alvetec.ui.chats.ui.items

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IChatPreviewBinding
import com.alvetec.ui.chats.ui.models.ChatPreviewMessage
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageAuthor
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageStatus
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A chat list row. Swiping it shows the notifications, unread and delete actions.
 */
class ChatPreviewItem(
    val chatState: ChatPreviewState,
    private val isRequest: Boolean,
    private val onChatClick: () -> Unit,
    private val onDeleteChatClick: () -> Unit,
    private val onRoomNotificationsClick: () -> Unit,
    private val onUnreadClick: () -> Unit,
) : BindableItem<IChatPreviewBinding>() {

    override fun bind(viewBinding: IChatPreviewBinding, position: Int) {
        val summary = chatState.roomSummary
        viewBinding.tvName.text = chatState.roomName
        // The third argument is true only for group rooms, that is, when the summary is not
        // direct.
        viewBinding.ivAvatar.setMxAvatar(summary.avatarUrl, true, !summary.isDirect, chatState.roomName)
        viewBinding.tvMessageTime.text = chatState.time

        // Matching on a local val gives each branch the smart-cast state, with its own text,
        // author and message fields.
        when (val state = chatState) {
            is ChatPreviewState.Action -> {
                // An action row has no sender, so the author label is hidden.
                viewBinding.tvMessageAuthor.isVisible = false
                viewBinding.tvMessage.text = state.text
            }

            is ChatPreviewState.Message -> {
                // The label reads "You:" for the current user and the sender's name plus a colon
                // in a group. For the direct-chat case it is null, which hides it.
                val author = when (val messageAuthor = state.author) {
                    ChatPreviewMessageAuthor.CurrentUser -> "You:"
                    is ChatPreviewMessageAuthor.GroupUser -> "${messageAuthor.name}:"
                    ChatPreviewMessageAuthor.PersonalUser -> null
                }
                // Visibility follows the null check, so a group message from "Ann" shows "Ann:",
                // while a direct chat's message shows no label at all.
                viewBinding.tvMessageAuthor.isVisible = author != null
                viewBinding.tvMessageAuthor.text = author
                // An attachment shows its attachmentType string in place of message text.
                viewBinding.tvMessage.text = when (val message = state.message) {
                    is ChatPreviewMessage.Attachment -> message.attachmentType
                    is ChatPreviewMessage.Text -> message.text
                }
            }
        }

        // New messages show their count; a sent message shows a tick, blue once it has been read.
        val status = chatState.messageStatus
        // The badge is visible only for NewMessages, but its text is set from
        // getNotificationsCount for every status.
        viewBinding.tvMessageBadge.isVisible = status is ChatPreviewMessageStatus.NewMessages
        viewBinding.tvMessageBadge.text = status.getNotificationsCount().toString()
        // The tick shows only for Sent or Read, and any other status hides it.
        viewBinding.ivMessageStatus.isVisible = status == ChatPreviewMessageStatus.Sent || status == ChatPreviewMessageStatus.Read
        // The tint is set even when the tick is hidden: the action blue for Read, and the
        // secondary text colour for any other status.
        viewBinding.ivMessageStatus.imageTintList = ContextCompat.getColorStateList(
            viewBinding.root.context,
            if (status == ChatPreviewMessageStatus.Read) R.color.redesign_text_color_action_blue else R.color.colorTextSecondary
        )

        // Requests are answered inside the chat, so they offer only the delete action.
        viewBinding.ivNotifications.isVisible = !isRequest
        viewBinding.ivUnread.isVisible = !isRequest
        // The icon shows what a tap would do: with notifications enabled it shows the "off" icon.
        viewBinding.ivNotifications.setImageResource(
            if (chatState.isNotificationsEnabled) R.drawable.ic_notification_off else R.drawable.ic_notification_on
        )
        viewBinding.ivUnread.setImageResource(R.drawable.ic_pack_message_unread)

        // Listeners are set again on every bind, so a reused view calls this item's callbacks and
        // not those of the chat it showed before.
        viewBinding.clPreviewContainer.setOnClickListener { onChatClick() }
        viewBinding.ivDelete.setOnClickListener { onDeleteChatClick() }
        viewBinding.ivNotifications.setOnClickListener { onRoomNotificationsClick() }
        viewBinding.ivUnread.setOnClickListener { onUnreadClick() }
    }

    override fun getLayout() = R.layout.i_chat_preview

    override fun initializeViewBinding(view: View) = IChatPreviewBinding.bind(view)
}
