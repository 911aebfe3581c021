/*
 * Base for Groupie items that display one string: bind writes it into the tvContent TextView of
 * any binding, and two items count as the same, with the same content, whenever their text is
 * equal.
 */
package com.alvetec.ui.adapter.post.text.base

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alvetec.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class TextGroupieItem<D : ViewBinding>(
    protected val text: String
) : BindableItem<D>() {

    override fun bind(viewHolder: GroupieViewHolder<D>, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvContent).text = text
    }

    override fun hasSameContentAs(other: Item<*>) = isSameAs(other)

    override fun isSameAs(other: Item<*>) = other is TextGroupieItem<*> && other.text == text
}
