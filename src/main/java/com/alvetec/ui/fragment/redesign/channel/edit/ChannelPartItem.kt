/*
 * A Groupie list row that copies a channel's logo, name, badge, subscriber count and public or
 * private status onto an ItemChannelBinding. It wires two caller-supplied callbacks: tapping the
 * image calls onAddAvatar, and the button relabelled "Editors" calls onMore. All data comes in
 * through the constructor, so showing changed data means building a new item.
 */
package com.alvetec.ui.fragment.redesign.channel.edit

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ItemChannelBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The channel row at the top of the channel edit screen: avatar (tap to change it), name with the
 * verified badge, followers and whether the channel is public; its button opens the editors.
 */
class ChannelPartItem(
    private val logo: TusMedia?,
    private val name: String,
    private val isVerified: Boolean,
    private val isPublicAccount: Boolean,
    private val subscriberCount: String?,
    private val onMore: () -> Unit,
    private val onAddAvatar: () -> Unit,
    private val viewType: Int
) : BindableItem<ItemChannelBinding>() {

    /**
     * Every view's state is set on each bind, including the promoted hint and loading bar that are
     * always hidden, because a recycled view may still show another item's values. A null
     * subscriberCount hides both the count and its dot and clears the text.
     */
    override fun bind(viewBinding: ItemChannelBinding, position: Int) {
        viewBinding.ivImage.setImage(logo)
        viewBinding.ivImage.setOnClickListener { onAddAvatar() }
        viewBinding.tvTitle.text = name
        viewBinding.ivBadge.isVisible = isVerified
        viewBinding.tvFollowers.isVisible = subscriberCount != null
        viewBinding.tvFollowers.text = subscriberCount.orEmpty()
        viewBinding.tvPosts.text = if (isPublicAccount) "Public channel" else "Private channel"
        viewBinding.tvDot.isVisible = subscriberCount != null
        viewBinding.tvPromotedHint.isVisible = false
        viewBinding.pbLoading.isVisible = false
        viewBinding.btnFollow.isVisible = true
        viewBinding.btnFollow.text = "Editors"
        viewBinding.btnFollow.setOnClickListener { onMore() }
    }

    override fun getLayout(): Int = R.layout.item_channel

    /**
     * Returns the type the caller passed, such as ChannelTypes.BIG_CHANNEL_VIEW_TYPE. RecyclerView
     * reuses views only between items that report the same type.
     */
    override fun getViewType(): Int = viewType

    override fun initializeViewBinding(view: View): ItemChannelBinding = ItemChannelBinding.bind(view)
}
