/*
 * Groupie row that puts one string into the H3 text layout. The layout's root is itself a text
 * view, so bind writes the text straight to root.
 */
package com.alvetec.ui.adapter.common.text

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignTextH3Binding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignTextH3Item(val text: String) : BindableItem<IRedesignTextH3Binding>() {

    override fun bind(viewBinding: IRedesignTextH3Binding, position: Int) {
        viewBinding.root.text = text
    }

    override fun getLayout() = R.layout.i_redesign_text_h3

    override fun initializeViewBinding(view: View) = IRedesignTextH3Binding.bind(view)
}
