/*
 * Shows a settings section title; the layout's root view is itself the text view, so bind writes
 * the title straight to root.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ISettingsSectionHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, two headers with the same title compare equal.
 */
data class RedesignSettingsSectionHeaderItem(
    val title: String,
) : BindableItem<ISettingsSectionHeaderBinding>() {

    override fun bind(viewBinding: ISettingsSectionHeaderBinding, position: Int) {
        viewBinding.root.text = title
    }

    override fun getLayout(): Int = R.layout.i_settings_section_header

    override fun initializeViewBinding(view: View): ISettingsSectionHeaderBinding =
        ISettingsSectionHeaderBinding.bind(view)

}
