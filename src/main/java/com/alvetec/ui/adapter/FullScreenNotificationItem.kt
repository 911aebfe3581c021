/*
 * Shows a full-screen message inside a list, with an optional icon and an optional title.
 */
package com.alvetec.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IFullScreenNotificationBinding
import com.xwray.groupie.viewbinding.BindableItem

class FullScreenNotificationItem(
    val icon: Int?,
    val title: String? = null,
    val message: String,
) : BindableItem<IFullScreenNotificationBinding>() {

    override fun bind(viewBinding: IFullScreenNotificationBinding, position: Int) = with(viewBinding) {
        // A null icon hides the image; otherwise the resource is set and shown. Visibility is set
        // on every bind because a recycled view keeps the state of the last item it showed.
        icon?.let {
            image.setImageResource(it)
        }
        image.isVisible = icon != null
        root.run {
            message.text = this@FullScreenNotificationItem.message
            title.isVisible = this@FullScreenNotificationItem.title != null
            title.text = this@FullScreenNotificationItem.title
        }
    }

    override fun getLayout() = R.layout.i_full_screen_notification

    override fun initializeViewBinding(view: View) = IFullScreenNotificationBinding.bind(view)
}
