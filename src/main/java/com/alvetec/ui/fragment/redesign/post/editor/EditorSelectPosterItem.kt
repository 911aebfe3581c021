/*
 * Renders one author row in a Groupie list, showing the avatar and canonical name, and showing the
 * selection indicator and darker name colour only when the flag is set; tapping the row runs the
 * supplied callback.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IEditorPosterSelectionBinding
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, equality compares both posterData and the onSelect lambda instance.
 */
data class EditorSelectPosterItem(
    val posterData: EditorPosterSelectedData,
    val onSelect: () -> Unit,
): BindableItem<IEditorPosterSelectionBinding>() {

    override fun bind(viewBinding: IEditorPosterSelectionBinding, position: Int) {
        viewBinding.ivAvatar.setImage(posterData.author.getMainAvatarCircle())
        viewBinding.tvName.text = posterData.author.canonicalName
        viewBinding.ivSelected.isVisible = posterData.isSelected
        // The listener is set on every bind, so a recycled view calls this item's callback rather
        // than an earlier item's.
        viewBinding.root.setOnClickListener {
            onSelect()
        }
        // Passing null as the theme resolves the colour resource without theme attributes.
        viewBinding.tvName.setTextColor(
            viewBinding.tvName.resources.getColor(
                if (posterData.isSelected) R.color.redesign_text_color_black
                else R.color.redesign_text_color_secondary,
                null
            )
        )
    }

    override fun getLayout(): Int {
        return R.layout.i_editor_poster_selection
    }

    override fun initializeViewBinding(view: View) =
        IEditorPosterSelectionBinding.bind(view)
}
