/*
 * Renders the avatar row of a chat's settings details inside a Groupie list. Each bind hands the
 * current avatarState to setAvatarState, which picks the image source, the add button's label and
 * whether delete is active. Both buttons are wired to the callbacks passed in at construction.
 */
package com.alvetec.ui.chats.ui.items

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IChatSettingsDetailsAvatarBinding
import com.alvetec.ui.chats.ui.screens.create.group.details.ChatAvatarState
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ChatSettingsDetailsAvatarItem(
    val roomId: String,
    var avatarState: ChatAvatarState,
    val onAvatarDeleteClick: () -> Unit,
    val onAvatarSetClick: () -> Unit,
) : BindableItem<IChatSettingsDetailsAvatarBinding>() {

    override fun bind(viewBinding: IChatSettingsDetailsAvatarBinding, position: Int) {
        setAvatarState(viewBinding, avatarState)
    }

    override fun getLayout() = R.layout.i_chat_settings_details_avatar

    override fun initializeViewBinding(view: View) = IChatSettingsDetailsAvatarBinding.bind(view)

    private fun setAvatarState(binding: IChatSettingsDetailsAvatarBinding, avatarState: ChatAvatarState) {
        // Every branch sets the image, label, enabled flag and both listeners, so a recycled view
        // keeps nothing from an earlier state.
        when (avatarState) {
            is ChatAvatarState.Loading -> {
                // Loading shows a placeholder but keeps the Change photo label and an active
                // delete button, as if a photo were already set.
                binding.ivAvatar.setImageResource(R.drawable.bg_gallery_placeholder)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { onAvatarSetClick() }
            }
            ChatAvatarState.NotSelected -> {
                binding.ivAvatar.setImageResource(R.drawable.ic_chat_avatar_set)
                binding.btnAddPhoto.text = "Set photo"
                binding.btnDeletePhoto.isEnabled = false
                // An empty listener replaces any delete handler left over from a previous bind of
                // this view.
                binding.btnDeletePhoto.setOnClickListener { }
                binding.btnAddPhoto.setOnClickListener { onAvatarSetClick() }
            }
            is ChatAvatarState.SetMx -> {
                // SetMx loads the image from a remote avatar URL, while SetLocal below loads a
                // local URI taken from avatarDto.
                binding.ivAvatar.setMxAvatar(avatarState.avatarUrl)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { onAvatarSetClick() }
            }
            is ChatAvatarState.SetLocal -> {
                binding.ivAvatar.setImage(avatarState.avatarDto.uri)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { onAvatarSetClick() }
            }
        }
    }
}
