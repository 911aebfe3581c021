/*
 * Shows one active boost activation as a card with its title, an optional goal and the expiry. The
 * whole card is clickable. Unlike the compact item, it passes nothing to onClick and does not
 * override getId.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IWalletActiveBoostCardBinding
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.xwray.groupie.viewbinding.BindableItem

class WalletActiveBoostCardItem(
    private val activation: BoostActivation,
    private val onClick: () -> Unit
) : BindableItem<IWalletActiveBoostCardBinding>() {

    override fun bind(viewBinding: IWalletActiveBoostCardBinding, position: Int) {
        viewBinding.tvTitle.text = activation.title
        val goal = activation.goalLabel
        // The goal view is hidden for a null or blank label. The text is still set, so a reused
        // view drops the previous value.
        viewBinding.tvGoal.isVisible = !goal.isNullOrBlank()
        viewBinding.tvGoal.text = goal
        // The expiry is the raw expiresAt string placed after the localized label and ": ". A null
        // value leaves the label followed by a colon and a space.
        viewBinding.tvExpires.text =
            viewBinding.root.context.getString(R.string.boost_expiration_label) + ": " + (activation.expiresAt ?: "")
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getLayout(): Int = R.layout.i_wallet_active_boost_card

    override fun initializeViewBinding(view: View): IWalletActiveBoostCardBinding {
        return IWalletActiveBoostCardBinding.bind(view)
    }
}
