/*
 * Shows a bottom sheet confirming activation of one boost, whose code comes from the navigation
 * arguments and is handed to the view model at creation. The view model drives the sheet: uiState
 * fills five text views, the loading flow toggles an overlay and cancelability, and dismissEvent
 * closes the sheet. The fragment itself only forwards taps on the close icon and the CTA.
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
import com.alvetec.databinding.DBoostActivationBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Подтверждение активации выбранного Boost.
 *
 * Bottom-sheet с заголовком, описанием, ценой и длительностью;
 * по CTA вызывает [BoostActivationVm.onCtaClick].
 */
class BoostActivationDialog : BottomSheetDialogFragment(R.layout.d_boost_activation) {

    private val args by navArgs<BoostActivationDialogArgs>()
    private val vm by viewModel<BoostActivationVm>()
    private val binding by viewBinding(DBoostActivationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
        // Called in onCreate, before any view exists, so the view model can start its work while
        // the layout is still being inflated.
        vm.init(args.boostCode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Styling waits for the show listener because the design_bottom_sheet container is only
        // available once the dialog is shown. If it is missing or not a FrameLayout, the default
        // look is kept.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                R.id.design_bottom_sheet
            ) as? FrameLayout ?: return@setOnShowListener
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)

            BottomSheetBehavior.from(bottomSheet).apply {
                // Together with STATE_EXPANDED, this opens the sheet at full height, and a
                // downward drag hides it instead of stopping at the peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnCta.setOnClickListener { vm.onCtaClick() }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.uiState.collectLatest { state ->
                if (state == null) return@collectLatest
                binding.tvTitle.setText(state.title)
                binding.tvBody.setText(state.body)
                binding.tvCost.setText(state.costLabel)
                binding.tvDuration.setText(state.durationLabel)
                binding.btnCta.setText(state.ctaLabel)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isLoadingFlow().collectLatest { isLoading ->
                binding.flLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
                // While loading, back presses and outside taps cannot cancel the sheet, but the
                // close icon still dismisses it.
                isCancelable = !isLoading
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.dismissEvent.collectLatest { dismissAllowingStateLoss() }
        }
    }
}
