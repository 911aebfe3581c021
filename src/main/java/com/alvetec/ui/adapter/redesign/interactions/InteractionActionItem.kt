/*
 * Renders one activity-feed entry into a reused row view and decides, for each interaction type,
 * what a tap does on the avatar, title, bold name spans, subtitle, thumbnail, button or the whole
 * row. bind resolves the type once and fills three nullable click actions (main, avatar, target)
 * in a `when` branch. setBoldByRegex then rewrites the message: it strips the marker characters
 * around each match, trims long names and attaches bold clickable spans that call those actions.
 * The user-pattern pass runs before the target-pattern pass on the same builder, so the second
 * pass searches text the first has already edited. Visibility is set in every branch and the
 * avatar and subtitle listeners are cleared first, so nothing from an entry bound earlier carries
 * over.
 */
package com.alvetec.ui.adapter.redesign.interactions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.data.data.model.response.interactions.InteractionContextItem
import com.alvetec.databinding.IRedesignInteractionsActionBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.presentation.view.interaction.InteractionType
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.INTERACTION_TARGET_REGEX
import com.alvetec.ui.utils.INTERACTION_USER_REGEX
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setSmallImage
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.math.min

/**
 * Groupie item that holds one Interaction and the navigation callbacks supplied by the host. The
 * click lambdas read the `interaction` property when tapped, so reassigning it changes what later
 * taps act on even before the row is rebound.
 */
data class InteractionActionItem(
    var interaction: Interaction,
    val openProfile: (Author) -> Unit,
    val onAuthorFollowToggle: (Author) -> Unit,
    val openPost: (String) -> Unit,
    val openChannel: (String) -> Unit,
    val onInteractionContextClick: (InteractionContextItem) -> Unit,
    val onInteractionClick: (Interaction) -> Unit,
) : BindableItem<IRedesignInteractionsActionBinding>() {

    override fun bind(viewBinding: IRedesignInteractionsActionBinding, position: Int) {
        viewBinding.ivAvatar.setSmallImage(interaction.author.getMainAvatarCircle())

        // These start as null and are filled by the type branch below. The title, its spans and
        // the root read them only when tapped, so for an unrecognised type those taps do nothing.
        var mainAction: (() -> Unit)? = null
        var avatarAction: (() -> Unit)? = null
        var targetAction: (() -> Unit)? = null
        // When a second message context exists, it takes over taps on target-pattern spans for
        // every type, ahead of targetAction.
        val secondTargetAction = interaction.secondMessageContext?.let {
            { onInteractionContextClick(it) }
        }


        // Clears listeners left by the entry previously bound to this view. The post branch adds
        // the subtitle listener back, which makes it clickable again, so for the other types the
        // subtitle stays inert.
        viewBinding.ivAvatar.setOnClickListener(null)
        viewBinding.tvActionText.setOnClickListener(null)
        viewBinding.tvActionText.isClickable = false

        // getInteractionType can return null, and the last branch handles that case.
        when (InteractionType.getInteractionType(interaction.type)) {
            InteractionType.SUBSCRIBE_USER -> {
                viewBinding.clActionsContainer.isVisible = true
                viewBinding.ivActionImage.isVisible = false
                viewBinding.btnActionFollowStatus.isVisible = true

                // setFollowButton hides the button again for NOT_AVAILABLE and PRIVATE, overriding
                // the line above.
                setFollowButton(interaction.author.subscription, viewBinding.btnActionFollowStatus)
                viewBinding.btnActionFollowStatus.setOnClickListener {
                    onAuthorFollowToggle(interaction.author)
                }

                mainAction = {
                    openProfile(interaction.author)
                }
                avatarAction = {
                    openProfile(interaction.author)
                }
                targetAction = {
                    interaction.target?.slug?.let {
                        openChannel(it)
                    }
                }

                viewBinding.ivAvatar.setOnClickListener {
                    avatarAction?.invoke()
                }
            }

            InteractionType.POST_LIKE,
            InteractionType.POST_COMMENT,
            InteractionType.POST_COMMENT_REPLY,
            InteractionType.POST_REPOST,
            InteractionType.POST_COMMENT_LIKE -> {
                viewBinding.clActionsContainer.isVisible = true
                // The thumbnail is visible only when the target carries media, but setImage is
                // called below either way.
                viewBinding.ivActionImage.isVisible = interaction.target?.media != null
                viewBinding.btnActionFollowStatus.isVisible = false

                avatarAction = {
                    openProfile(interaction.author)
                }
                viewBinding.ivAvatar.setOnClickListener {
                    avatarAction?.invoke()
                }

                viewBinding.ivActionImage.setImage(interaction.target?.media)

                targetAction = {
                    interaction.target?.slug?.let {
                        openPost(it)
                    }
                }

                mainAction = {
                    interaction.target?.slug?.let {
                        openPost(it)
                    }
                }

                // A single listener is shared by the subtitle and the thumbnail, so tapping either
                // one opens the target post.
                val additionalClick = View.OnClickListener {
                    targetAction?.invoke()
                }
                viewBinding.tvActionText.setOnClickListener(additionalClick)
                viewBinding.ivActionImage.setOnClickListener(additionalClick)
            }

            InteractionType.ADDED_CHANEL_STAFF,
            InteractionType.REMOVED_CHANEL_STAFF,
            InteractionType.LEAVE_CHANEL_STAFF -> {
                viewBinding.clActionsContainer.isVisible = false
                viewBinding.ivActionImage.isVisible = false
                viewBinding.btnActionFollowStatus.isVisible = false

                avatarAction = {
                    interaction.target?.slug?.let {
                        openChannel(it)
                    }
                }
                mainAction = {
                    interaction.target?.slug?.let {
                        openChannel(it)
                    }
                }
                targetAction = {
                    interaction.target?.slug?.let {
                        openChannel(it)
                    }
                }

                viewBinding.ivAvatar.setOnClickListener {
                    avatarAction?.invoke()
                }
            }

            InteractionType.LOGBOOK_TRANSFER_INVITE,
            InteractionType.LOGBOOK_TRANSFER_ACCEPT,
            InteractionType.LOGBOOK_SUB_OWNER_INVITE,
            InteractionType.LOGBOOK_SUB_OWNER_INVITE_ACCEPT,
            InteractionType.LOGBOOK_SUB_OWNER_LEAVE_SAVE_POSTS,
            InteractionType.LOGBOOK_SUB_OWNER_LEAVE_REMOVE_POSTS,
            InteractionType.LOGBOOK_SUB_OWNER_STORE_POST,
            InteractionType.LOGBOOK_SUB_OWNER_EDIT_POST,
            InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_APPROVE,
            InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_DECLINE,
            InteractionType.LOGBOOK_SUB_OWNER_REMOVE_AUTHORSHIP,
            InteractionType.LOGBOOK_SUB_OWNER_DELETE_POST -> {
                viewBinding.clActionsContainer.isVisible = false
                viewBinding.ivActionImage.isVisible = false
                viewBinding.btnActionFollowStatus.isVisible = false

                avatarAction = {
                    openProfile(interaction.author)
                }
                mainAction = {
                    onInteractionClick(interaction)
                }
                targetAction = {
                    onInteractionClick(interaction)
                }
                viewBinding.ivAvatar.setOnClickListener {
                    avatarAction?.invoke()
                }
            }

            // Reuses the follow button as a results button: it gets the white style and a fixed
            // label, and a tap reports the interaction instead of toggling a follow.
            InteractionType.BOOST_ACTIVATION_COMPLETED -> {
                viewBinding.clActionsContainer.isVisible = true
                viewBinding.ivActionImage.isVisible = false
                viewBinding.btnActionFollowStatus.isVisible = true

                viewBinding.btnActionFollowStatus.applyRedesignButtonWhiteStyle()
                viewBinding.btnActionFollowStatus.setText(R.string.interaction_results)
                viewBinding.btnActionFollowStatus.setOnClickListener {
                    onInteractionClick(interaction)
                }

                avatarAction = { openProfile(interaction.author) }
                mainAction = { onInteractionClick(interaction) }
                targetAction = { onInteractionClick(interaction) }

                viewBinding.ivAvatar.setOnClickListener {
                    avatarAction?.invoke()
                }
            }

            null -> {
                viewBinding.clActionsContainer.isVisible = false
                viewBinding.ivActionImage.isVisible = false
                viewBinding.btnActionFollowStatus.isVisible = false

            }
        }

        val titleDecore = SpannableStringBuilder(interaction.message)
        // A local var captured by both the title listener and the span lambdas, so within this
        // bind they share one timestamp.
        var boldSpanClickTime = 0L
        // Ignore title clicks that directly follow a click on a bold span
        viewBinding.tvActionTitle.setOnClickListener {
            // Example: a span tap at time t stamps t. The title listener then runs at t+10, sees
            // 10 ≤ 500 and skips mainAction. A later title tap at t+600 passes.
            if (System.currentTimeMillis() - boldSpanClickTime > 500) {
                mainAction?.invoke()
            }
        }

        // Runs first. The target pass below searches the already rewritten text, and spans set
        // here shift along with its edits.
        setBoldByRegex(
            builder = titleDecore,
            regex = INTERACTION_USER_REGEX,
            onClickAction = {
                boldSpanClickTime = System.currentTimeMillis()
                avatarAction?.invoke()
            }
        )
        setBoldByRegex(
            builder = titleDecore,
            regex = INTERACTION_TARGET_REGEX,
            onClickAction = {
                boldSpanClickTime = System.currentTimeMillis()
                (secondTargetAction ?: targetAction)?.invoke()
            }
        )
        viewBinding.tvActionTitle.text = titleDecore
        // LinkMovementMethod is what routes touches on the title to the ClickableSpans. Without it
        // the name spans never fire.
        viewBinding.tvActionTitle.movementMethod = LinkMovementMethod.getInstance()

        // A null subMessage hides the subtitle line.
        viewBinding.tvActionText.isVisible = interaction.subMessage != null
        viewBinding.tvActionText.text = interaction.subMessage

        viewBinding.tvActionTime.text = DateFormatter.toDefaultFormat(viewBinding.root.context, interaction.createdAt)

        viewBinding.ivAction.setImageResource(
            when (InteractionType.getInteractionType(interaction.type)) {
                InteractionType.SUBSCRIBE_USER -> R.drawable.ic_pack_interactions_profile

                InteractionType.POST_LIKE -> R.drawable.ic_pack_interactions_plus
                InteractionType.POST_COMMENT,
                InteractionType.POST_COMMENT_LIKE,
                InteractionType.POST_COMMENT_REPLY,
                InteractionType.POST_REPOST -> R.drawable.ic_pack_interactions_commnet

                null -> R.drawable.bg_gallery_placeholder

                InteractionType.ADDED_CHANEL_STAFF,
                InteractionType.REMOVED_CHANEL_STAFF,
                InteractionType.LEAVE_CHANEL_STAFF,
                InteractionType.LOGBOOK_TRANSFER_INVITE,
                InteractionType.LOGBOOK_TRANSFER_ACCEPT,
                InteractionType.LOGBOOK_SUB_OWNER_INVITE,
                InteractionType.LOGBOOK_SUB_OWNER_INVITE_ACCEPT,
                InteractionType.LOGBOOK_SUB_OWNER_LEAVE_SAVE_POSTS,
                InteractionType.LOGBOOK_SUB_OWNER_LEAVE_REMOVE_POSTS,
                InteractionType.LOGBOOK_SUB_OWNER_STORE_POST,
                InteractionType.LOGBOOK_SUB_OWNER_EDIT_POST,
                InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_APPROVE,
                InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_DECLINE,
                InteractionType.LOGBOOK_SUB_OWNER_REMOVE_AUTHORSHIP,
                InteractionType.LOGBOOK_SUB_OWNER_DELETE_POST,
                InteractionType.BOOST_ACTIVATION_COMPLETED,
                -> R.drawable.ic_pack_interactions_feed
            }
        )

        // A tap on the row itself runs the same main action as a tap on the title.
        viewBinding.root.setOnClickListener { mainAction?.invoke() }

    }

    // Removes the wrapping marker characters of each match, shortens matches longer than
    // 30 characters with "..." and makes the result bold and clickable.
    private fun setBoldByRegex(builder: SpannableStringBuilder, regex: Regex, onClickAction: () -> Unit) {
        // i is the search start in the builder as it is being edited, so later matches are found
        // in text that earlier deletions and inserts have already shifted.
        var i = 0
        while (i < builder.length) {
            val matchResult = regex.find(builder, i) ?: break
            val start = matchResult.range.first
            // range.last is inclusive, so end is the index of the closing marker, not one past it.
            val end = matchResult.range.last

            if (start >= builder.length || end > builder.length) break
            // A match of at most two characters has no inner text, so it is skipped without edits.
            if (start + 1 >= end) {
                i = end
                continue
            }

            try {
                // Deleting the opening marker shifts everything left by one, so the closing marker
                // that was at end now sits at end - 1.
                builder.delete(start, start + 1)
                builder.delete(end - 1, end)

                val unlinkedStart = start
                // This is the inclusive last index of the inner text, so the inner length is
                // unlinkedEnd - unlinkedStart + 1.
                val unlinkedEnd = end - 2
                if (unlinkedEnd < unlinkedStart) {
                    i = unlinkedStart + 1
                    continue
                }
                // For inner text over 31 characters, displayStart is its length minus 31, and
                // deleteEnd then removes everything past the first 30. Example: a 40-character
                // name at index 5 gives unlinkedEnd 44, displayStart 9 and deleteEnd 45. That
                // deletes [35, 45) and inserts "..." at 35. A 31-character name is kept whole.
                val displayStart = if (unlinkedEnd - unlinkedStart > 30) {
                    (unlinkedEnd - unlinkedStart) - 30
                } else {
                    0
                }
                var boldLength = min(unlinkedEnd - unlinkedStart, 30)

                if (displayStart > 0) {
                    val deleteEnd = (unlinkedStart + 30 + displayStart + 1).coerceAtMost(builder.length)
                    if (unlinkedStart + 30 < deleteEnd) {
                        builder.delete(unlinkedStart + 30, deleteEnd)
                    }
                    builder.insert(unlinkedStart + 30, "...")
                    // 30 becomes 32 so that finalEnd covers the 30 kept characters plus the three
                    // dots; in the example above the span is [5, 38).
                    boldLength += 2
                }

                val finalStart = unlinkedStart
                // Adding 1 turns the inclusive length into an exclusive end. Example: a
                // 3-character name at index 3 gives boldLength 2 and the span [3, 6).
                val finalEnd = (unlinkedStart + boldLength + 1).coerceAtMost(builder.length)

                if (finalStart < finalEnd) {
                    setBoldSpan(finalStart, finalEnd, builder)
                    setClickableSpan(finalStart, finalEnd, builder, onClickAction)
                }
                // The search resumes after the span, so the text just styled is not matched again.
                i = finalEnd
            } catch (e: IndexOutOfBoundsException) {
                // An out-of-range edit ends the pass, so any later matches keep their markers and
                // get no spans.
                break
            }
        }
    }

    private fun setBoldSpan(startIndex: Int, endIndex: Int, builder: SpannableStringBuilder) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge by later edits, such as the
        // target pass, outside this span.
        builder.setSpan(StyleSpan(Typeface.BOLD),
            startIndex, min(endIndex, builder.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setClickableSpan(startIndex: Int, endIndex: Int, builder: SpannableStringBuilder, onClickAction: () -> Unit) {
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickAction()
                }

                // Not calling super leaves the link colour unapplied as well as dropping the
                // underline, so name spans look like bold body text.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            startIndex,
            min(endIndex, builder.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Maps the author's subscription state to the button's style and label. States that allow no
     * follow action hide the button instead.
     */
    private fun setFollowButton(subscriptionStatus: SubscriptionStatus, button: MaterialButton) {
        when (subscriptionStatus) {
            SubscriptionStatus.AVAILABLE -> {
                button.isVisible = true
                button.applyRedesignButtonBlueStyle()
                button.text = "Follow"
            }

            SubscriptionStatus.SUBSCRIBED -> {
                button.isVisible = true
                button.applyRedesignButtonWhiteStyle()
                button.text = "Following"
            }

            SubscriptionStatus.NOT_AVAILABLE,
            SubscriptionStatus.PRIVATE -> {
                button.isVisible = false
            }
        }
    }

    /**
     * Groupie inflates this layout and hands the view to initializeViewBinding before calling
     * bind.
     */
    override fun getLayout(): Int = R.layout.i_redesign_interactions_action

    override fun initializeViewBinding(view: View): IRedesignInteractionsActionBinding {
        return IRedesignInteractionsActionBinding.bind(view)
    }
}
