/*
 * A list item that shows no data and holds no state besides its callback. On every bind it sets
 * its root view's click listener to call onClickListener. It inflates
 * i_redesign_logboock_images_add.
 */
package com.alvetec.ui.adapter.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignLogboockImagesAddBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignLogbookImagesAddItem(
    val onClickListener: () -> Unit
) :
    BindableItem<IRedesignLogboockImagesAddBinding>() {
    override fun bind(viewBinding: IRedesignLogboockImagesAddBinding, position: Int) {
        viewBinding.root.setOnClickListener { onClickListener() }
    }

    override fun getLayout() = R.layout.i_redesign_logboock_images_add

    override fun initializeViewBinding(view: View) = IRedesignLogboockImagesAddBinding.bind(view)
}
