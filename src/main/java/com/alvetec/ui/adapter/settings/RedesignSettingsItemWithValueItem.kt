/*
 * Binds a settings row like the plain settings item, plus a value label filled from valueName;
 * title color, optional subtitle, optional end icon and the tap callback behave the same way.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ISettingsItemWithValueBinding
import com.xwray.groupie.viewbinding.BindableItem

data class RedesignSettingsItemWithValueItem(
    val title: String,
    var subtitle: String?,
    var value: Any?,
    var valueName: String?,
    val endIcon: Int? = R.drawable.ic_pack_setting_forward,
    val onClickListener: () -> Unit,
    @ColorRes val textColorResId: Int = R.color.redesign_text_color_black
) : BindableItem<ISettingsItemWithValueBinding>() {
    override fun bind(viewBinding: ISettingsItemWithValueBinding, position: Int) = with(viewBinding) {
        tvTitle.text = title
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, textColorResId))
        tvValue.text = valueName
        // A null or blank valueName hides the label: "Off" shows, while "  " or null hides it even
        // though the text was already set.
        tvValue.isVisible = valueName.isNullOrBlank().not()
        // Only null hides the description, so an empty subtitle still leaves an empty visible
        // view, unlike the value label.
        tvDescription.isVisible = subtitle != null
        tvDescription.text = subtitle.orEmpty()
        ivForward.isVisible = endIcon != null
        if (endIcon != null) ivForward.setImageResource(endIcon)
        // The listener is replaced on each bind so a recycled row never keeps a previous item's
        // callback.
        root.setOnClickListener { onClickListener() }
    }

    override fun getLayout(): Int = R.layout.i_settings_item_with_value

    override fun initializeViewBinding(view: View): ISettingsItemWithValueBinding = ISettingsItemWithValueBinding.bind(view)
}
