/*
 * Shows a logbook review bottom sheet whose title, buttons, height, loading overlay and dismissal
 * are all driven by LogbookReviewVm flows. onCreate passes the navigation arguments to the view
 * model before any view exists. onViewCreated fills the list once and starts one collector per
 * flow. Height is applied from two places that share bottomSheetContainer: the dialog's show
 * listener reads the current isFullHeightFlow value, and the collector reapplies it on each
 * change.
 */
package com.alvetec.ui.fragment.redesign.logbook.review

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
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.DLogbookReviewBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Read-only logbook review bottom sheet with a title, a content list and up to two action buttons.
 */
class LogbookReviewDialog :
    BottomSheetDialogFragment(R.layout.d_logbook_review) {

    private val binding by viewBinding(DLogbookReviewBinding::bind)
    private val vm: LogbookReviewVm by viewModel()
    private val args: LogbookReviewDialogArgs by navArgs()
    private val contentAdapter = GroupieAdapter()
    /**
     * Set only inside the show listener, so it stays null until the dialog is first shown; until
     * then applyFullHeight resizes only the fragment's root view.
     */
    private var bottomSheetContainer: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
        // Arguments reach the view model here, before onViewCreated reads contentSection and
        // subscribes to its flows.
        vm.initArgs(args.logbookId, args.vehicleName)
    }

    /**
     * When shown, the sheet gets a transparent background, skips the collapsed state and opens expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // If the Material sheet container is missing or is not a FrameLayout, the listener
            // returns early and the sheet keeps its default background, state and height.
            val container = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout ?: return@setOnShowListener
            bottomSheetContainer = container
            container.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(container)
            behavior.skipCollapsed = true
            // With skipCollapsed set, dragging the expanded sheet down hides it instead of
            // stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Reapplied here because the flow collector may have run earlier, while
            // bottomSheetContainer was still null and only the root view could be resized.
            applyFullHeight(vm.isFullHeightFlow.value)
        }
        return dialog
    }

    private fun applyFullHeight(fullHeight: Boolean) {
        val height = if (fullHeight) {
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Assigning the params back to the view is what requests a new layout; changing the height
        // field alone would not.
        bottomSheetContainer?.let { it.layoutParams = it.layoutParams.also { params -> params.height = height } }
        view?.let { it.layoutParams = it.layoutParams.also { params -> params.height = height } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list holds exactly one group, vm.contentSection, and this class never replaces it
        // afterwards.
        contentAdapter.replaceAll(listOf(vm.contentSection))
        binding.items.adapter = contentAdapter
        binding.ivClose.setOnClickListener { vm.onCloseClick() }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.titleFlow.collectLatest { binding.tvTitle.text = it }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.primaryButtonFlow.collectLatest { s -> applyButton(binding.btnPrimary, s) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.secondaryButtonFlow.collectLatest { s -> applyButton(binding.btnSecondary, s) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isFullHeightFlow.collectLatest { applyFullHeight(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isLoadingFlow.collectLatest { loading ->
                binding.flLoading.visibility = if (loading) View.VISIBLE else View.GONE
                // While loading, back presses and outside taps cannot dismiss the sheet; for
                // example loading=true gives a visible overlay and isCancelable=false.
                isCancelable = !loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the event
            // arrives after the fragment state was saved.
            vm.dismissEvent.collectLatest { dismissAllowingStateLoss() }
        }
    }

    private fun applyButton(btn: com.google.android.material.button.MaterialButton, state: LogbookReviewVm.ButtonState?) {
        when {
            // A null state hides the button entirely, so the dialog can show zero, one or two
            // actions.
            state == null -> {
                btn.visibility = View.GONE
            }
            else -> {
                btn.visibility = View.VISIBLE
                // Enabled even for the fake-disabled type, which only looks disabled; its taps are
                // ignored because its listener is cleared below.
                btn.isEnabled = true
                btn.text = state.text
                when (state.type) {
                    ProfileActionButtonDataType.BLUE -> {
                        btn.applyRedesignButtonBlueStyle()
                        btn.setOnClickListener { state.onClick.invoke() }
                    }
                    ProfileActionButtonDataType.BLUE_FAKE_DISABLED -> {
                        btn.applyRedesignButtonBlueFakeDisabledStyle()
                        // Clearing the listener also drops any handler left over from an earlier
                        // state, since the same button view is reused across emissions.
                        btn.setOnClickListener(null)
                    }
                    ProfileActionButtonDataType.WHITE -> {
                        btn.applyRedesignButtonWhiteStyle()
                        btn.setOnClickListener { state.onClick.invoke() }
                    }
                }
            }
        }
    }
}
