/*
 * Shows onboarding task progress as a "completed of total" label, a progress bar and a description
 * string.
 */
package com.alvetec.ui.adapter.mtasks

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IOnboardingTasksHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class OnboardingTasksHeaderItem(
    private val completed: Int,
    private val total: Int,
    private val progressDescription: String,
) : BindableItem<IOnboardingTasksHeaderBinding>() {

    override fun bind(viewBinding: IOnboardingTasksHeaderBinding, position: Int) {
        viewBinding.tvProgressLabel.text =
            viewBinding.root.context.getString(R.string.mtasks_list_progress, completed, total)
        // Integer percent: 3 of 7 gives 300 / 7 = 42. A zero total yields 0 instead of dividing by
        // zero, and the clamp below caps the bar at 100 when completed exceeds total.
        val progress = if (total > 0) (completed * 100) / total else 0
        viewBinding.progressBar.setProgressCompat(progress.coerceIn(0, 100), false)
        viewBinding.tvProgressDescription.text = progressDescription
    }

    override fun getLayout(): Int = R.layout.i_onboarding_tasks_header

    override fun initializeViewBinding(view: View): IOnboardingTasksHeaderBinding =
        IOnboardingTasksHeaderBinding.bind(view)
}
