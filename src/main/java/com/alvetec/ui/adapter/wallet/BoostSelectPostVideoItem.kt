/*
 * Shows one post as a one-span grid tile with a thumbnail, a gradient, a view count and a
 * selection radio button. Binding mirrors the row item but searches for media in the reverse
 * order. The caller supplies the selected flag, and a tap passes the post to onClick.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBoostSelectPostVideoBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.CounterFormatter
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class BoostSelectPostVideoItem(
    private val post: Post,
    private val selected: Boolean,
    private val onClick: (Post) -> Unit
) : BindableItem<IBoostSelectPostVideoBinding>() {

    override fun bind(viewBinding: IBoostSelectPostVideoBinding, position: Int) {
        // The short media is preferred here, and only then the first Image or Video from
        // getAllMotoMedia. The row item checks them in the opposite order.
        val tusMedia = post.getShortMedia() ?: run {
            when (val first = post.getAllMotoMedia().firstOrNull()) {
                is MotoMedia.Image -> first.tusMedia
                is MotoMedia.Video -> first.tusMedia
                else -> null
            }
        }
        val hasMedia = tusMedia != null
        viewBinding.ivThumb.isVisible = hasMedia
        // The gradient follows the thumbnail's visibility, so it appears only over an image.
        viewBinding.vGradient.isVisible = hasMedia
        if (tusMedia != null) {
            viewBinding.ivThumb.setImage(tusMedia)
        } else {
            // The image is reset because tiles are reused for other posts.
            viewBinding.ivThumb.setImageDrawable(null)
        }
        viewBinding.tvViews.text = CounterFormatter.format(post.statistics.views)
        viewBinding.rbSelected.isChecked = selected
        viewBinding.root.setOnClickListener { onClick(post) }
    }

    override fun getLayout(): Int = R.layout.i_boost_select_post_video

    override fun initializeViewBinding(view: View): IBoostSelectPostVideoBinding {
        return IBoostSelectPostVideoBinding.bind(view)
    }

    override fun getId(): Long = post.id.toLong()

    /**
     * One span per tile lets several tiles share a grid line, unlike the full-width row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    /**
     * The view count is not compared, so a change in views alone is not treated as new content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is BoostSelectPostVideoItem && other.post.id == post.id && other.selected == selected
    }
}
