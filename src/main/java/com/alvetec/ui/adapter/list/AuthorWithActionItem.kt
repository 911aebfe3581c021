/*
 * Groupie list row that shows an author's avatar, name, optional description and optional action
 * button. Each bind fills every view from the item's fields and sets visibility in both
 * directions, so a reused view keeps no state from an earlier row.
 */
package com.alvetec.ui.adapter.list

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IAuthorWithActionBinding
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.utils.extensions.setMxAvatar
import com.xwray.groupie.viewbinding.BindableItem

data class AuthorWithActionItem(
    val imageUrl: String,
    val name: String,
    var description: String,
    val authorUniqueId: String,
    val mxGenerateFallback: Boolean = false,
    val mxIsGroupChat: Boolean = false,
    val mxSymbols: String? = null,
    val onItemClick: (() -> Unit)?,

    /** Optional action button; null hides it. */
    var actionData: ProfileActionButtonData?,
) : BindableItem<IAuthorWithActionBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_author_with_action
    }

    override fun initializeViewBinding(view: View): IAuthorWithActionBinding {
        return IAuthorWithActionBinding.bind(view)
    }

    override fun bind(viewBinding: IAuthorWithActionBinding, position: Int) {
        // The avatar fallback uses mxSymbols if set, else name. For example, with mxSymbols null
        // and name "Ana", "Ana" is passed.
        viewBinding.ivAvatar.setMxAvatar(
            url = imageUrl,
            generateIfMissing = mxGenerateFallback,
            isGroupChat = mxIsGroupChat,
            symbolsForFallback = mxSymbols ?: name,
        )
        viewBinding.tvName.text = name

        // A blank description such as "  " hides the view. The text is still assigned.
        viewBinding.tvDescription.isVisible = description.isNotBlank()
        viewBinding.tvDescription.text = description

        // Attached on every bind. With a null onItemClick the row is clickable but does nothing.
        viewBinding.root.setOnClickListener {
            onItemClick?.invoke()

        }

        // A non-null actionData shows the button and lets it style itself. A null actionData falls
        // through the elvis and hides the button with GONE.
        actionData?.let {
            viewBinding.btnAction.visibility = View.VISIBLE
            it.applyToButton(viewBinding.btnAction)
        } ?: kotlin.run{
            viewBinding.btnAction.visibility = View.GONE
        }
    }
}
