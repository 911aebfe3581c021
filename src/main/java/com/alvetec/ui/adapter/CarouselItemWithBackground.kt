/*
 * Wraps a shared Groupie adapter in a horizontal grid RecyclerView, so that a nested list appears
 * as one item of an outer list. The view holder gets its grid layout manager once, at creation,
 * and that manager uses the adapter's own span lookup. Each bind then reattaches the adapter and
 * applies an optional side padding and top margin. Constructing the item registers it as the
 * adapter's click listener.
 */
package com.alvetec.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvetec.R
import com.alvetec.databinding.ICarouselRoundedBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

data class CarouselItemWithBackground(
    private val globalAdapter: GroupieAdapter,
    val margins: Int?,
    val marginTop: Int? = null,
    val spanCount: Int,
) : BindableItem<ICarouselRoundedBinding>(), OnItemClickListener {

    init {
        // This runs at construction, so making a new item replaces any click listener already set
        // on the shared adapter.
        globalAdapter.setOnItemClickListener(this)
    }

    override fun initializeViewBinding(view: View) = ICarouselRoundedBinding.bind(view)

    override fun createViewHolder(itemView: View): GroupieViewHolder<ICarouselRoundedBinding> {
        return super.createViewHolder(itemView).apply {
            binding.recyclerView.run {
                // Items fill spanCount rows and scroll sideways; for example, spanCount 2 gives
                // two rows.
                layoutManager = GridLayoutManager(context, spanCount, LinearLayoutManager.HORIZONTAL, false).apply {
                    spanSizeLookup = globalAdapter.spanSizeLookup
                }
            }
            itemView.invalidate()
        }
    }

    override fun bind(viewBinding: ICarouselRoundedBinding, position: Int) {
        viewBinding.recyclerView.adapter = globalAdapter
        // margins and marginTop are dimension resource ids that are converted to pixels here; a
        // null value leaves that spacing unchanged.
        margins?.let { margin ->
            viewBinding.root.resources.getDimensionPixelSize(margin).let { dimension ->
                viewBinding.recyclerView.setPadding(dimension, 0, dimension, 0)
            }
        }
        marginTop?.let { marginTop ->
            viewBinding.root.resources.getDimensionPixelSize(marginTop).let { dimension ->
                (viewBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(it.leftMargin, dimension, it.rightMargin, it.bottomMargin)
                    viewBinding.recyclerView.layoutParams = it
                }
            }
        }
    }

    override fun getLayout() = R.layout.i_carousel_rounded

    override fun onItemClick(item: Item<*>, view: View) {
    }

}
