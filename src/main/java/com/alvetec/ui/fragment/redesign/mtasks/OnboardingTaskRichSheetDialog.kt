/*
 * Shows a bottom sheet for one onboarding task, built from navigation arguments: the title, the
 * body with its MPoints amounts in bold, and a points badge. Every way of closing the sheet
 * reports the dismissal through the injected MTaskService with the task's id. The close and "got
 * it" buttons wait for that call and then dismiss. Back press and outside taps go through onCancel
 * instead.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import android.app.Dialog
import android.content.DialogInterface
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
import com.alvetec.databinding.DOnboardingTaskRichSheetBinding
import com.alvetec.domain.mtasks.MTaskService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OnboardingTaskRichSheetDialog : BottomSheetDialogFragment(R.layout.d_onboarding_task_rich_sheet) {

    private val binding by viewBinding(DOnboardingTaskRichSheetBinding::bind)
    private val args: OnboardingTaskRichSheetDialogArgs by navArgs()
    private val mTaskService: MTaskService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before onCreateDialog runs, so that the dialog
        // is built with this theme.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the sheet fully expanded on a transparent background
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // If the sheet view is missing or is not a FrameLayout, the listener stops here
                // and the sheet keeps its default background and state.
                as? FrameLayout ?: return@setOnShowListener
            sheet.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(sheet)
            // With collapsed state skipped, dragging the sheet down hides it instead of stopping
            // at peek height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = args.title
        // No accent colour is passed, so the MPoints amounts are only bolded, not tinted.
        binding.tvBody.text = OnboardingTaskRichText.boldMPoints(args.body)

        // A value of zero or less hides the badge completely, and GONE also frees the space it
        // would take.
        if (args.mPoints > 0) {
            binding.pointsBadge.visibility = View.VISIBLE
            binding.pointsBadge.setPoints(args.mPoints)
        } else {
            binding.pointsBadge.visibility = View.GONE
        }

        binding.ivClose.setOnClickListener { dismissWithApi() }
        binding.btnGotIt.setOnClickListener { dismissWithApi() }
    }

    /**
     * Back press and outside taps arrive here instead of dismissWithApi; the sheet closes without
     * waiting for the call, which runs in GlobalScope so that closing the sheet does not cancel it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            mTaskService.dismissRichToast(args.taskId)
        }
    }

    private fun dismissWithApi() {
        // The call is tied to the view lifecycle, so if the view is destroyed first, the coroutine
        // is cancelled and the dismiss below never runs. The state-loss variant lets the dismiss
        // succeed even if it resumes after state was saved.
        viewLifecycleOwner.lifecycleScope.launch {
            mTaskService.dismissRichToast(args.taskId)
            dismissAllowingStateLoss()
        }
    }
}
