/*
 * Renders one post as a logbook row with its text, category tag, preview image, optional
 * import-source link and a popup menu. bind reads the mutable post and isMenuVisible each time it
 * runs, so a caller can swap the post and call notifyChanged to redraw the same item. Clicks go to
 * the three constructor callbacks. The menu callback gets the post held when the menu item is
 * clicked.
 */
package com.alvetec.ui.adapter.logbook

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.alvetec.R
import com.alvetec.databinding.ILogbookPostBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.post.setSourceUnderlinedText
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class LogbookPostItem(
    var post: Post,
    var isMenuVisible: Boolean,
    private val onMenuItemSelectedCallback: (post: Post, menuItem: MenuItem) -> Unit,
    private val onClickListener: () -> Unit,
    private val onSourceClick: () -> Unit
) : BindableItem<ILogbookPostBinding>() {

    override fun bind(viewBinding: ILogbookPostBinding, position: Int) {
        viewBinding.ivMenu.visibility = if (isMenuVisible) View.VISIBLE else View.GONE
        // Takes the first non-null of title, announce and generatedAnnounce.
        viewBinding.tvText.text = post.title ?: post.announce ?: post.generatedAnnounce
        viewBinding.tvTag.text = post.category?.name
        val cover = post.author.cover
        // Preview order is the first post image, then the author cover, then the author picture;
        // with none of them the URL is an empty string.
        val previewUrl = post.getAllImages().firstOrNull()?.defaultThumbnail()
            ?: if (cover != null) cover.defaultThumbnail() else post.author.picture?.defaultThumbnail() ?: ""
        viewBinding.ivPreview.setImage(previewUrl)
        viewBinding.ivMenu.setOnClickListener {
            val menu =
                if (post.canUpdate || post.canRemove) {
                    R.menu.menu_post_editable
                } else {
                    R.menu.menu_post
                }
            val popupMenu = PopupMenu(viewBinding.ivMenu.context, viewBinding.ivMenu)
            popupMenu.inflate(menu)
            if (!post.canUpdate) {
                popupMenu.menu.removeItem(R.id.menu_edit)
            }

            if (!post.canRemove) {
                popupMenu.menu.removeItem(R.id.menu_delete)
            }
            popupMenu.setOnMenuItemClickListener {
                onMenuItemSelectedCallback(post, it)
                true
            }
            popupMenu.show()
        }

        // Visibility is set in both branches so a reused view does not keep the previous post's
        // source link.
        if (post.import_metadata != null) {
            setSourceUnderlinedText(
                viewBinding.tvSource,
                post.import_metadata?.getSourceToDisplay()
            )
            viewBinding.tvSource.setOnClickListener { onSourceClick() }
            viewBinding.tvSource.visibility = View.VISIBLE
        } else {
            viewBinding.tvSource.visibility = View.GONE
        }

        viewBinding.root.setOnClickListener { onClickListener() }
    }

    override fun getLayout() = R.layout.i_logbook_post

    override fun initializeViewBinding(view: View) = ILogbookPostBinding.bind(view)
}
