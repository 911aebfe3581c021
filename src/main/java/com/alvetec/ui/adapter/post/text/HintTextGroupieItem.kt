/*
 * Binds a plain hint string, taken from the text held by the shared text item base class, into its
 * own hint layout without any link or span handling.
 */
package com.alvetec.ui.adapter.post.text

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTextHintBinding
import com.alvetec.ui.adapter.post.text.base.TextGroupieItem

class HintTextGroupieItem(text: String): TextGroupieItem<ItemTextHintBinding>(text) {

    override fun initializeViewBinding(view: View): ItemTextHintBinding {
        return ItemTextHintBinding.bind(view)
    }

    override fun bind(viewBinding: ItemTextHintBinding, position: Int) {
        viewBinding.tvContent.text = text
    }

    override fun getLayout(): Int {
        return R.layout.item_text_hint
    }
}
