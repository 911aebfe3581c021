/*
 * Binds one profile header row showing the author's picture as a circular image, the name and the
 * nickname, with taps on the avatar reporting the picture to the caller.
 */
package com.alvetec.ui.fragment.redesign.profile.my

import android.view.View

import com.alvetec.R
import com.alvetec.databinding.IProfileAuthorDataBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignAuthorData
import com.alvetec.ui.utils.extensions.setCircleImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * authorData is a var, so a later bind shows whatever value it holds at that time.
 */
data class ProfileAuthorDataItem(
    var authorData: ProfileRedesignAuthorData,
    val onAvatarClick: (TusMedia?) -> Unit,
) : BindableItem<IProfileAuthorDataBinding>() {

    override fun bind(viewBinding: IProfileAuthorDataBinding, position: Int) {
        viewBinding.ivAvatar.setCircleImage(authorData.picture?.fullSmallUrl)
        viewBinding.ivAvatar.setOnClickListener {
            // The picture may be null, and the callback still fires, receiving null.
            onAvatarClick(authorData.picture)
        }
        viewBinding.tvName.setAuthorName(authorData.authorName)
        viewBinding.tvNickname.text = authorData.nickName
    }

    override fun getLayout() = R.layout.i_profile_author_data

    override fun initializeViewBinding(view: View) = IProfileAuthorDataBinding.bind(view)

}
