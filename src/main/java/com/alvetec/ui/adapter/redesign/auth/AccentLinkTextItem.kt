/*
 * Shows a fixed string as a tappable list row in the accent color. Groupie inflates the layout,
 * builds the view binding from it, then calls bind.
 */
package com.alvetec.ui.adapter.redesign.auth

import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ItemTextHintBinding
import com.xwray.groupie.viewbinding.BindableItem

class AccentLinkTextItem(
    private val text: String,
    private val onClick: () -> Unit
) : BindableItem<ItemTextHintBinding>() {
    override fun getLayout(): Int = R.layout.item_text_hint

    override fun initializeViewBinding(view: View): ItemTextHintBinding = ItemTextHintBinding.bind(view)

    override fun bind(viewBinding: ItemTextHintBinding, position: Int) {
        viewBinding.tvContent.text = text
        // The color is resolved through the row's own context on every bind.
        viewBinding.tvContent.setTextColor(
            ContextCompat.getColor(viewBinding.root.context, R.color.colorTextAccent)
        )
        viewBinding.tvContent.setOnClickListener { onClick() }
    }
}
