/*
 * Binds an onboarding task card with title, explanation and points badge, plus an optional
 * call-to-action. The CTA label is looked up in OnboardingTaskCtaLabels by the task's CTA type.
 * When that lookup returns null, the CTA is hidden and its click listener removed. Otherwise the
 * label is resolved through AppResources, and a tap passes the task to the callback.
 */
package com.alvetec.ui.adapter.mtasks

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IOnboardingTaskCardBinding
import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskCtaLabels
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.viewbinding.BindableItem

class OnboardingTaskItem(
    private val task: OnboardingTask,
    private val appResources: AppResources,
    private val onCtaClick: (OnboardingTask) -> Unit,
) : BindableItem<IOnboardingTaskCardBinding>() {

    override fun bind(viewBinding: IOnboardingTaskCardBinding, position: Int) {
        viewBinding.tvTitle.text = task.text
        viewBinding.tvExplanation.text = task.explanation
        viewBinding.pointsBadge.setPoints(task.mPoints)

        val titleRes = OnboardingTaskCtaLabels.titleRes(task.ctaType)
        if (titleRes == null) {
            viewBinding.tvCta.visibility = View.GONE
            // The listener must be cleared because a recycled view may still hold the previous
            // task's handler.
            viewBinding.tvCta.setOnClickListener(null)
            return
        }
        viewBinding.tvCta.visibility = View.VISIBLE
        viewBinding.tvCta.text = appResources.getString(titleRes)
        viewBinding.tvCta.setOnClickListener { onCtaClick(task) }
    }

    override fun getLayout(): Int = R.layout.i_onboarding_task_card

    override fun initializeViewBinding(view: View): IOnboardingTaskCardBinding =
        IOnboardingTaskCardBinding.bind(view)
}
