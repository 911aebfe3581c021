/*
 * Renders one entry of a bottom-sheet choice list. bind copies the icon and its tint, the name and
 * its colour, the optional subtitle and the selected tick from the BottomSheetChoiceItem onto the
 * row, and sends taps anywhere on the row to onChoice. As a data class, two rows are equal only
 * when both the choice and the same onChoice lambda instance match.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.IBottomAlertChioceItemBinding
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.xwray.groupie.viewbinding.BindableItem

data class BottomAlertDialogChoiceItem(
    val choice: BottomSheetChoiceItem,
    val onChoice: () -> Unit
) : BindableItem<IBottomAlertChioceItemBinding>() {

    override fun bind(viewBinding: IBottomAlertChioceItemBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onChoice()
        }

        // The icon shows only when iconId is set. A null id uses GONE, so the icon takes no space.
        viewBinding.ivIcon.visibility = if (choice.iconId != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        choice.iconId?.let {
            viewBinding.ivIcon.setImageResource(it)
            // The tint is applied only inside the icon branch, so a tint id without an icon id has
            // no effect.
            choice.iconTintColorId?.let {
                viewBinding.ivIcon.imageTintList =
                    ContextCompat.getColorStateList(viewBinding.ivIcon.context, it)
            }
        }
        viewBinding.tvName.text = choice.name
        viewBinding.tvName.setTextColor(
            ContextCompat.getColorStateList(
                viewBinding.tvName.context,
                choice.nameColor
            )
        )

        // Subtitle visibility follows whether subTitle is null. The text is assigned in both
        // cases.
        viewBinding.tvSubTitle.visibility = if (choice.subTitle != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.tvSubTitle.text = choice.subTitle
        // The subtitle colour changes only when subTitleColor is given. Otherwise the colour
        // already on the view stays.
        choice.subTitleColor?.let {
            viewBinding.tvSubTitle.setTextColor(
                ContextCompat.getColorStateList(
                    viewBinding.tvName.context,
                    it
                )
            )
        }

        // isSelected is compared with true, so both false and null hide the tick.
        viewBinding.ivChecked.visibility =
            if (choice.isSelected == true) View.VISIBLE else View.GONE
    }

    override fun getLayout() = R.layout.i_bottom_alert_chioce_item

    override fun initializeViewBinding(view: View) = IBottomAlertChioceItemBinding.bind(view)
}
