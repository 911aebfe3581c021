/*
 * Pushes an integer balance into the plaque view and shows or hides the description line according
 * to showDescription. Every instance returns the same fixed id.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IWalletBalancePlaqueBinding
import com.xwray.groupie.viewbinding.BindableItem

class WalletBalancePlaqueItem(
    private val balance: Int,
    private val showDescription: Boolean = false
) : BindableItem<IWalletBalancePlaqueBinding>() {

    override fun bind(viewBinding: IWalletBalancePlaqueBinding, position: Int) {
        // The balance is passed as given; any formatting happens inside the plaque view.
        viewBinding.plaque.setBalance(balance)
        viewBinding.tvDescription.isVisible = showDescription
    }

    override fun getLayout(): Int = R.layout.i_wallet_balance_plaque

    override fun initializeViewBinding(view: View): IWalletBalancePlaqueBinding {
        return IWalletBalancePlaqueBinding.bind(view)
    }

    /**
     * The id is the hash of a constant string, so it stays the same across list rebuilds and a new
     * plaque is treated as the same item.
     */
    override fun getId(): Long = "wallet_balance_plaque".hashCode().toLong()
}
