package com.alvetec.ui.fragment.redesign.wallet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvetec.R
import com.alvetec.ui.dialog.BaseGroupieBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Compact wallet bottom sheet. Shows the MPoints balance, the first active
 * boost with a "see all" link, and static entries for the boosts catalog
 * and transaction history.
 */
class WalletMenuDialog : BaseGroupieBottomSheetDialogFragment<IWalletMenuVm>() {

    override val vm: IWalletMenuVm by viewModel<WalletMenuVm>()

    override val recyclerHorizontalMargin: Int = R.dimen.zero

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses on every dismissFlow event and ignores the timestamp. Collection follows the
        // view's lifecycle, so events sent while no view exists are not received.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.dismissFlow.collectLatest { dismiss() }
        }
    }
}
