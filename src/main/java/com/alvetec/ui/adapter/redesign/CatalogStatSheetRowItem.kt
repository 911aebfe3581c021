/*
 * Groupie item for one statistic row, showing its name, its percentage and an optional divider
 * below.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ICatalogStatRowBinding
import com.alvetec.domain.repositories.catalog.CatalogStatRow
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogStatSheetRowItem(
    val row: CatalogStatRow,
    val showDivider: Boolean = true,
) : BindableItem<ICatalogStatRowBinding>() {

    override fun getLayout(): Int = R.layout.i_catalog_stat_row

    override fun initializeViewBinding(view: View): ICatalogStatRowBinding =
        ICatalogStatRowBinding.bind(view)

    override fun bind(viewBinding: ICatalogStatRowBinding, position: Int) = with(viewBinding) {
        tvName.text = row.name
        // Appends the sign to the raw number, so a percent of 42 shows as "42%".
        tvPercent.text = "${row.percent}%"
        // The divider is shown by default; a caller passing false hides it for this row only.
        divider.isVisible = showDivider
    }
}
