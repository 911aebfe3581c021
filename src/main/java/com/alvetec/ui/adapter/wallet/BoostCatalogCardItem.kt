/*
 * Groupie card for one catalog boost. It joins the description with a bulleted benefit list, fills
 * in duration and cost from string resources, and passes the item to onUseBoost only from the
 * button.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBoostCatalogCardBinding
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.xwray.groupie.viewbinding.BindableItem

class BoostCatalogCardItem(
    private val item: BoostCatalogItem,
    private val onUseBoost: (BoostCatalogItem) -> Unit,
) : BindableItem<IBoostCatalogCardBinding>() {

    /**
     * The id is the hash of code. The same code always gives the same id, but two different codes
     * could collide if their hashes are equal.
     */
    override fun getId(): Long = item.code.hashCode().toLong()

    override fun getLayout(): Int = R.layout.i_boost_catalog_card

    override fun initializeViewBinding(view: View): IBoostCatalogCardBinding = IBoostCatalogCardBinding.bind(view)

    override fun bind(viewBinding: IBoostCatalogCardBinding, position: Int) {
        viewBinding.tvTitle.text = item.title
        // Each benefit becomes a "• " line. For example, ["Reach", "Top"] gives "• Reach\n• Top",
        // and an empty list gives an empty string.
        val benefits = item.benefits.joinToString(separator = "\n") { "• $it" }
        val desc = buildString {
            append(item.description)
            // The separating newline is added only when benefits exist, so a card without benefits
            // has no trailing blank line.
            if (benefits.isNotBlank()) {
                append("\n")
                append(benefits)
            }
        }
        viewBinding.tvDescription.text = desc
        viewBinding.tvDuration.text = viewBinding.root.context.getString(R.string.boost_duration_hours, item.durationHours)
        viewBinding.tvCost.text = viewBinding.root.context.getString(R.string.boost_cost_mpoints, item.cost)
        // Only the button fires the callback; the rest of the card is not clickable.
        viewBinding.btnUseBoost.setOnClickListener { onUseBoost(item) }
    }
}
