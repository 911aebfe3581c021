/*
 * Profile item with up to three actions: an optional main button, a required second button and an
 * optional share icon. bind shows or hides each one by whether its data is null, routes clicks to
 * onAction, and restyles the main button through the ProfileActionsKt extensions according to its
 * buttonType.
 */
package com.alvetec.ui.adapter.profile.actions

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IProfileOwnActionButtonsBinding
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem

class ProfileActions(
    private val action1: ProfileActionButtonData?,
    private val action2: ProfileActionButtonData,
    private val smallActionShare: ProfileActionButtonData?
) : BindableItem<IProfileOwnActionButtonsBinding>() {

    override fun bind(viewBinding: IProfileOwnActionButtonsBinding, position: Int) {
        // The elvis branch runs only when action1 is null, because the let block ends with apply,
        // which returns the non-null button.
        action1?.let {
            viewBinding.action1.visible()
            viewBinding.action1.setText(it.actionName)
            viewBinding.action1.setOnClickListener { _ ->
                it.onAction()
            }
            viewBinding.action1.apply {
                // Every buttonType case applies a full style, so a recycled view does not keep a
                // previous item's look.
                when(it.buttonType) {
                    ProfileActionButtonDataType.WHITE -> {
                        applyRedesignButtonWhiteStyle()
                    }
                    ProfileActionButtonDataType.BLUE -> {
                        applyRedesignButtonBlueStyle()
                    }
                    ProfileActionButtonDataType.BLUE_FAKE_DISABLED -> {
                        applyRedesignButtonBlueFakeDisabledStyle()
                    }
                }
            }

        } ?: kotlin.run {
            viewBinding.action1.visible(false)
        }
        // The second button is always visible and keeps its layout style; only its text and click
        // are set here.
        viewBinding.action2.setText(action2.actionName)
        viewBinding.action2.setOnClickListener { action2.onAction() }
        viewBinding.ivShare.isVisible = smallActionShare != null
        viewBinding.ivShare.setOnClickListener { smallActionShare?.onAction?.invoke() }
    }

    override fun getLayout(): Int {
        return R.layout.i_profile_own_action_buttons
    }

    override fun initializeViewBinding(view: View): IProfileOwnActionButtonsBinding {
        return IProfileOwnActionButtonsBinding.bind(view)
    }
}
