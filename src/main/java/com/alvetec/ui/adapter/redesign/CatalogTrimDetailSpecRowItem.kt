/*
 * Binds one spec row by putting the row's name and value into the two text views of the spec-row
 * layout.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICatalogTrimDetailSpecRowBinding
import com.alvetec.domain.repositories.catalog.CatalogSpecRow
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Being a data class, two items built from equal rows compare equal.
 */
data class CatalogTrimDetailSpecRowItem(
    val row: CatalogSpecRow,
) : BindableItem<ICatalogTrimDetailSpecRowBinding>() {

    override fun bind(
        viewBinding: ICatalogTrimDetailSpecRowBinding,
        position: Int,
    ) = with(viewBinding) {
        tvName.setText(row.name)
        tvValue.setText(row.value)
    }

    override fun getLayout(): Int = R.layout.i_catalog_trim_detail_spec_row

    override fun initializeViewBinding(view: View) =
        ICatalogTrimDetailSpecRowBinding.bind(view)
}
