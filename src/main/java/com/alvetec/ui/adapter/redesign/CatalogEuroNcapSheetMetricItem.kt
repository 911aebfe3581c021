/*
 * Groupie row for one Euro NCAP metric: bind looks up the icon, label and colour resource for its
 * type through CatalogEuroNcapUi.cellMeta and shows the percent beside them in that colour.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ICatalogEuroNcapSheetMetricBinding
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogEuroNcapUi
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogEuroNcapSheetMetricItem(
    val type: Int,
    val percent: Int,
) : BindableItem<ICatalogEuroNcapSheetMetricBinding>() {

    override fun bind(
        viewBinding: ICatalogEuroNcapSheetMetricBinding,
        position: Int,
    ) {
        val meta = CatalogEuroNcapUi.cellMeta(type)

        viewBinding.ivIcon.setImageResource(meta.iconRes)
        viewBinding.tvLabel.text = meta.label

        // The colour resource is resolved against the root view's context, so it follows that
        // context's theme.
        val color = ContextCompat.getColor(viewBinding.root.context, meta.colorRes)
        // No range check or rounding: percent 75 shows as "75%", and any other Int is printed as
        // is.
        val valueText = "$percent%"

        viewBinding.tvPercent.text = valueText
        viewBinding.tvPercent.setTextColor(color)
    }

    override fun getLayout() = R.layout.i_catalog_euro_ncap_sheet_metric

    override fun initializeViewBinding(view: android.view.View): ICatalogEuroNcapSheetMetricBinding {
        return ICatalogEuroNcapSheetMetricBinding.bind(view)
    }
}
