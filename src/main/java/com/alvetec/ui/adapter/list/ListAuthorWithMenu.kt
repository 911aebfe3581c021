/*
 * A Groupie list row that shows an author's avatar, name and optional description, with an
 * overflow menu icon. bind copies the fields into the views. The menu icon appears only when
 * onMenuClick is non-null.
 */
package com.alvetec.ui.adapter.list

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alvetec.R
import com.alvetec.databinding.IListAuthorWithMenuBinding
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class ListAuthorWithMenu(
    val imageUrl: String,
    val name: String,
    val description: String,
    val authorUniqueId: String,
    val onItemClick: (() -> Unit)?,
    val onMenuClick: (() -> Unit)?,
) : BindableItem<IListAuthorWithMenuBinding>() {
    override fun bind(viewBinding: IListAuthorWithMenuBinding, position: Int) {
        // The avatar always uses both flags false and the name as its fallback text.
        viewBinding.ivAvatar.setMxAvatar(
            imageUrl,
            false,
            false,
            name,
        )
        viewBinding.tvName.setText(name)
        // Blank descriptions hide the text view, as in the action variant.
        viewBinding.tvDescription.visibility = if (description.isNotBlank()) VISIBLE else GONE
        viewBinding.tvDescription.setText(description)
        viewBinding.root.setOnClickListener { onItemClick?.invoke() }
        // Row taps and menu taps have separate listeners, and a null callback turns the tap into a
        // no-op.
        viewBinding.ivMenu.setOnClickListener { onMenuClick?.invoke() }
        // The visibility is set on every bind so that a reused row does not keep the previous
        // item's state.
        viewBinding.ivMenu.visibility = if (onMenuClick != null) VISIBLE else GONE
    }

    override fun getLayout(): Int = R.layout.i_list_author_with_menu

    override fun initializeViewBinding(view: View) = IListAuthorWithMenuBinding.bind(view)

}
