/*
 * Binds a tappable settings row with a title, an optional subtitle and an optional end icon,
 * running the given callback on tap; a null subtitle or null endIcon hides its view, and the title
 * color comes from a color resource.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ISettingsItemBinding
import com.xwray.groupie.viewbinding.BindableItem

data class RedesignSettingsItemItem(
    val title: String,
    var subtitle: String?,
    val endIcon: Int? = R.drawable.ic_pack_setting_forward,
    val onClickListener: () -> Unit,
    @ColorRes val textColorResId: Int = R.color.redesign_text_color_black
) : BindableItem<ISettingsItemBinding>() {
    override fun bind(viewBinding: ISettingsItemBinding, position: Int) = with(viewBinding) {
        tvTitle.text = title
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, textColorResId))
        // Visibility is set on every bind because views are recycled; a row without a subtitle
        // must hide a description shown by an earlier row.
        tvDescription.isVisible = subtitle != null
        tvDescription.text = subtitle.orEmpty()
        ivForward.isVisible = endIcon != null
        if (endIcon != null) ivForward.setImageResource(endIcon)
        // Each bind replaces the listener, so a recycled view runs this item's callback.
        root.setOnClickListener { onClickListener() }
    }

    override fun getLayout(): Int = R.layout.i_settings_item

    override fun initializeViewBinding(view: View): ISettingsItemBinding = ISettingsItemBinding.bind(view)
}
