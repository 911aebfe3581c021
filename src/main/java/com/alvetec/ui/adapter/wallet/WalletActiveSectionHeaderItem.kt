/*
 * Header for the active-boosts section. Its only bound behaviour is sending taps on the see-all
 * text to onSeeAll, and everything else it shows comes from the layout.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IWalletActiveSectionHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class WalletActiveSectionHeaderItem(
    private val onSeeAll: () -> Unit
) : BindableItem<IWalletActiveSectionHeaderBinding>() {

    override fun bind(viewBinding: IWalletActiveSectionHeaderBinding, position: Int) {
        // Only the see-all text gets a listener; taps elsewhere on the header do nothing.
        viewBinding.tvSeeAll.setOnClickListener { onSeeAll() }
    }

    override fun getLayout(): Int = R.layout.i_wallet_active_section_header

    override fun initializeViewBinding(view: View): IWalletActiveSectionHeaderBinding {
        return IWalletActiveSectionHeaderBinding.bind(view)
    }
}
