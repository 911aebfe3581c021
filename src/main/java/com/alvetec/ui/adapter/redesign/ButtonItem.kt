/*
 * Groupie item for a regular-size action button built from ProfileActionButtonData. bind shows the
 * button, sets its label, sends clicks to the data's onAction callback, styles the button by its
 * type and then applies the data's enabled flag. Being a data class, two items with equal
 * actionData compare equal.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignButtonBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem

data class ButtonItem(
    val actionData: ProfileActionButtonData
) : BindableItem<IRedesignButtonBinding>() {

    override fun bind(
        viewBinding: IRedesignButtonBinding,
        position: Int
    ) {
        viewBinding.action1.visible()
        viewBinding.action1.text = actionData.actionName
        viewBinding.action1.setOnClickListener {
            actionData.onAction.invoke()
        }
        // The style helpers run before isEnabled is set, so the enabled flag below decides the
        // final enabled state.
        when(actionData.buttonType){
            ProfileActionButtonDataType.BLUE -> {
                viewBinding.action1.applyRedesignButtonBlueStyle()
            }
            ProfileActionButtonDataType.BLUE_FAKE_DISABLED -> {
                viewBinding.action1.applyRedesignButtonBlueFakeDisabledStyle()
            }
            ProfileActionButtonDataType.WHITE -> {
                viewBinding.action1.applyRedesignButtonWhiteStyle()
            }
        }
        // Set on every bind, so a recycled button does not keep a previous item's enabled state; a
        // disabled view does not deliver clicks to onAction.
        viewBinding.action1.isEnabled = actionData.isEnabled
    }

    override fun getLayout() = R.layout.i_redesign_button
    override fun initializeViewBinding(view: View): IRedesignButtonBinding {
        return IRedesignButtonBinding.bind(view)
    }
}
