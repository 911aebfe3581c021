/*
 * Shows a post's full text and optional title in a Groupie list row, and shows the "see more"
 * overlay based on the measured line count. A tap on the row, the text container or the title
 * reports the same post to the optional listener, so a null listener makes the row inert.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.alvetec.R
import com.alvetec.databinding.ItemPostTextsBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem

data class PostTextsItem(
    var post: Post,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostTextsBinding>() {
    override fun bind(viewBinding: ItemPostTextsBinding, position: Int) = with(viewBinding) {
        val announce = post.getFullText()
        tvAnnounce.visible()
        tvAnnounce.text = announce

        // "See more" is shown only once the laid-out text exceeds two lines
        OneShotPreDrawListener.add(tvAnnounce) {
            // lineCount stays 0 until the TextView is laid out, so this check waits for the
            // pre-draw pass, which runs once and then detaches. A three-line announce therefore
            // shows both tvSeeMore and tvSeeMoreBg.
            tvSeeMore.visibility = if (tvAnnounce.lineCount > 2) View.VISIBLE else View.GONE
            tvSeeMoreBg.visibility = if (tvAnnounce.lineCount > 2) View.VISIBLE else View.GONE
        }

        val titleToShow = post.titleToShow

        // Null, empty and whitespace-only titles all hide tvTitle rather than leave an empty line.
        if (titleToShow.isNullOrBlank()) {
            tvTitle.gone()
        } else {
            tvTitle.visible()
            tvTitle.text = titleToShow
        }

        root.setOnClickListener { listener?.onPostClicked(post) }
        flTextContainer.setOnClickListener { listener?.onPostClicked(post) }
        tvTitle.setOnClickListener { listener?.onPostClicked(post) }
    }

    override fun getLayout() = R.layout.item_post_texts

    override fun initializeViewBinding(view: View) = ItemPostTextsBinding.bind(view)
}
