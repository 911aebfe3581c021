/*
 * Fills a nested RecyclerView with a post's tags through a GroupieAdapter owned by this item. Each
 * tag becomes a PostPreviewTagItem, and tapping it reports both the post and the tag to the
 * listener.
 */
package com.alvetec.ui.adapter.post

import android.view.View

import com.alvetec.R
import com.alvetec.databinding.ItemPostTagsBinding
import com.alvetec.domain.domain.model.posts.Post
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class PostTagsItem(
    var post: Post,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostTagsBinding>() {

    /**
     * One adapter per item instance, reused across binds; replaceAll swaps out its contents each
     * time.
     */
    private val tagAdapter = GroupieAdapter()

    override fun bind(viewBinding: ItemPostTagsBinding, position: Int) {
        // Null tags become an empty list, which removes any tag rows left from an earlier bind.
        val tagsToShow = post.tags ?: emptyList()

        tagAdapter.replaceAll(tagsToShow.map { tag ->
            PostPreviewTagItem(tag.name) {
                listener?.onTagClicked(post, tag)
            }
        })

        // The adapter is set on every bind because the recycled view may belong to a different
        // RecyclerView instance.
        viewBinding.rvTags.adapter = tagAdapter
    }

    override fun getLayout(): Int = R.layout.item_post_tags

    override fun initializeViewBinding(view: View): ItemPostTagsBinding =
        ItemPostTagsBinding.bind(view)
}
