/*
 * Displays one comment in a Groupie list and routes its user actions to a
 * RedesignCommentActionsListener. bind fills in the author, reply target, body, time and like
 * state and stores the binding; unbind clears it, so showActions and showLike only touch views
 * while the item is bound. A long press opens a bottom sheet whose options depend on whether the
 * comment's author slug is among the user's own cached slugs. Likes are applied locally right
 * after notifying the listener, by changing the Comment object in place.
 */
package com.alvetec.ui.adapter.redesign.post.comment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IRedesignCommentBinding
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.redesign.post.details.RedesignCommentActionsListener
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.extensions.setSmallImage
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * comment is a var whose rating and hasLike fields are changed in place by onLikeClick, so the
 * same Comment object reflects the toggled like.
 */
data class RedesignCommentItem(
    var comment: Comment,
    val isReply: Boolean,
    val postAuthorSlug: String,
    val actionsListener: RedesignCommentActionsListener
) : BindableItem<IRedesignCommentBinding>(), KoinComponent {

    /**
     * Both collaborators are fetched from Koin when the item is constructed, not when it is bound.
     */
    private val appNavigator: AppNavigator = get()
    private val redesignAuthorRepo: RedesignAuthorRepo = get()

    /**
     * Holds the views of the current bind so click handlers can update them later; null once
     * unbound.
     */
    private var binding: IRedesignCommentBinding? = null

    override fun getLayout(): Int {
        return R.layout.i_redesign_comment
    }

    override fun initializeViewBinding(view: View): IRedesignCommentBinding {
        return IRedesignCommentBinding.bind(view)
    }

    override fun bind(viewBinding: IRedesignCommentBinding, position: Int) {
        this.binding = viewBinding
        with(viewBinding) {
            ivAuthorAvatar.setSmallImage(comment.author.getMainAvatarCircle())
            tvAuthorName.setAuthor(comment.author)
            // Marks the author when they also wrote the post, compared by slug.
            tvAuthorLabel.isVisible = postAuthorSlug == comment.author.slug
            val replyTo = comment.replyTo
            if (replyTo != null) {
                ivReplyTo.isVisible = true
                tvAuthorToName.isVisible = true
                tvAuthorToLabel.isVisible = true
                tvAuthorToName.setAuthorName(replyTo.author.getAuthorName(9))
                // Overrides the true set above: the reply-target label shows only when the
                // replied-to author is the post author.
                tvAuthorToLabel.isVisible = postAuthorSlug == replyTo.author.slug
            } else {
                ivReplyTo.isVisible = false
                tvAuthorToName.isVisible = false
                tvAuthorToLabel.isVisible = false
            }
            tvComment.text = comment.body
            tvTime.text = DateFormatter.toDefaultFormat(root.context, comment.createAt)
            tvLikesCount.text = comment.rating.toString()
            // Reply from this button and from the bottom sheet both go through onReplyClick.
            tvReply.setOnClickListener { onReplyClick() }
            vReplySpace.isVisible = isReply
            // Returning true consumes the long press so no ordinary click follows.
            root.setOnLongClickListener {
                showActions()
                true
            }
            ivLike.setOnClickListener {
                onLikeClick()
            }
            tvLikesCount.setOnClickListener {
                onLikeClick()
            }
            showLike()
        }
    }

    private fun showActions() {
        // A long press arriving after unbind does nothing.
        val binding = this.binding ?: return
        val myAuthorSlugs = redesignAuthorRepo.getMyAuthorSlugsCached()
        // With no cached slugs of the user's own, no menu is shown at all.
        if (myAuthorSlugs.isEmpty()) return
        val mine = myAuthorSlugs.contains(comment.author.slug)
        val reply = BottomSheetChoiceItem(
            1, R.drawable.ic_pack_reply_blue,
            R.color.redesign_text_color_action_blue, "Reply",
            R.color.redesign_text_color_black
        )
        val like = BottomSheetChoiceItem(
            2, R.drawable.ic_pack_like_24_blue,
            R.color.redesign_text_color_action_blue, "Like",
            R.color.redesign_text_color_black
        )
        val edit = BottomSheetChoiceItem(
            3, R.drawable.ic_pack_edit,
            R.color.redesign_text_color_action_blue, "Edit",
            R.color.redesign_text_color_black
        )
        val delete = BottomSheetChoiceItem(
            4, R.drawable.ic_pack_delete,
            R.color.colorTextNegative, "Delete",
            R.color.redesign_text_color_black
        )
        val copy = BottomSheetChoiceItem(
            5, R.drawable.ic_pack_copy,
            R.color.redesign_text_color_action_blue, "Copy",
            R.color.redesign_text_color_black
        )
        val report = BottomSheetChoiceItem(
            6, R.drawable.ic_report,
            R.color.colorTextNegative, "Report",
            R.color.redesign_text_color_black
        )
        // Own comments can be edited or deleted; other users' comments offer report instead.
        val choices = if (mine) {
            listOf(reply, like, edit, delete)
        } else {
            listOf(reply, like, report)
        }
        // Highlights the row while the sheet is open; both a choice and a dismissal reset it to
        // transparent.
        binding.vSelected.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context, R.color.redesign_background_secondary
            )
        )
        appNavigator.showBottomSheetChoiceDialog(
            null,
            choices = choices,
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    binding.vSelected.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context, R.color.transparent
                        )
                    )
                    // Choices are matched by the numeric ids given above, 1 to 6.
                    when (choice.id) {
                        reply.id -> {
                            onReplyClick()
                        }
                        like.id -> {
                            onLikeClick()
                        }
                        edit.id -> {
                            actionsListener.onEditClick(comment)
                        }
                        delete.id -> {
                            actionsListener.onDeleteClick(comment)
                        }
                        copy.id -> {
                            onCopyClick()
                        }
                        report.id -> {
                            actionsListener.onReportClick(comment)
                        }
                    }
                }
            },
            onDismiss = {
                binding.vSelected.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context, R.color.transparent
                    )
                )
            }
        )
    }

    private fun showLike() {
        // Liked comments get the error-colored tint, others the secondary icon color; the count is
        // refreshed alongside.
        binding?.ivLike?.imageTintList = if (comment.hasLike) {
            ContextCompat.getColorStateList(binding!!.ivLike.context, R.color.redesign_error)
        } else {
            ContextCompat.getColorStateList(binding!!.ivLike.context, R.color.colorIconSecondary)
        }
        binding?.tvLikesCount?.text = comment.rating.toString()
    }

    private fun onReplyClick() {
        actionsListener.onReplyClick(comment)
    }

    private fun onLikeClick() {
        // The listener receives the like state from before the toggle; e.g. rating 5 with hasLike
        // false sends false, then rating becomes 6 and hasLike true.
        actionsListener.onLikeClick(comment, comment.hasLike)
        comment.rating += if (comment.hasLike) -1 else 1
        comment.hasLike = !comment.hasLike
        showLike()
    }

    /**
     * Copies the body to the clipboard under the label "Comment" and confirms with a green snack.
     */
    private fun onCopyClick() {
        appNavigator.copyText("Comment", comment.body)
        appNavigator.showSnack("Copied", SnackBarType.GREEN)
    }

    override fun unbind(viewHolder: GroupieViewHolder<IRedesignCommentBinding>) {
        // Dropping the reference keeps recycled views from being updated by this item's handlers.
        binding = null
        super.unbind(viewHolder)
    }
}
