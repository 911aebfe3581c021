/*
 * Displays one Author as a selectable list row with a logo, a title, an optional subtitle and a
 * selection mark. A tap reports the row's author through onClick rather than changing the row
 * itself. Because isSelected is mutable, the owner can update it and rebind the row to move the
 * mark.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.alvetec.R
import com.alvetec.databinding.ICrosspostingAuthorSelectionBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class CrosspostingAuthorSelectionItem(
    val author: Author,
    val imageUrl: String?,
    val title: String,
    val subTitle: String?,
    var isSelected: Boolean,
    val onClick: (Author) -> Unit
) : BindableItem<ICrosspostingAuthorSelectionBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_crossposting_author_selection
    }

    override fun initializeViewBinding(view: View): ICrosspostingAuthorSelectionBinding {
        return ICrosspostingAuthorSelectionBinding.bind(view)
    }

    override fun bind(viewBinding: ICrosspostingAuthorSelectionBinding, position: Int) {
        with(viewBinding) {
            ivLogo.setImage(imageUrl)
            tvTitle.text = title
            tvSubTitle.text = subTitle
            // A null subtitle hides the view entirely, while the selection mark below only turns
            // invisible, so its space stays reserved and the row does not shift when selection
            // changes.
            tvSubTitle.isVisible = subTitle != null
            ivSelected.isInvisible = !isSelected
            root.setOnClickListener { onClick.invoke(author) }
        }
    }
}
