/*
 * Shows a fixed loading layout as a single list item. bind sets nothing because the view takes no
 * data from the item.
 */
package com.alvetec.ui.adapter

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IFullScreenLoadingBinding
import com.xwray.groupie.viewbinding.BindableItem

class FullScreenLoadingItem : BindableItem<IFullScreenLoadingBinding>() {
    override fun bind(viewBinding: IFullScreenLoadingBinding, position: Int) {
    }

    override fun getLayout() = R.layout.i_full_screen_loading

    override fun initializeViewBinding(view: View) = IFullScreenLoadingBinding.bind(view)
}
