/*
 * List row showing a Tag's name and a pluralised post count. When diffing, two rows are the same
 * item if their tag ids match, and unchanged only if the whole Tag is equal.
 */
package com.alvetec.ui.adapter.tags

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTagBinding
import com.alvetec.domain.domain.model.tags.Tag
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TagItem(val postTag: Tag) : BindableItem<ItemTagBinding>() {
    override fun initializeViewBinding(view: View): ItemTagBinding = ItemTagBinding.bind(view)

    override fun bind(viewHolder: ItemTagBinding, position: Int) {
        viewHolder.tvTagName.text = postTag.name

        // postsCount is passed twice: once to choose the plural form and once to fill the number
        // into the string.
        viewHolder.tvPostsCount.text = viewHolder.root.context.resources.getQuantityString(
            R.plurals.channels_posts_count,
            postTag.postsCount,
            postTag.postsCount
        )
    }

    override fun getLayout(): Int = R.layout.item_tag

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TagItem && postTag == other.postTag
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is TagItem && postTag.id == other.postTag.id
    }
}
