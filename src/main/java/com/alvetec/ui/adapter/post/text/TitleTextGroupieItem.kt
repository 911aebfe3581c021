/*
 * Binds its text as is into the main title layout; like the other title items, any difference in
 * how the title looks comes from the layout resource alone.
 */
package com.alvetec.ui.adapter.post.text

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTextTitleBinding
import com.alvetec.ui.adapter.post.text.base.TextGroupieItem

class TitleTextGroupieItem(text: String): TextGroupieItem<ItemTextTitleBinding>(text) {

    override fun initializeViewBinding(view: View): ItemTextTitleBinding {
        return ItemTextTitleBinding.bind(view)
    }

    override fun bind(viewBinding: ItemTextTitleBinding, position: Int) {
        viewBinding.tvContent.text = text
    }

    override fun getLayout(): Int {
        return R.layout.item_text_title
    }
}
