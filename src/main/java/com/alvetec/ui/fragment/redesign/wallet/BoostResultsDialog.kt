/*
 * Shows a bottom sheet listing one content section from BoostResultsVm, with a loading overlay, a
 * close button and a "see more" action. onCreateDialog opens the sheet fully expanded with a
 * transparent background. onViewCreated wires the adapter and clicks, starts three collectors on
 * the view lifecycle, and finally passes the navigation argument's activation id to vm.init.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DBoostResultsBinding
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class BoostResultsDialog : BottomSheetDialogFragment(R.layout.d_boost_results) {

    private val binding by viewBinding(DBoostResultsBinding::bind)

    private val vm: BoostResultsVm by viewModel()
    private val args: BoostResultsDialogArgs by navArgs()


    private val contentAdapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            // Once shown, make the sheet background transparent and open it fully expanded
            dialog.setOnShowListener {
                val sheet =
                    dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                        ?: return@setOnShowListener
                sheet.setBackgroundColor(Color.TRANSPARENT)
                val behavior = BottomSheetBehavior.from(sheet)
                // With collapsing skipped, dragging down hides the sheet instead of stopping at
                // the peek height.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.items.adapter = contentAdapter

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }

        binding.btnSeeMore.setOnClickListener { vm.onSeeMore() }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.contentSectionFlow.collectLatest { section ->
                contentAdapter.replaceAll(listOf(section))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isLoadingFlow.collectLatest { isLoading ->
                binding.flLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
                // The dialog cannot be dismissed while loading
                setCancelable(!isLoading)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.dismissEvent.collectLatest {
                // The state-loss variant avoids an exception if the event arrives after the
                // fragment's state was saved.
                dismissAllowingStateLoss()
            }
        }

        // This runs on every view creation, so init is called again when the view is recreated.
        vm.init(args.activationId)
    }
}
