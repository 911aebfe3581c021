/*
 * Holds one profile action button's label, style type, enabled flag and click handler, and writes
 * all of them onto a MaterialButton in applyToButton.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.google.android.material.button.MaterialButton
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle

data class ProfileActionButtonData(
    var buttonType: ProfileActionButtonDataType,
    val actionName: String,
    val isEnabled: Boolean,
    val onAction: () -> Unit,
) {
    fun applyToButton(button: MaterialButton) {
        button.text = actionName
        button.setOnClickListener { onAction() }
        when (buttonType) {
            ProfileActionButtonDataType.BLUE -> button.applyRedesignButtonBlueStyle()
            ProfileActionButtonDataType.BLUE_FAKE_DISABLED -> button.applyRedesignButtonBlueFakeDisabledStyle()
            ProfileActionButtonDataType.WHITE -> button.applyRedesignButtonWhiteStyle()
        }
        // Set after the style call, so the final enabled state comes from isEnabled whatever the
        // style extension sets.
        button.isEnabled = isEnabled
    }
}
