/*
 * Groupie cell for one primary spec in the two-column grid: the spec name as the label, its value
 * as the text, and an optional icon looked up from the spec.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ICatalogTrimDetailPrimaryCellBinding
import com.alvetec.domain.repositories.catalog.CatalogSpecRow
import com.alvetec.ui.fragment.redesign.tabs.explore.trim.CatalogTrimPrimarySpecIcons
import com.xwray.groupie.viewbinding.BindableItem

class CatalogTrimDetailPrimarySpecCellItem(
    val spec: CatalogSpecRow,
) : BindableItem<ICatalogTrimDetailPrimaryCellBinding>() {

    override fun getLayout(): Int = R.layout.i_catalog_trim_detail_primary_cell

    /**
     * Each cell takes one span, so in the two-column grid the cells pair up two per row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun initializeViewBinding(view: View): ICatalogTrimDetailPrimaryCellBinding =
        ICatalogTrimDetailPrimaryCellBinding.bind(view)

    override fun bind(viewBinding: ICatalogTrimDetailPrimaryCellBinding, position: Int) = with(viewBinding) {
        tvLabel.text = spec.name
        tvValue.text = spec.value
        val iconRes = CatalogTrimPrimarySpecIcons.iconRes(spec)
        // The icon view is hidden when no resource is found. setImageResource is called only for a
        // non-null resource, so a recycled view keeps its old image while it is hidden.
        ivIcon.isVisible = iconRes != null
        if (iconRes != null) ivIcon.setImageResource(iconRes)
    }
}
