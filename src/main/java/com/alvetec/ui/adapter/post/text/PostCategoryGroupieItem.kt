/*
 * Shows a post category name as a plain label.
 */
package com.alvetec.ui.adapter.post.text

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTextPostCategoryBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Unlike the sibling text items, it extends the bindable item directly and keeps its string in its
 * own public categoryName property.
 */
class PostCategoryGroupieItem(val categoryName: String): BindableItem<ItemTextPostCategoryBinding>() {

    override fun initializeViewBinding(view: View): ItemTextPostCategoryBinding {
        return ItemTextPostCategoryBinding.bind(view)
    }

    override fun bind(viewBinding: ItemTextPostCategoryBinding, position: Int) {
        viewBinding.tvLogbookCategory.text = categoryName
    }

    override fun getLayout(): Int {
        return R.layout.item_text_post_category
    }

}
