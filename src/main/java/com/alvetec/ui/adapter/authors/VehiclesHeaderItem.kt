/*
 * Shows a section header with a name, a count in secondary colour and an optional action link. The
 * name and the count share one text appearance, and the count's colour is set after the appearance
 * so the appearance cannot override it.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.alvetec.R
import com.alvetec.databinding.IVehiclesHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The fields are vars, so changes made after binding appear only when the item is bound again.
 */
data class VehiclesHeaderItem(
    val name: String,
    val nameTextAppearance: Int,
    var count: Int,
    var actionText: String = "See all",
    var onSeeAllClick: (() -> Unit)?
) : BindableItem<IVehiclesHeaderBinding>() {

  override fun bind(viewBinding: IVehiclesHeaderBinding, position: Int) {
    viewBinding.name.text = name
    TextViewCompat.setTextAppearance(viewBinding.name, nameTextAppearance)
    viewBinding.count.text = count.toString()
    TextViewCompat.setTextAppearance(viewBinding.count, nameTextAppearance)
    viewBinding.count.setTextColor(
        ContextCompat.getColor(viewBinding.count.context, R.color.redesign_text_color_secondary))
    // A count of zero or less hides the count, so an empty section shows only its name.
    viewBinding.count.isVisible = count > 0
    viewBinding.seeAll.text = actionText
    // The lambda reads onSeeAllClick when tapped, so a later reassignment takes effect at the next
    // tap, but visibility is only updated on the next bind.
    viewBinding.seeAll.setOnClickListener { onSeeAllClick?.invoke() }
    viewBinding.seeAll.isVisible = onSeeAllClick != null
  }

  override fun getLayout() = R.layout.i_vehicles_header

  override fun initializeViewBinding(view: View) = IVehiclesHeaderBinding.bind(view)
}
