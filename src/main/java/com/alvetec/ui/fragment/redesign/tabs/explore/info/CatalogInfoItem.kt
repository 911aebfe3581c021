/*
 * A Groupie item binds one CatalogInfo into the logbook info card layout, showing name as the
 * title and value as the text. It serves as one cell in the info carousel grid.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICatalogLogbookInfoCardBinding
import com.alvetec.domain.repositories.catalog.CatalogInfo
import com.xwray.groupie.viewbinding.BindableItem

class CatalogInfoItem(val info: CatalogInfo) : BindableItem<ICatalogLogbookInfoCardBinding>() {

    override fun getLayout() = R.layout.i_catalog_logbook_info_card

    override fun initializeViewBinding(view: View) = ICatalogLogbookInfoCardBinding.bind(view)

    override fun bind(viewBinding: ICatalogLogbookInfoCardBinding, position: Int) {
        viewBinding.tvTitle.setText(info.name)
        viewBinding.tvText.setText(info.value)
    }

    /**
     * Returns 1 whatever spanCount is, so with two grid rows each card fills one of the two spans.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = 1
}
