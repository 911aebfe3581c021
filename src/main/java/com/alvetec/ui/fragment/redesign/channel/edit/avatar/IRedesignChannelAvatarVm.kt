/*
 * Defines the view model for editing a channel's avatar and cover: two flows publish the avatar
 * and cover states, while the slug-taking init and the click handlers carry user actions in.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignChannelAvatarVm : IBaseMvvmViewModel {
    val avatarFlow: Flow<ChannelAvatarState>
    val coverState: Flow<ChannelCoverState>

    fun init(slug: String)
    fun onSelectAvatarClick()
    fun onSelectCoverClick()
    fun onCoverChangeClick()
    fun onRemoveAvatarClick()
}
