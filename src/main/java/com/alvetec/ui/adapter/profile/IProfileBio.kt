/*
 * Profile list item that puts a bio string into the i_profile_bio layout through its generated
 * binding.
 */
package com.alvetec.ui.adapter.profile

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IProfileBioBinding
import com.xwray.groupie.viewbinding.BindableItem

data class IProfileBio(val bio: String) : BindableItem<IProfileBioBinding>() {

    override fun bind(viewBinding: IProfileBioBinding, position: Int) {
        viewBinding.tvBio.text = bio
        // A blank or whitespace-only bio hides the view entirely, so a bio of only spaces shows
        // nothing.
        viewBinding.tvBio.isVisible = bio.isNotBlank()
    }

    override fun initializeViewBinding(view: View): IProfileBioBinding {
        return IProfileBioBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.i_profile_bio
    }

}
