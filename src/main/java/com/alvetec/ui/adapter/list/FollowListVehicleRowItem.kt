/*
 * Shows one followed catalog entry as a list row with its name, an optional level label and a
 * follow toggle button. bind hides the avatar, fills the text, and sends row taps to onRowClick.
 * It then picks the button's style and label from item.subscribed and applies them through
 * ProfileActionButtonData.
 */
package com.alvetec.ui.adapter.list

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IFollowListVehicleRowBinding
import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.xwray.groupie.viewbinding.BindableItem

data class FollowListVehicleRowItem(
    val item: CatalogMmgFollowItem,
    val followLabel: String,
    val followingLabel: String,
    val onRowClick: (CatalogMmgFollowItem) -> Unit,
    val onFollowClick: (CatalogMmgFollowItem) -> Unit
) : BindableItem<IFollowListVehicleRowBinding>() {
    override fun bind(viewBinding: IFollowListVehicleRowBinding, position: Int) {
        viewBinding.ivAvatar.isVisible = false
        viewBinding.tvName.text = item.displayName
        // A blank or whitespace-only levelLabel hides the description, but its text is still set
        // on the next line.
        viewBinding.tvDescription.isVisible = item.levelLabel.isNotBlank()
        viewBinding.tvDescription.text = item.levelLabel
        viewBinding.root.setOnClickListener { onRowClick(item) }
        // subscribed true gives the WHITE style with followingLabel, and false gives BLUE with
        // followLabel. Either way the button hands this row's item to onFollowClick.
        val actionData = ProfileActionButtonData(
            if (item.subscribed) ProfileActionButtonDataType.WHITE else ProfileActionButtonDataType.BLUE,
            if (item.subscribed) followingLabel else followLabel,
            true,
            { onFollowClick(item) }
        )
        // Visibility is set on every bind so the button is shown even on a view that some earlier
        // state had hidden.
        viewBinding.btnAction.isVisible = true
        actionData.applyToButton(viewBinding.btnAction)
    }

    override fun getLayout(): Int = R.layout.i_follow_list_vehicle_row

    override fun initializeViewBinding(view: View): IFollowListVehicleRowBinding {
        return IFollowListVehicleRowBinding.bind(view)
    }
}
