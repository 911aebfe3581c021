/*
 * Contract for an avatar settings view model: a flow of the current avatar, null when none, plus
 * init and handlers for changing, removing and applying a picked image.
 */
package com.alvetec.ui.fragment.redesign.settings.avatar

import android.net.Uri
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignSettingsAvatarVm : IBaseMvvmViewModel {

    val avatarFlow: Flow<TusMedia?>

    fun init(slug: String?)

    fun onChangeAvatarClick()

    fun onRemoveAvatarClick()

    fun changeAvatar(avatarUri: Uri)
}
