/*
 * Groupie item that renders one large action button from a ProfileActionButtonData. bind makes the
 * button visible, sets its label, sends clicks to the data's callback and picks one of three
 * shared style helpers by button type. The item holds no state beyond that data.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignButtonBigBinding
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem

data class ButtonBigItem(
   val actionData: ProfileActionButtonData
) : BindableItem<IRedesignButtonBigBinding>() {

    override fun bind(
        viewBinding: IRedesignButtonBigBinding,
        position: Int
    ) {
        // Made visible on every bind, so a recycled view that was hidden elsewhere shows again.
        viewBinding.action1.visible()
        viewBinding.action1.text = actionData.actionName
        viewBinding.action1.setOnClickListener {
            actionData.onAction.invoke()
        }

        // Style is chosen from the button type alone; isEnabled is not assigned in this item.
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
    }

    override fun getLayout() = R.layout.i_redesign_button_big
    override fun initializeViewBinding(view: View): IRedesignButtonBigBinding {
        return IRedesignButtonBigBinding.bind(view)
    }
}
