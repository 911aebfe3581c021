/*
 * Shows a caller-supplied month title as a section header.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IWalletMonthHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class WalletMonthHeaderItem(
    private val title: String
) : BindableItem<IWalletMonthHeaderBinding>() {

    override fun bind(viewBinding: IWalletMonthHeaderBinding, position: Int) {
        viewBinding.tvMonth.text = title
    }

    override fun getLayout(): Int = R.layout.i_wallet_month_header

    override fun initializeViewBinding(view: View): IWalletMonthHeaderBinding {
        return IWalletMonthHeaderBinding.bind(view)
    }

    /**
     * The id comes from the title's hash, so two headers with equal titles share the same id.
     */
    override fun getId(): Long = title.hashCode().toLong()
}
