/*
 * Binds a row holding a nested horizontal RecyclerView that shows the given Groupie adapter as a
 * grid of spanCount rows. Optional horizontal padding and top margin come from dimension
 * resources. Span sizes follow the adapter's own span lookup, and construction makes this item the
 * adapter's click listener.
 */
package com.alvetec.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.R
import com.alvetec.databinding.ICarouselBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

data class CarouselItem(
    private val globalAdapter: GroupieAdapter,
    val margins: Int?,
    val marginTop: Int? = null,
    val spanCount: Int
) : BindableItem<ICarouselBinding>(), OnItemClickListener {

    /**
     * Runs once per instance, so clicks on the inner adapter's items reach onItemClick below,
     * whose body is empty.
     */
    init {
        globalAdapter.setOnItemClickListener(this)
    }

    override fun initializeViewBinding(view: View): ICarouselBinding {
        return ICarouselBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<ICarouselBinding> {
        val holder = super.createViewHolder(itemView)
        holder.binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = globalAdapter.spanSizeLookup
            }
        }
        itemView.invalidate()
        return holder
    }

    override fun bind(viewBinding: ICarouselBinding, position: Int) {
        viewBinding.recyclerView.apply {
            adapter = globalAdapter
            // A fresh layout manager is set on each bind, so a recycled view takes this item's
            // span count and lookup.
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = globalAdapter.spanSizeLookup
            }
            // Reserves height for all rows. With spanCount 3, the minimum is three card heights
            // plus two gaps. A single row resets it to 0, so a reused view drops an old minimum.
            if (spanCount > 1) {
                val cardHeight = resources.getDimensionPixelSize(R.dimen.catalog_info_card_height)
                val space = resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4)
                minimumHeight = cardHeight * spanCount + space * (spanCount - 1)

            }else{
                minimumHeight = 0
            }
        }

        // margins is a dimension resource id, applied as equal left and right padding with zero
        // top and bottom.
        margins?.let {
            val px = viewBinding.root.resources.getDimensionPixelSize(it)
            viewBinding.recyclerView.setPadding(px, 0, px, 0)
        }

        marginTop?.let {
            val px = viewBinding.root.resources.getDimensionPixelSize(it)
            (viewBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    px,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                // Reassigning the params makes the view request a new layout with the updated top
                // margin.
                viewBinding.recyclerView.layoutParams = layoutParams
            }
        }
    }

    override fun getLayout() = R.layout.i_carousel

    override fun onItemClick(item: Item<*>, view: View) {
    }

}
