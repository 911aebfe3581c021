/*
 * Binds one wallet transaction row. Groupie keys rows by the transaction id and redraws a row only
 * when its transaction or its details text changes.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IWalletTransactionRowBinding
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * One wallet transaction: what it was for, and the MPoints it added (with a plus) or took.
 */
class WalletTransactionRowItem(
    private val transaction: WTransaction,
    private val detailsText: String,
) : BindableItem<IWalletTransactionRowBinding>() {

    override fun bind(viewBinding: IWalletTransactionRowBinding, position: Int) {
        viewBinding.tvDetails.text = detailsText
        // Only positive amounts get an explicit plus: 5 shows +5, -3 keeps its own minus as -3,
        // and 0 stays 0.
        val amount = if (transaction.amount > 0) "+${transaction.amount}" else transaction.amount.toString()
        viewBinding.tvAmount.text = viewBinding.root.context.getString(R.string.wallet_balance_mpoints, amount)
    }

    override fun getLayout(): Int = R.layout.i_wallet_transaction_row

    override fun initializeViewBinding(view: View): IWalletTransactionRowBinding {
        return IWalletTransactionRowBinding.bind(view)
    }

    /**
     * The transaction id widened to Long; two rows with the same id count as the same item.
     */
    override fun getId(): Long = transaction.id.toLong()

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is WalletTransactionRowItem && other.transaction == transaction && other.detailsText == detailsText
}
