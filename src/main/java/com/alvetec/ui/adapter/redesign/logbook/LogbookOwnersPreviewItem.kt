/*
 * Groupie row summarising a logbook's co-owners: a pluralised count of all owners plus up to three
 * circular avatars, with an optional tap action on the whole row.
 */
package com.alvetec.ui.adapter.redesign.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ILogbookOwnersPreviewBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setSmallImage
import com.xwray.groupie.viewbinding.BindableItem

class LogbookOwnersPreviewItem(
    private val owners: List<Author>,
    private val onClick: (() -> Unit)?
) : BindableItem<ILogbookOwnersPreviewBinding>() {

    override fun bind(viewBinding: ILogbookOwnersPreviewBinding, position: Int) {
        val previewOwners = owners.take(3)
        val totalCount = owners.size.coerceAtLeast(0)

        // The subtitle uses the full list size, not the preview size, so with five owners it
        // counts five while only three avatars appear.
        viewBinding.tvSubtitle.text = viewBinding.root.resources.getQuantityString(
            R.plurals.co_owners_count,
            totalCount,
            totalCount
        )

        val first = previewOwners.getOrNull(0)
        val second = previewOwners.getOrNull(1)
        val third = previewOwners.getOrNull(2)

        // Slots beyond the list are hidden so they don't show stale avatars. With two owners, iv1
        // and iv2 show and iv3 is GONE.
        viewBinding.iv1.visibility = if (first != null) View.VISIBLE else View.GONE
        viewBinding.iv2.visibility = if (second != null) View.VISIBLE else View.GONE
        viewBinding.iv3.visibility = if (third != null) View.VISIBLE else View.GONE

        first?.let { viewBinding.iv1.setSmallImage(it.getMainAvatarCircle()) }
        second?.let { viewBinding.iv2.setSmallImage(it.getMainAvatarCircle()) }
        third?.let { viewBinding.iv3.setSmallImage(it.getMainAvatarCircle()) }

        viewBinding.root.setOnClickListener { onClick?.invoke() }
        // These lines come after setOnClickListener because that call makes the view clickable.
        // Without them, a row with no callback would still be clickable and focusable.
        viewBinding.root.isClickable = onClick != null
        viewBinding.root.isFocusable = onClick != null
    }

    override fun getLayout(): Int = R.layout.i_logbook_owners_preview

    override fun initializeViewBinding(view: View): ILogbookOwnersPreviewBinding {
        return ILogbookOwnersPreviewBinding.bind(view)
    }
}
