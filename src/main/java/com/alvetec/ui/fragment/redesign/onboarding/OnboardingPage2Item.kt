/*
 * Shows the second onboarding page as a Groupie item. After initializeViewBinding wraps the
 * layout, bind sets the title and message sizes to the shared h2 and body dimensions multiplied by
 * the constructor's multiplier.
 */
package com.alvetec.ui.fragment.redesign.onboarding

import android.util.TypedValue
import android.view.View
import com.alvetec.databinding.IOnboardingPage2Binding
import com.xwray.groupie.viewbinding.BindableItem

class OnboardingPage2Item(private val textMultiplier: Float) : BindableItem<IOnboardingPage2Binding>() {
    override fun bind(viewBinding: IOnboardingPage2Binding, position: Int) {
        val h2TextSizeInPixelsOrig = viewBinding.root.resources.getDimension(com.alvetec.R.dimen.text_h2_size)
        val h2TextSizeInPixelsMulted = textMultiplier * h2TextSizeInPixelsOrig
        // Pixel units keep TextView from applying another scale on top. For example, 18px with
        // multiplier 1.0 stays 18px.
        viewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, h2TextSizeInPixelsMulted)

        val bodyTextSizeInPixelsOrig = viewBinding.root.resources.getDimension(com.alvetec.R.dimen.text_body_size)
        val bodyTextSizeInPixelsMulted = textMultiplier * bodyTextSizeInPixelsOrig
        viewBinding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSizeInPixelsMulted)
    }

    override fun getLayout(): Int = com.alvetec.R.layout.i_onboarding_page_2

    override fun initializeViewBinding(view: View): IOnboardingPage2Binding =
        IOnboardingPage2Binding.bind(view)
}
