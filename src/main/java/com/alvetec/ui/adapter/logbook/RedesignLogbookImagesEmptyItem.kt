/*
 * A list item that inflates i_redesign_logboock_images_emplty and holds no state besides its
 * callback. On every bind it sets its root view's click listener to call onClickListener, so a tap
 * anywhere on the item reaches the caller.
 */
package com.alvetec.ui.adapter.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignLogboockImagesEmpltyBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignLogbookImagesEmptyItem(
    val onClickListener: () -> Unit
) :
    BindableItem<IRedesignLogboockImagesEmpltyBinding>() {
    override fun bind(viewBinding: IRedesignLogboockImagesEmpltyBinding, position: Int) {
        viewBinding.root.setOnClickListener { onClickListener() }
    }

    override fun getLayout() = R.layout.i_redesign_logboock_images_emplty

    override fun initializeViewBinding(view: View) = IRedesignLogboockImagesEmpltyBinding.bind(view)
}
