/*
 * A Groupie list row that shows an author's avatar, name, optional description and optional action
 * button. Groupie inflates the layout returned by getLayout, wraps it through
 * initializeViewBinding, and then calls bind, which writes this item's fields into the views.
 * Every optional view gets its visibility set in both directions, so a recycled row never keeps
 * state from the item it showed before.
 */
package com.alvetec.ui.adapter.list

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alvetec.R
import com.alvetec.databinding.IListAuthorWithActionBinding
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ListAuthorWithAction(
    val imageUrl: String,
    val name: String,
    val description: String,
    val authorUniqueId: String,
    val mxGenerateFallback: Boolean = false,
    val mxIsGroupChat: Boolean = false,
    val mxSymbols: String? = null,
    val onItemClick: (() -> Unit)?,
    var actionData: ProfileActionButtonData?,
) : BindableItem<IListAuthorWithActionBinding>() {
    override fun bind(viewBinding: IListAuthorWithActionBinding, position: Int) {
        // The avatar fallback uses mxSymbols when it is given and the name otherwise, so a null
        // mxSymbols with the name "Anna" passes "Anna".
        viewBinding.ivAvatar.setMxAvatar(
            imageUrl,
            mxGenerateFallback,
            mxIsGroupChat,
            mxSymbols ?: name,
        )
        viewBinding.tvName.setText(name)
        // A blank description, such as "" or "  ", hides the text view instead of leaving an empty
        // gap.
        viewBinding.tvDescription.visibility = if (description.isNotBlank()) VISIBLE else GONE
        viewBinding.tvDescription.setText(description)
        viewBinding.root.setOnClickListener { onItemClick?.invoke() }
        // actionData is a var, so it is copied to a local before the null check; Kotlin cannot
        // smart-cast a mutable property.
        val data = actionData
        if (data != null) {
            viewBinding.btnAction.visibility = VISIBLE
            data.applyToButton(viewBinding.btnAction)
        } else {
            viewBinding.btnAction.visibility = GONE
        }
    }

    override fun getLayout(): Int = R.layout.i_list_author_with_action

    override fun initializeViewBinding(view: View) = IListAuthorWithActionBinding.bind(view)

}
