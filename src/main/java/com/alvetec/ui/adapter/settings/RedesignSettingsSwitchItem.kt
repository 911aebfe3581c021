/*
 * Groupie row with a title, an optional description and a switch. Toggling the switch stores the
 * new value in the item's mutable isChecked, then calls onCheckedChange. resetState puts initState
 * back into isChecked and calls notifyChanged so the row is bound again.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ISettingsItemSwitchBinding
import com.xwray.groupie.viewbinding.BindableItem

data class RedesignSettingsSwitchItem(
    val title: String,
    var subtitle: String?,
    var isChecked: Boolean,
    var initState: Boolean,
    val onCheckedChange: (() -> Unit)? = null
) : BindableItem<ISettingsItemSwitchBinding>() {
    override fun bind(viewBinding: ISettingsItemSwitchBinding, position: Int) {
        viewBinding.apply {
            tvTitle.text = title
            tvDescription.isVisible = subtitle != null
            tvDescription.text = subtitle ?: ""
            // The old listener is cleared before isChecked is set, so this programmatic change on
            // a reused view does not fire the callback.
            switchButton.setOnCheckedChangeListener(null)
            switchButton.isChecked = isChecked
            switchButton.setOnCheckedChangeListener { _, isChecked ->
                this@RedesignSettingsSwitchItem.isChecked = isChecked
                onCheckedChange?.invoke()
            }
        }
    }

    override fun getLayout() = R.layout.i_settings_item_switch

    override fun initializeViewBinding(view: View) = ISettingsItemSwitchBinding.bind(view)

    fun resetState() {
        isChecked = initState
        notifyChanged()
    }
}
