/*
 * Groupie list item for a header with a title, a description and an optional tappable action text.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ISelectAuthorPostHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

data class SelectAuthorPostHeaderItem(
    val title: String,
    val description: String,
    val actionText: String? = null,
    val onActionClick: (() -> Unit)? = null
) : BindableItem<ISelectAuthorPostHeaderBinding>() {

    override fun bind(viewBinding: ISelectAuthorPostHeaderBinding, position: Int) {
        viewBinding.tvTitle.text = title
        viewBinding.tvDescription.text = description
        viewBinding.tvAction.text = actionText

        // The action needs both non-blank text and a callback. For example, actionText "Skip" with
        // a null onActionClick stays GONE. The visibility is set on every bind, so a recycled view
        // that showed an action hides it again.
        val showAction = !actionText.isNullOrBlank() && onActionClick != null
        viewBinding.tvAction.visibility = if (showAction) View.VISIBLE else View.GONE
        // The tap is guarded by showAction, so a tap does nothing when the action is not meant to
        // be shown.
        viewBinding.tvAction.setOnClickListener {
            if (showAction) {
                onActionClick?.invoke()
            }
        }
    }

    override fun initializeViewBinding(view: View) = ISelectAuthorPostHeaderBinding.bind(view)

    override fun getLayout() = R.layout.i_select_author_post_header
}
