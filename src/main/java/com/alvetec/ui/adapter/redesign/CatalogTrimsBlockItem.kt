/*
 * Renders a list of catalog trims as inflated rows inside one section layout, plus an optional
 * "see all" button. Every bind rebuilds the rows from scratch, shows at most previewCount of them
 * and wires each row to onTrimClick. The button appears only when trims are hidden and showing it
 * is allowed.
 */
package com.alvetec.ui.adapter.redesign

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ICatalogTrimRowBinding
import com.alvetec.databinding.ICatalogTrimsSectionBinding
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogTrimsBlockItem(
    val trims: List<CatalogTrim>,
    val previewCount: Int = trims.size,
    val showSeeAllButton: Boolean = true,
    val onSeeAllClick: (() -> Unit)? = null,
    val onTrimClick: ((CatalogTrim) -> Unit)? = null,
) : BindableItem<ICatalogTrimsSectionBinding>() {

    override fun bind(viewBinding: ICatalogTrimsSectionBinding, position: Int) = with(viewBinding) {
        val container = rowsContainer
        // Bindings are recycled, so without clearing, rows from an earlier bind would pile up
        // under the new ones.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)

        // With 5 trims and previewCount 3, only the first 3 become rows; a negative previewCount
        // makes take throw.
        val displayTrims = trims.take(previewCount)
        displayTrims.forEachIndexed { index, trim ->
            val row = ICatalogTrimRowBinding.inflate(inflater, container, true)
            row.tvEngine.setText(trim.engine)
            row.tvPower.setText(trim.power)
            row.tvTransmission.setText(trim.transmission)
            row.tvDrive.setText("${trim.driveType} ")
            // The divider is shown under every row but the last: with 3 rows, indices 0 and 1 show
            // it and index 2 hides it.
            row.vDivider.visibility = if (index < displayTrims.lastIndex) View.VISIBLE else View.GONE
            val clickListener = onTrimClick?.let { callback -> View.OnClickListener { callback(trim) } }
            row.root.setOnClickListener(clickListener)
            // A null listener does not reset clickability by itself, so it is set to match whether
            // a callback exists.
            row.root.isClickable = clickListener != null
        }

        // With 5 trims and previewCount 3 the button shows with counter 5; with the default
        // previewCount it never shows.
        val displaySeeAll = showSeeAllButton && trims.size > previewCount
        seeAllTrimsButton.isVisible = displaySeeAll
        if (displaySeeAll) {
            seeAllTrimsButton.counter = trims.size
            seeAllTrimsButton.setOnClickListener { onSeeAllClick?.invoke() }
        } else {
            // Drops any listener left on the recycled button by an earlier bind.
            seeAllTrimsButton.setOnClickListener(null)
        }
    }

    override fun getLayout(): Int = R.layout.i_catalog_trims_section

    override fun initializeViewBinding(view: View) =
        ICatalogTrimsSectionBinding.bind(view)
}
