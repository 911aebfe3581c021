/*
 * Groupie item that shows an owner-ratings block: a subtitle formatted with the review count, then
 * one inflated row per rating entry showing its value and label. The rows are appended straight
 * into the ratings container.
 */
package com.alvetec.ui.adapter.redesign

import android.view.LayoutInflater
import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICatalogOwnerRatingItemBinding
import com.alvetec.databinding.ICatalogOwnerRatingsBlockBinding
import com.alvetec.domain.repositories.catalog.CatalogOwnerRatingItem
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogOwnerRatingsBlockItem(
    val reviewsCount: Int,
    val ratings: List<CatalogOwnerRatingItem>,
) : BindableItem<ICatalogOwnerRatingsBlockBinding>() {

    override fun getLayout(): Int = R.layout.i_catalog_owner_ratings_block

    override fun initializeViewBinding(view: View): ICatalogOwnerRatingsBlockBinding =
        ICatalogOwnerRatingsBlockBinding.bind(view)

    override fun bind(viewBinding: ICatalogOwnerRatingsBlockBinding, position: Int) = with(viewBinding) {
        tvSubtitle.text = root.context.getString(R.string.catalog_owner_ratings_subtitle, reviewsCount)
        // Clears rows left by an earlier bind of this recycled view, so rebinding with three
        // ratings yields three rows rather than six.
        ratingsContainer.removeAllViews()
        val inflater = LayoutInflater.from(ratingsContainer.context)
        ratings.forEachIndexed { _, entry ->
            val row = ICatalogOwnerRatingItemBinding.inflate(inflater, ratingsContainer, true)
            row.tvValue.text = entry.value
            row.tvLabel.text = entry.label
        }
    }
}
