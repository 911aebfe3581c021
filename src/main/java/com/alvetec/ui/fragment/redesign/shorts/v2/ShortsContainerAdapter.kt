package com.alvetec.ui.fragment.redesign.shorts.v2

import android.annotation.SuppressLint
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.redesign.shorts.ShortPostActionsListener

class ShortsContainerAdapter(
    fragment: Fragment,
    private var dataSet: MutableList<Post>,
    val shortPostActionsListener: ShortPostActionsListener
) : FragmentStateAdapter(fragment) {
    /**
     * Keyed by adapter position, shifted down on delete; a later fragment for the same position overwrites the
     * entry.
     */
    private val fragmentsMap = mutableMapOf<Int, ShortsPlaybackFragment>()
    override fun getItemCount(): Int {
        return dataSet.size
    }

    // Pages are keyed by post, so a page whose position now holds another post gets a new fragment.
    override fun getItemId(position: Int): Long = dataSet[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = dataSet.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val post = dataSet[position]
        Log.d("APP_TAG", "ShortsContainerAdapter createFragment: position $position post ${post.slug}")
        // Fires each time a page fragment is created.
        shortPostActionsListener.onPostShown(post)
        return ShortsPlaybackFragment
            .newInstance(post = post)
            .apply {
                setPostListener(shortPostActionsListener)
                fragmentsMap[position] = this
            }
    }

    fun clear() {
        dataSet.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun submitList(newDataSet: List<Post>) {
        // Drops incoming posts whose slug is already listed, but duplicates within newDataSet
        // itself are kept. Posts are only appended, never reordered or removed.
        val newPosts = newDataSet.filter { newPost ->
            dataSet.none { existingPost -> existingPost.slug == newPost.slug }
        }
        Log.d("APP_TAG", "ShortsContainerAdapter submitList: newDataSet ${newDataSet.size}")
        val previousSize = dataSet.size
        dataSet.addAll(newPosts)
        notifyItemRangeInserted(previousSize, newPosts.size)
    }

    fun updatePost(updatedPost: Post) {
        dataSet.replaceAll { if (it.slug == updatedPost.slug) updatedPost else it }
        fragmentsMap.values.forEach { it.updatePost(updatedPost) }
    }


    fun updateAuthor(newAuthor: Author) {
        dataSet.replaceAll { if (it.author.slug == newAuthor.slug) it.copy(author = newAuthor) else it }
        fragmentsMap.values.forEach { it.updateAuthor(newAuthor) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deletePost(post: Post) {
        // Matched by equality, not slug; a post not found gives -1 and nothing changes.
        val postIndex = dataSet.indexOf(post)
        Log.d("APP_TAG", "ShortsContainerAdapter deletePost: postIndex $postIndex")
        if (postIndex >= 0) {
            Log.d("APP_TAG", "ShortsContainerAdapter deletePost: pre delete ${dataSet[postIndex].slug} post ${post.slug}")
            dataSet.removeAt(postIndex)
            notifyItemRemoved(postIndex)
            val removedFragment = fragmentsMap.remove(postIndex)
            val shiftedFragments = fragmentsMap.filterKeys { it > postIndex }
            shiftedFragments.keys.forEach { fragmentsMap.remove(it) }
            shiftedFragments.forEach { (key, value) -> fragmentsMap[key - 1] = value }
            // The removed post may have been the last one, leaving nothing to move into its slot
            if (postIndex < dataSet.size) {
                Log.d("APP_TAG", "ShortsContainerAdapter deletePost: post delete ${dataSet[postIndex].slug} post ${post.slug}")

                // The fragment cached at this position still shows the removed post, so it is
                // handed the post that slid into its slot. Later map keys are shifted down on delete.
                removedFragment?.setNewPost(dataSet[postIndex])
            }
        }
    }
}
