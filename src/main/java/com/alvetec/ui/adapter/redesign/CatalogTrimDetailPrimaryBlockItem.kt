/*
 * Groupie item showing a vehicle title above a two-column grid of primary spec cells held in a
 * nested RecyclerView. The nested adapter and grid layout manager are created on the first bind of
 * a view and reused on later binds of the same view.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alvetec.R
import com.alvetec.databinding.ICatalogTrimDetailPrimaryBlockBinding
import com.alvetec.domain.repositories.catalog.CatalogSpecRow
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogTrimDetailPrimaryBlockItem(
    val vehicleTitle: String,
    val specs: List<CatalogSpecRow>,
) : BindableItem<ICatalogTrimDetailPrimaryBlockBinding>() {

    override fun getLayout(): Int = R.layout.i_catalog_trim_detail_primary_block

    override fun initializeViewBinding(view: View): ICatalogTrimDetailPrimaryBlockBinding =
        ICatalogTrimDetailPrimaryBlockBinding.bind(view)

    override fun bind(viewBinding: ICatalogTrimDetailPrimaryBlockBinding, position: Int) = with(viewBinding) {
        tvVehicleTitle.text = vehicleTitle
        // Reuses the adapter already attached to this recycled view. A new GroupieAdapter is
        // created only when none exists, and it gets the same span count as the layout manager so
        // cell span sizes resolve against two columns.
        val adapter = rvPrimarySpecs.adapter as? GroupieAdapter ?: GroupieAdapter().also { groupieAdapter ->
            groupieAdapter.spanCount = GRID_COLUMNS
            rvPrimarySpecs.adapter = groupieAdapter
            rvPrimarySpecs.layoutManager = GridLayoutManager(rvPrimarySpecs.context, GRID_COLUMNS)
        }
        // replaceAll swaps the whole contents, one cell per spec.
        adapter.replaceAll(specs.map { CatalogTrimDetailPrimarySpecCellItem(it) })
    }

    private companion object {
        const val GRID_COLUMNS = 2
    }
}
