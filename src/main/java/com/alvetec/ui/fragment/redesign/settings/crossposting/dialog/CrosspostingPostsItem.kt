/*
 * Renders one selectable import-mode row in a Groupie list, with a radio button, a title and a
 * subtitle. Checking the radio or tapping the row or either text reports this row's type through
 * onSelected.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

import android.view.View

import com.alvetec.R
import com.alvetec.databinding.ICrosspostingPostsBinding
import com.xwray.groupie.viewbinding.BindableItem

data class CrosspostingPostsItem(
    val type: CrosspostingPostsType,
    var isSelected: Boolean,
    val title: String,
    val subtitle: String,
    val onSelected: (CrosspostingPostsType) -> Unit,
) : BindableItem<ICrosspostingPostsBinding>() {
    override fun initializeViewBinding(view: View) =
        ICrosspostingPostsBinding.bind(view)

    override fun bind(viewBinding: ICrosspostingPostsBinding, position: Int) {
        with(viewBinding) {
            // The old listener is detached first so that syncing the checked state below, possibly
            // on a recycled view, does not fire onSelected.
            rbIsSelected.setOnCheckedChangeListener(null)
            if (rbIsSelected.isChecked != isSelected) {
                rbIsSelected.isChecked = isSelected
            }
            // Only a change to checked is reported; unchecking is ignored.
            rbIsSelected.setOnCheckedChangeListener { _, isSelected ->
                if (isSelected) {
                    onSelected.invoke(type)
                }
            }
            val whole = View.OnClickListener {
                onSelected.invoke(type)
            }
            root.setOnClickListener(whole)
            tvTitle.setOnClickListener(whole)
            tvSubTitle.setOnClickListener(whole)
            tvTitle.text = title
            tvSubTitle.text = subtitle
        }
    }

    override fun getLayout() = R.layout.i_crossposting_posts
}
