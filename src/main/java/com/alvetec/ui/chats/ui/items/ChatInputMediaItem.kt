/*
 * Shows one attached media entry in the chat input list, binding the attachment view to a media
 * UUID and forwarding delete, crop and tap events to the caller's callbacks with that UUID.
 */
package com.alvetec.ui.chats.ui.items

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IChatInputAttachementBinding
import com.xwray.groupie.viewbinding.BindableItem
import java.util.UUID

data class ChatInputMediaItem(
    val mediaWithStateUUID: UUID,
    val onDeleteClick: (UUID) -> Unit,
    val onCropClick: (UUID) -> Unit,
    val onMediaClick: (UUID) -> Unit,
) : BindableItem<IChatInputAttachementBinding>() {
    /**
     * Each bind sets the UUID and all three listeners again, so a recycled view reports this
     * item's UUID rather than the one it last showed.
     */
    override fun bind(viewBinding: IChatInputAttachementBinding, position: Int) {
        viewBinding.vMedia.apply {
            setMediaUUID(mediaWithStateUUID)
            setDeleteListener {
                onDeleteClick(mediaWithStateUUID)
            }
            setCropListener {
                onCropClick(mediaWithStateUUID)
            }
            setMediaClickListener {
                onMediaClick(mediaWithStateUUID)
            }
        }
    }

    override fun getLayout(): Int = R.layout.i_chat_input_attachement

    /**
     * Builds the binding over the view inflated from the layout that getLayout returns.
     */
    override fun initializeViewBinding(view: View): IChatInputAttachementBinding = IChatInputAttachementBinding.bind(view)
}
