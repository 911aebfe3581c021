/*
 * Groupie row that shows a rating widget only for a positive rating and hides it otherwise.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICatalogEuroNcapSheetRatingBinding
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogEuroNcapSheetRatingItem(
    val rating: Int?,
) : BindableItem<ICatalogEuroNcapSheetRatingBinding>() {

    override fun bind(
        viewBinding: ICatalogEuroNcapSheetRatingBinding,
        position: Int,
    ) {
        // Null, zero and negative ratings all hide the widget; for example 0 gives GONE, while 4
        // gives VISIBLE and setRating(4). Visibility is reset on every bind, so recycled rows do
        // not keep an old state.
        val shouldShowRating = rating != null && rating > 0
        viewBinding.motoRating.visibility = if (shouldShowRating) View.VISIBLE else View.GONE

        if (shouldShowRating) {
            viewBinding.motoRating.setRating(rating)
        }
    }

    override fun getLayout() = R.layout.i_catalog_euro_ncap_sheet_rating

    override fun initializeViewBinding(view: android.view.View): ICatalogEuroNcapSheetRatingBinding {
        return ICatalogEuroNcapSheetRatingBinding.bind(view)
    }
}
