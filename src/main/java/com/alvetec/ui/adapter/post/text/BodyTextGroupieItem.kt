/*
 * Binds body text with its links turned into action-blue spans that can be tapped.
 */
package com.alvetec.ui.adapter.post.text

import android.text.method.LinkMovementMethod
import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemTextBodyBinding
import com.alvetec.ui.adapter.post.text.base.TextGroupieItem
import com.alvetec.ui.utils.extensions.makeLinksSpannable

class BodyTextGroupieItem(text: String): TextGroupieItem<ItemTextBodyBinding>(text) {

    override fun initializeViewBinding(view: View): ItemTextBodyBinding {
        return ItemTextBodyBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_text_body
    }

    override fun bind(viewHolder: ItemTextBodyBinding, position: Int) {
        viewHolder.tvContent.text = text.makeLinksSpannable(viewHolder.root.context, R.color.redesign_text_color_action_blue)
        // Clickable spans only react to taps when the text view has a link movement method, so the
        // links need this line to work.
        viewHolder.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }
}
