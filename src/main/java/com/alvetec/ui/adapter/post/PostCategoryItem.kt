/*
 * Shows one post category as a Groupie list row: Groupie inflates the layout named by getLayout,
 * wraps it through initializeViewBinding, and bind then writes the category name into the text
 * view.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemPostCategoryBinding
import com.alvetec.domain.domain.model.posts.PostCategory
import com.xwray.groupie.viewbinding.BindableItem

data class PostCategoryItem(
    val category: PostCategory
) : BindableItem<ItemPostCategoryBinding>() {

    override fun bind(viewBinding: ItemPostCategoryBinding, position: Int) {
        viewBinding.tvLogbookCategory.text = category.name
    }

    override fun getLayout(): Int {
        return R.layout.item_post_category
    }

    override fun initializeViewBinding(view: View): ItemPostCategoryBinding {
        return ItemPostCategoryBinding.bind(view)
    }
}
