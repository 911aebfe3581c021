/*
 * Defines the view model contract for a post details screen. Flows send the view the post, the
 * comment being replied to or edited, and input-clear signals; the methods take the view's events.
 */
package com.alvetec.ui.fragment.redesign.post.details

import android.view.MenuItem
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignPostDetailsVm : IBaseGroupieViewModel {

    val postFlow: Flow<Post?>

    val replyToFlow: Flow<Comment>

    val editCommentFlow: Flow<Comment>

    val clearInputFlow: Flow<Long>

    /**
     * Takes the post slug and an optional post the caller already holds.
     */
    fun init(postSlug: String, cachedPost: Post?, coOwnerApprove: Boolean, isFromLogbook: Boolean)

    fun followClicked()

    fun onAvatarClicked()

    fun onPostMenuItemSelected(item: MenuItem): Boolean

    fun onInputConfirm(author: Author?, text: String, replyTo: Comment?, editedComment: Comment?)
}
