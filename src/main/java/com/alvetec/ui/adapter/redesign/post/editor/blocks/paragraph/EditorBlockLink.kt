/*
 * Renders one link-preview block in the post editor as a Groupie item built through view binding.
 * `bind` switches on the current `PostLinkState`. A loaded state fills the URL, title, description
 * and logo. Loading and error states show only the raw URL and clear the other views, so a
 * recycled view shows no stale preview. The close icon appears only when a delete callback is
 * given, and a tap passes this item to that callback.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockLinkPreviewBinding
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class EditorBlockLink(
    var link: PostLinkState,
    val onDeleteClick: ((EditorBlockLink) -> Unit)?,
) : BindableItem<IRedesignPostEditorBlockLinkPreviewBinding>() {



    override fun getLayout(): Int {
        return R.layout.i_redesign_post_editor_block_link_preview
    }



    override fun bind(viewBinding: IRedesignPostEditorBlockLinkPreviewBinding, position: Int) {
        // The state is read once into a local so the smart cast holds, since `link` is a mutable
        // property.
        when (val data = link) {
            is PostLinkState.Loading -> {
                viewBinding.tvUrl.text = data.link.first
                viewBinding.tvTitle.text = ""
                viewBinding.tvSubtitle.text = ""
                viewBinding.ivLogo.setImageDrawable(null)
            }
            is PostLinkState.Loaded -> {
                viewBinding.tvUrl.text = data.linkInfo.url
                viewBinding.tvTitle.text = data.linkInfo.title
                viewBinding.tvSubtitle.text = data.linkInfo.description

                viewBinding.ivLogo.setImage(
                    url = data.linkInfo.image
                )
            }
            is PostLinkState.Error -> {
                viewBinding.tvUrl.text = data.link.first
                viewBinding.tvTitle.text = ""
                viewBinding.tvSubtitle.text = ""
                viewBinding.ivLogo.setImageDrawable(null)

            }
        }

        viewBinding.ivClose.visibility = if (onDeleteClick == null) View.GONE else View.VISIBLE
        viewBinding.ivClose.setOnClickListener { onDeleteClick?.invoke(this) }
    }

    override fun initializeViewBinding(view: View): IRedesignPostEditorBlockLinkPreviewBinding {
        return IRedesignPostEditorBlockLinkPreviewBinding.bind(view)
    }


}
