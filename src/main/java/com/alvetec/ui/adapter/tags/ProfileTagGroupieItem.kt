/*
 * Single tag chip in the nested tag list that shows the tag's name and post count on tagView. It
 * keeps the Tag in tagModel so the parent's click handler can read it.
 */
package com.alvetec.ui.adapter.tags

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemProfileTagBinding
import com.alvetec.domain.domain.model.tags.Tag
import com.xwray.groupie.viewbinding.BindableItem

class ProfileTagGroupieItem(val tagModel: Tag) : BindableItem<ItemProfileTagBinding>() {
    override fun initializeViewBinding(view: View): ItemProfileTagBinding =
        ItemProfileTagBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_profile_tag

    override fun bind(viewHolder: ItemProfileTagBinding, position: Int) {
        viewHolder.tagView.text = tagModel.name
        viewHolder.tagView.count = tagModel.postsCount
    }
}
