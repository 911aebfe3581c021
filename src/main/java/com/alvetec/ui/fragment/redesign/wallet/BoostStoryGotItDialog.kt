package com.alvetec.ui.fragment.redesign.wallet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DOnboardingTaskRichSheetBinding

/**
 * Sheet with a boost story ("how boosts work"): its title, its text and a "Got it" button. The
 * story is marked viewed before the sheet opens, so closing it only dismisses. It uses the
 * layout of the mTasks rich sheet, without the points badge.
 */
class BoostStoryGotItDialog : BottomSheetDialogFragment(R.layout.d_onboarding_task_rich_sheet) {

    private val binding by viewBinding(DOnboardingTaskRichSheetBinding::bind)
    private val args: BoostStoryGotItDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                as? FrameLayout ?: return@setOnShowListener
            sheet.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = args.title
        binding.tvBody.text = args.body
        binding.pointsBadge.visibility = View.GONE

        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnGotIt.setOnClickListener { dismissAllowingStateLoss() }
    }
}
