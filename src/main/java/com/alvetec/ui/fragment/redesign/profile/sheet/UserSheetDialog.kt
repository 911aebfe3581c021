/*
 * Bottom sheet that shows a groupie list from a Koin-provided view model and closes itself each
 * time that model's dismiss flow emits.
 */
package com.alvetec.ui.fragment.redesign.profile.sheet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvetec.R
import com.alvetec.ui.dialog.BaseGroupieBottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserSheetDialog : BaseGroupieBottomSheetDialogFragment<IUserSheetVm>() {
    override val vm: IUserSheetVm by viewModel<UserSheetVm>()

    override val recyclerHorizontalMargin: Int?
        get() = R.dimen.zero

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is scoped to the view lifecycle, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.dismissFlow.collectLatest {
                dismiss()
            }
        }
    }

}
