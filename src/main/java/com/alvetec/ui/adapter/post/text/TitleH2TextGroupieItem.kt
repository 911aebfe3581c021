/*
 * Binds its text unchanged into the second-level title layout; it differs from the other title
 * items only in the layout and binding class it inflates, so its styling lives in that layout.
 */
package com.alvetec.ui.adapter.post.text

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTextTitleH2Binding
import com.alvetec.ui.adapter.post.text.base.TextGroupieItem

class TitleH2TextGroupieItem(text: String): TextGroupieItem<ItemTextTitleH2Binding>(text) {

    override fun initializeViewBinding(view: View): ItemTextTitleH2Binding {
        return ItemTextTitleH2Binding.bind(view)
    }

    override fun bind(viewBinding: ItemTextTitleH2Binding, position: Int) {
        viewBinding.tvContent.text = text
    }

    override fun getLayout(): Int {
        return R.layout.item_text_title_h2
    }
}
