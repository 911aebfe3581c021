/*
 * Maps a tapped interaction to a screen or dialog by its type, handling only the sub-owner post
 * types. Edit and store requests open the co-owner approval view, and an approved publication
 * opens the post itself. A declined publication shows a bottom sheet with the decliner's note and
 * an action that loads the post for editing. The Boolean result tells the caller whether the
 * interaction was consumed.
 */
package com.alvetec.ui.fragment.redesign.interactions

import com.alvetec.R
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.presentation.view.interaction.InteractionType
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.InfoWithActionCardItem
import com.alvetec.ui.adapter.redesign.TextFootLine11Item
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.dialog.BaseGroupieWithActionBottomSheetCoordinatorDialog
import com.alvetec.ui.navigation.AppNavigator

class InteractionsLogbookSubOwnerPostsManager(
    private val appNavigator: AppNavigator,
    private val subOwnerUseCase: LogbookSubOwnerUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val postsUseCase: PostsUseCase
) {

    /**
     * Returns true for each of the four handled types even when nothing could be opened, so the
     * caller should skip its own handling; any other type returns false. launchAction is how the
     * caller runs suspend work, and only the decline dialog's action uses it.
     */
    fun handleInteractionClick(
        interaction: Interaction,
        launchAction: (suspend () -> Unit) -> Unit,
        onRefresh: () -> Unit
    ): Boolean {
        val interactionType = InteractionType.getInteractionType(interaction.type)
        when (interactionType) {
            InteractionType.LOGBOOK_SUB_OWNER_EDIT_POST,
            InteractionType.LOGBOOK_SUB_OWNER_STORE_POST -> {
                // A missing target or slug still counts as handled, so the tap is swallowed
                // instead of reaching the caller's fallback.
                val slug = interaction.target?.slug ?: return true
                appNavigator.openPostDetailsCoOwnerApprove(slug)
                return true
            }
            InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_APPROVE -> {
                val slug = interaction.target?.slug ?: return true
                appNavigator.openPostDetails(slug, null)
                return true
            }
            InteractionType.LOGBOOK_SUB_OWNER_POST_PUBLICATION_DECLINE -> {
                // Unlike the two branches above, a blank slug is rejected here too, because the
                // slug is later passed to getPost.
                val slug = interaction.target?.slug
                if (slug.isNullOrBlank()) return true

                appNavigator.showDialogFragment(
                    BaseGroupieWithActionBottomSheetCoordinatorDialog(
                        title = "Reason for the refusal",
                        actionName = "Edit post",
                        onAction = {
                            launchAction {
                                // Runs only when the user taps the dialog action, inside whatever
                                // scope launchAction provides. The post is loaded by slug because
                                // the editor needs both its author and its content.
                                val post = postsUseCase.getPost(slug)
                                appNavigator.toRedesignPostEdition(post.author, post)
                            }
                        },
                        items = listOf(
                            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
                            InfoWithActionCardItem(
                                "${interaction.author.canonicalName} has declined the post and left comments. You can review the feedback and decide how to proceed.",
                                null,
                                {}
                            ),
                            EmptySpaceItem(R.dimen.redesign_default_margin_3_4),
                            TextFootLine11Item("Message"),
                            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
                            TextParagraphItem(interaction.note ?: ""),
                        )
                    )
                )
                return true
            }
            else -> return false
        }
    }
}
