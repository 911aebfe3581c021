/*
 * Renders the group details screen and keeps its avatar controls in step with the view model. Once
 * the view exists, the fragment collects the view model's avatar state flow and passes each state
 * to setAvatarState. That method redraws the image and rewires the add and delete buttons, whose
 * taps call back into the view model.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details

import android.os.Bundle
import android.util.Log
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FChatCreateGroupDetaisBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.alvetec.ui.utils.extensions.subToVm
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatGroupDetailsFragment : BaseGroupieWithActionFragment<IChatGroupDetails>(
    layoutResId = R.layout.f_chat_create_group_detais
) {

    /**
     * Bound through the delegate from the fragment's view, so it is only usable while that view
     * exists.
     */
    private val binding: FChatCreateGroupDetaisBinding by viewBinding(FChatCreateGroupDetaisBinding::bind)

    /**
     * Typed as the interface, so the fragment reaches only the avatar flow and click handlers;
     * Koin supplies ChatGroupDetailsVm.
     */
    override val vm: IChatGroupDetails by viewModel<ChatGroupDetailsVm>()

    override val materialToolbar get() = binding.toolbar
    override val recycler get() = binding.rvItems
    override val actionButton get() = binding.layoutAction.btnAction

    // ======================================== Life cycle ====================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subToVm{
            // setAvatarState is not a suspend call, so each emitted state is rendered completely
            // before the next one.
            vm.avatarStateFlow.collectLatest { this@ChatGroupDetailsFragment.setAvatarState(it) }
        }
    }

    /**
     * Every branch sets the same five things: the image, the add button text, the delete enabled
     * flag and both click listeners. A new state therefore overwrites all that the previous one
     * left; for example, SetLocal followed by NotSelected disables delete.
     */
    fun setAvatarState(avatarState: ChatAvatarState) {
        when(avatarState) {
            ChatAvatarState.NotSelected -> {
                binding.ivAvatar.setImageResource(R.drawable.ic_chat_avatar_set)
                binding.btnAddPhoto.text = "Add photo"
                binding.btnDeletePhoto.isEnabled = false
                // The empty listener replaces any delete handler left by an earlier state, so a
                // stale onAvatarDeleteClick cannot fire.
                binding.btnDeletePhoto.setOnClickListener {  }
                binding.btnAddPhoto.setOnClickListener { vm.onAvatarSetClick() }
            }
            is ChatAvatarState.SetMx -> {
                Log.d("APP_TAG", "ChatGroupDetailsFragment setAvatarState: ChatAvatarState.SetMx avatarState.avatarUrl ${avatarState.avatarUrl}")
                // The URL string is handed unchanged to setMxAvatar.
                binding.ivAvatar.setMxAvatar(avatarState.avatarUrl)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { vm.onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { vm.onAvatarSetClick() }
            }
            is ChatAvatarState.SetLocal -> {
                Log.d("APP_TAG", "ChatGroupDetailsFragment setAvatarState: ChatAvatarState.SetMx avatarState.avatarUrl ${avatarState.avatarDto}")
                binding.ivAvatar.setImage(avatarState.avatarDto.uri)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { vm.onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { vm.onAvatarSetClick() }
            }
            is ChatAvatarState.Loading -> {
                // isLoading is never read: any Loading state shows the gallery placeholder, with
                // delete and change still enabled.
                binding.ivAvatar.setImageResource(R.drawable.bg_gallery_placeholder)
                binding.btnAddPhoto.text = "Change photo"
                binding.btnDeletePhoto.isEnabled = true
                binding.btnDeletePhoto.setOnClickListener { vm.onAvatarDeleteClick() }
                binding.btnAddPhoto.setOnClickListener { vm.onAvatarSetClick() }
            }
        }
    }
}
