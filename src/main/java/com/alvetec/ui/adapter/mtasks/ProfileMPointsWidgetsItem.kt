/*
 * Lays out up to two profile cards, a wallet balance and a task completion percentage, in one
 * horizontal row. Each flag decides whether its card is visible. When both cards show, they split
 * the width equally with a spacer between them, and a lone card fills the row. Text, progress and
 * click handlers are set only for visible cards, and hidden cards lose their listeners.
 */
package com.alvetec.ui.adapter.mtasks

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alvetec.R
import com.alvetec.databinding.IProfileMpointsWidgetsRowBinding
import com.xwray.groupie.viewbinding.BindableItem

class ProfileMPointsWidgetsItem(
    private val showWallet: Boolean,
    var walletBalance: Int,
    private val showTasks: Boolean,
    private val tasksPercent: Int,
    private val onWalletClick: () -> Unit,
    private val onTasksClick: () -> Unit,
) : BindableItem<IProfileMpointsWidgetsRowBinding>() {

    override fun bind(viewBinding: IProfileMpointsWidgetsRowBinding, position: Int) {
        viewBinding.cardWallet.visibility = if (showWallet) View.VISIBLE else View.GONE
        viewBinding.cardTasks.visibility = if (showTasks) View.VISIBLE else View.GONE
        viewBinding.widgetsSpacer.visibility = if (showWallet && showTasks) View.VISIBLE else View.GONE

        // These casts assume both cards sit directly inside a LinearLayout.
        val walletLp = viewBinding.cardWallet.layoutParams as LinearLayout.LayoutParams
        val tasksLp = viewBinding.cardTasks.layoutParams as LinearLayout.LayoutParams
        // With neither flag set, no branch runs and the params keep their earlier values, but both
        // cards are already gone.
        when {
            showWallet && showTasks -> {
                // Zero width with weight 1 on each card splits the remaining space evenly between
                // them.
                walletLp.width = 0
                walletLp.weight = 1f
                tasksLp.width = 0
                tasksLp.weight = 1f
            }
            showWallet -> {
                walletLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                walletLp.weight = 0f
                tasksLp.width = 0
                tasksLp.weight = 0f
            }
            showTasks -> {
                tasksLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                tasksLp.weight = 0f
                walletLp.width = 0
                walletLp.weight = 0f
            }
        }
        // Assigning the params back makes the views take up the edited width and weight.
        viewBinding.cardWallet.layoutParams = walletLp
        viewBinding.cardTasks.layoutParams = tasksLp

        if (showWallet) {
            viewBinding.tvWalletBalance.text =
                viewBinding.root.context.getString(
                    R.string.wallet_profile_mpoints_balance,
                    walletBalance,
                )
            viewBinding.cardWallet.setOnClickListener { onWalletClick() }
        } else {
            viewBinding.cardWallet.setOnClickListener(null)
        }

        if (showTasks) {
            // Out-of-range input such as 130 or -5 is shown as 100 or 0.
            val percent = tasksPercent.coerceIn(0, 100)
            viewBinding.tvTasksPercent.text =
                viewBinding.root.context.getString(R.string.mtasks_profile_widget_percent, percent)
            viewBinding.progressTasks.setProgressCompat(percent, false)
            viewBinding.cardTasks.setOnClickListener { onTasksClick() }
        } else {
            viewBinding.cardTasks.setOnClickListener(null)
        }
    }

    override fun getLayout(): Int = R.layout.i_profile_mpoints_widgets_row

    override fun initializeViewBinding(view: View): IProfileMpointsWidgetsRowBinding =
        IProfileMpointsWidgetsRowBinding.bind(view)
}
