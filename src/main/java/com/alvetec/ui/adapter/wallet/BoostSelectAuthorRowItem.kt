/*
 * Selectable author row in a boost target picker. It shows the name, a small circular avatar and a
 * check mark when selected, and passes the author to onClick. Both the id and the content check
 * key on author.slug, and the selected flag decides whether the row rebinds.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBoostSelectAuthorRowBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.utils.extensions.setSmallImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class BoostSelectAuthorRowItem(
    private val author: Author,
    private val selected: Boolean,
    private val onClick: (Author) -> Unit,
) : BindableItem<IBoostSelectAuthorRowBinding>() {

    /**
     * The id is the slug's hash, so one author keeps the same id across list rebuilds.
     */
    override fun getId(): Long = author.slug.hashCode().toLong()

    override fun getLayout(): Int = R.layout.i_boost_select_author_row

    override fun initializeViewBinding(view: View): IBoostSelectAuthorRowBinding =
        IBoostSelectAuthorRowBinding.bind(view)

    override fun bind(viewBinding: IBoostSelectAuthorRowBinding, position: Int) {
        viewBinding.tvName.text = author.canonicalName
        viewBinding.ivAvatar.setSmallImage(author.getMainAvatarCircle())
        viewBinding.ivChecked.isVisible = selected
        viewBinding.root.setOnClickListener { onClick(author) }
    }

    /**
     * Only slug and selection are compared. A name or avatar change under the same slug will not
     * count as changed content, so the row is not rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is BoostSelectAuthorRowItem &&
            other.author.slug == author.slug &&
            other.selected == selected
}
