/*
 * Renders one social network entry in a Groupie list as an icon drawable resource and a name, and
 * runs onClick when the whole row is tapped.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

import android.view.View

import com.alvetec.R
import com.alvetec.databinding.ICrosspostingSocialBinding
import com.xwray.groupie.viewbinding.BindableItem

class CrosspostingSocialItem(
    val icon: Int,
    val name: String,
    val onClick: () -> Unit,
) : BindableItem<ICrosspostingSocialBinding>() {
    override fun initializeViewBinding(view: View) =
        ICrosspostingSocialBinding.bind(view)

    override fun bind(viewBinding: ICrosspostingSocialBinding, position: Int) {
        with(viewBinding) {
            ivLogo.setImageResource(icon)
            tvTitle.text = name
            // onClick receives no argument, so each item needs its own lambda to tell entries
            // apart.
            root.setOnClickListener { onClick() }
        }
    }

    override fun getLayout() = R.layout.i_crossposting_social
}
