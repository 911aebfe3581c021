/*
 * Groupie list row that shows one drawable resource next to its name and reports the name through
 * onClick when the row is tapped.
 */
package com.alvetec.ui.adapter.test

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import com.alvetec.R
import com.alvetec.databinding.IDevIconCellBinding
import com.xwray.groupie.viewbinding.BindableItem

class DevIconCellItem(
    val name: String,
    @DrawableRes val resId: Int,
    private val onClick: (String) -> Unit,
) : BindableItem<IDevIconCellBinding>() {

    /**
     * The id is the drawable resource id, so two items built with the same resId share one id.
     */
    override fun getId(): Long = resId.toLong()

    override fun getLayout(): Int = R.layout.i_dev_icon_cell

    override fun initializeViewBinding(view: View): IDevIconCellBinding = IDevIconCellBinding.bind(view)

    override fun bind(viewBinding: IDevIconCellBinding, position: Int) {
        // Clears any tint left on a recycled ImageView so the drawable shows in its own colors.
        ImageViewCompat.setImageTintList(viewBinding.ivIcon, null)
        viewBinding.ivIcon.setImageResource(resId)
        viewBinding.tvName.text = name
        viewBinding.root.setOnClickListener { onClick(name) }
    }
}
