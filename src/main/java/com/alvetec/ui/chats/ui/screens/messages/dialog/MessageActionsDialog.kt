/*
 * Shows a full-screen dialog with a preview of one chat message, a row of reactions and a list of
 * actions, all stacked in one outer list. Three Groupie adapters are used: the outer one holds the
 * preview and two nested items, and each nested item carries its own inner adapter for reactions
 * or actions. Picking a reaction or an action calls the matching callback first and then dismisses
 * the dialog. Tapping the root container dismisses it with no callback.
 */
package com.alvetec.ui.chats.ui.screens.messages.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.alvetec.R
import com.alvetec.databinding.DMessageActionsBinding
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem
import com.alvetec.ui.chats.ui.items.messages.ChatMessageTextMyItem
import com.alvetec.ui.chats.ui.items.messages.ChatMessageTextMyWithPhotoItem
import com.alvetec.ui.chats.ui.items.messages.ChatMessageTextOtherItem
import com.alvetec.ui.chats.ui.items.messages.ChatMessageTextOtherWithPhotoItem
import com.alvetec.ui.chats.ui.items.messages.GroupieMessageItem
import com.alvetec.ui.chats.ui.items.reaction.MessageReactionItem
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

/**
 * Each default action carries a numeric id from one to six, and the chosen BottomSheetChoiceItem
 * is handed unchanged to onActionClick, so callers tell the actions apart by that item. The
 * default reaction list is every MessageReactionType except ERROR.
 */
class MessageActionsDialog(
    val messageData: MessageData? = null,
    val reactions: List<MessageReactionType> = MessageReactionType.entries.filter { it != MessageReactionType.ERROR },
    val actions: List<BottomSheetChoiceItem> = listOf(
        BottomSheetChoiceItem(
            1,
            R.drawable.ic_pack_reply_blue,
            R.color.redesign_text_color_action_blue,
            "Reply",
            R.color.redesign_text_color_black
        ),
        BottomSheetChoiceItem(
            2,
            R.drawable.ic_pack_like_24_blue,
            R.color.redesign_text_color_action_blue,
            "Like",
            R.color.redesign_text_color_black
        ),
        BottomSheetChoiceItem(
            3,
            R.drawable.ic_pack_edit,
            R.color.redesign_text_color_action_blue,
            "Edit",
            R.color.redesign_text_color_black
        ),
        BottomSheetChoiceItem(
            4,
            R.drawable.ic_pack_delete,
            R.color.colorTextNegative,
            "Delete",
            R.color.redesign_text_color_black
        ),
        BottomSheetChoiceItem(
            5,
            R.drawable.ic_pack_copy,
            R.color.redesign_text_color_action_blue,
            "Copy",
            R.color.redesign_text_color_black
        ),
        BottomSheetChoiceItem(
            6,
            R.drawable.ic_report,
            R.color.colorTextNegative,
            "Report",
            R.color.redesign_text_color_black
        )
    ),
    val onReactionChosen: (MessageReactionType) -> Unit = {},
    val onActionClick: (BottomSheetChoiceItem) -> Unit = {},
) : DialogFragment(R.layout.d_message_actions) {

    private val adapter = GroupieAdapter()

    private val reactionsAdapter = GroupieAdapter()

    private val actionsAdapter = GroupieAdapter()

    // Removes the title bar and makes the window background transparent, so only the layout's own
    // views are visible.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),
                R.color.transparent))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system recreates the dialog after a rotation or a process restore through the
        // defaults, without its message and callbacks, so that dialog closes itself.
        val message = messageData ?: return dismissAllowingStateLoss()

        val binding = DMessageActionsBinding.bind(view)

        // A tap that reaches the root container, outside the nested items, closes the dialog
        // without calling any callback.
        binding.clRoot.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.rvItems.adapter = adapter

        // Collects the reactions the current user has already set on this message, and duplicates
        // collapse in the set. Each offered reaction is marked as selected if it appears here.
        val mySetReactions = message.reactions.filter { it.isMySet }.map { it.reaction }.toSet()

        reactionsAdapter.replaceAll(reactions.map {
            MessageReactionItem(it, mySetReactions.contains(it)) {
                onReactionChosen(it)
                dismiss()
            }
        })

        // This local shadows the property with display data; eventId is still read from the
        // original through message.
        val messageData = message.toDisplayData()

        // Chooses one of four preview items from two flags: whether the message is the user's own
        // and whether its album is non-empty. For example, another user's message with one photo
        // becomes ChatMessageTextOtherWithPhotoItem. The empty lambdas leave the preview's own
        // click handlers doing nothing.
        val messageItem: GroupieMessageItem<*> = if (messageData.isMyMessage) {
            if (messageData.album.isNotEmpty()) {
                ChatMessageTextMyWithPhotoItem(message.eventId, messageData, {}, {}, {}, {}, {})
            } else {
                ChatMessageTextMyItem(message.eventId, messageData, {}, {}, {}, {})
            }
        } else {
            if (messageData.album.isNotEmpty()) {
                ChatMessageTextOtherWithPhotoItem(message.eventId, messageData, {}, {}, {}, {}, {}, {})
            } else {
                ChatMessageTextOtherItem(message.eventId, messageData, {}, {}, {}, {}, {})
            }
        }

        // Places each action between two spacers, so the six default actions become eighteen
        // items, and neighbouring actions end up separated by two spacers.
        actionsAdapter.replaceAll(actions.flatMap {
            listOf(
                EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
                BottomAlertDialogChoiceItem(it) {
                    onActionClick(it)
                    dismiss()
                },
                EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
            )
        })

        val items = mutableListOf<Group>()
        items += messageItem
        // The reactions row is left out entirely when the list is empty, so the actions follow the
        // preview directly.
        if (reactions.isNotEmpty()) {
            items += MessageActionsReactionsItem(reactionsAdapter, messageData.isMyMessage)
        }
        items += MessageActionsActionsItem(actionsAdapter, messageData.isMyMessage)

        adapter.replaceAll(items)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen in both directions, which lets the root
        // container receive taps anywhere around the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
