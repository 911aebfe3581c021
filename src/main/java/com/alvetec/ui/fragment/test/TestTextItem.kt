package com.alvetec.ui.fragment.test

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ITextParagraphBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TestTextItem(
    val number: Int,
    val text: String
) : BindableItem<ITextParagraphBinding>() {

    override fun bind(viewBinding: ITextParagraphBinding, position: Int) {
        // Number 7 renders as "7. " followed by the text.
        viewBinding.root.text = "$number. $text"
    }

    override fun getLayout(): Int = R.layout.i_text_paragraph

    override fun initializeViewBinding(view: View): ITextParagraphBinding {
        return ITextParagraphBinding.bind(view)
    }
    
    // Для обновления по id (чтобы DiffUtil понимал, что это та же самая позиция)
    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is number alone, so equal numbers with different text count as one row whose
        // content changed.
        return other is TestTextItem && other.number == this.number
    }
    
    // Для обработки изменения данных (если текст изменился, произойдет вызов bind)
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TestTextItem && other.number == this.number && other.text == this.text
    }
}
