/*
 * Groupie list row for a connected social account: it shows the social network name as the title,
 * the nickname with an "@" prefix and the author's name, and tapping anywhere on the row calls the
 * supplied callback.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICrosspostingSocialConnectedPreviewBinding
import com.xwray.groupie.viewbinding.BindableItem

data class CrosspostingConnectedPreviewItem(
    val socialName: String,
    val socialNick: String,
    val authorName: String,
    val onClick: () -> Unit
) : BindableItem<ICrosspostingSocialConnectedPreviewBinding>() {

    override fun initializeViewBinding(view: View): ICrosspostingSocialConnectedPreviewBinding {
        return ICrosspostingSocialConnectedPreviewBinding.bind(view)
    }

    override fun bind(viewBinding: ICrosspostingSocialConnectedPreviewBinding, position: Int) {
        viewBinding.tvTitle.text = socialName
        // The "@" is added here, so a socialNick of jdoe is displayed as @jdoe.
        viewBinding.tvDescription.text = "@$socialNick"
        viewBinding.tvName.text = authorName

        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getLayout(): Int {
        return R.layout.i_crossposting_social_connected_preview
    }
}
