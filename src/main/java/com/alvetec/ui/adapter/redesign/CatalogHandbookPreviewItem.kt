/*
 * Groupie card previewing a catalog handbook entry: an optional cover image on top and up to four
 * stats below. bind collects the preview's available stat texts with their label resources, then
 * places them into four fixed stat slots, hiding unused slots and the whole grid when no stat is
 * available.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ICatalogHandbookPreviewCardBinding
import com.alvetec.databinding.ICatalogHandbookPreviewStatBinding
import com.alvetec.ui.fragment.redesign.tabs.explore.CatalogHandbookPreview
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogHandbookPreviewItem(
    val preview: CatalogHandbookPreview,
) : BindableItem<ICatalogHandbookPreviewCardBinding>() {

    override fun bind(
        viewBinding: ICatalogHandbookPreviewCardBinding,
        position: Int,
    ) {
        val imageRelativePath = preview.image
        // A null image path hides the cover container; the image view itself is not cleared.
        val hasCover = imageRelativePath != null
        viewBinding.coverContainer.visibility = if (hasCover) View.VISIBLE else View.GONE

        if (hasCover) {
            viewBinding.ivCover.setImage(imageRelativePath)
        }

        // Only non-null texts are added, in the fixed order logbooks, user rating, production
        // start, production end.
        val stats = buildList {
            preview.logbooksText()?.let { add(it to R.string.catalog_handbook_preview_logbooks) }
            preview.userRatingText()?.let { add(it to R.string.catalog_handbook_preview_user_rating) }
            preview.productionStartText()?.let { add(it to R.string.catalog_handbook_preview_production_start) }
            preview.productionEndText()?.let { add(it to R.string.catalog_handbook_preview_production_end) }
        }

        // Slots are filled by position, not by kind: if only user rating and production end exist,
        // they land in the statLogbooks and statRating slots, each with its own label text.
        val statBindings = listOf(
            viewBinding.statLogbooks,
            viewBinding.statRating,
            viewBinding.statStart,
            viewBinding.statEnd,
        )

        // Available stats fill the slots in order; remaining slots are hidden
        statBindings.forEachIndexed { index, statBinding ->
            val stat = stats.getOrNull(index)
            if (stat != null) {
                bindStat(statBinding, stat.first, stat.second)
            } else {
                statBinding.root.visibility = View.GONE
            }
        }

        viewBinding.statsGrid.visibility = if (stats.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun getLayout(): Int = R.layout.i_catalog_handbook_preview_card

    override fun initializeViewBinding(view: View): ICatalogHandbookPreviewCardBinding {
        return ICatalogHandbookPreviewCardBinding.bind(view)
    }

    /**
     * Shows or hides one slot; for a non-null value it sets the value text and the label string
     * resource.
     */
    private fun bindStat(
        binding: ICatalogHandbookPreviewStatBinding,
        value: String?,
        labelRes: Int,
    ) {
        val visible = value != null
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE

        if (!visible) return

        binding.tvValue.text = value
        binding.tvLabel.setText(labelRes)
    }
}
