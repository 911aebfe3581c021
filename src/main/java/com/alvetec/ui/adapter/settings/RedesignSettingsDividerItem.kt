/*
 * Draws a settings divider whose top margin comes from a dimension resource chosen at
 * construction, while the left, right and bottom margins keep whatever the layout already set.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ISettingsDividerBinding
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.viewbinding.BindableItem

class RedesignSettingsDividerItem(
    private val marginTopDimenId: Int,
) : BindableItem<ISettingsDividerBinding>() {

    override fun bind(viewBinding: ISettingsDividerBinding, position: Int) = with(viewBinding.root) {
        // The cast requires the parent to give the root MarginLayoutParams; any other params type
        // makes bind throw ClassCastException.
        val params = this.layoutParams as ViewGroup.MarginLayoutParams

        // AppResources.ID_NULL marks "no resource", so the top margin becomes 0 instead of looking
        // that id up.
        val margin = if (marginTopDimenId != AppResources.ID_NULL) {
            viewBinding.root.resources.getDimensionPixelSize(marginTopDimenId)
        } else {
            0
        }
        params.setMargins(
            /* left = */ params.leftMargin,
            /* top = */ margin,
            /* right = */ params.rightMargin,
            /* bottom = */ params.bottomMargin
        )
        // Assigning layoutParams back makes the view request a new layout, so a recycled divider
        // picks up the new margin.
        this.layoutParams = params
    }

    override fun getLayout(): Int = R.layout.i_settings_divider

    override fun initializeViewBinding(view: View): ISettingsDividerBinding = ISettingsDividerBinding.bind(view)
}
