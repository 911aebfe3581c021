/*
 * Drives a post details screen. It keeps the current post in postFlow, draws it into postSection,
 * and draws its comment threads into commentsSections; both sections sit in screenSection. The
 * screen must call init with the slug first: a cached post, if given, is shown at once, then the
 * fresh post is fetched and its comments are loaded. Menu, comment and input actions read the
 * current post, run through appNavigator.navigateIfNotHiddenRadactableOrUsable, then call the use
 * case in a coroutine with snackBarErrorHandler. Successful comment changes adjust the shown
 * comment count and reload the comments. Post-updated events from the event bus are collected
 * while the view model lives.
 */
package com.alvetec.ui.fragment.redesign.post.details

import android.app.Dialog
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookCoOwnerAuthorshipRemovalUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.model.post.CommentsThread
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.post.PostStatisticsGroupieItem
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.adapter.redesign.post.comment.RedesignCommentsSection
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.dialog.logbook.DeleteCoOwnedPostAuthorDialog
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedesignPostDetailsVm(
    internal val appNavigator: AppNavigator,
    private val appResources: AppResources,
    internal val authorsRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
    internal val useCase: PostsUseCase,
    internal val eventBusEmitter: SingleEventBusEmitter,
    internal val authorsUseCase: AuthorsUseCase,
    private val postsUseCase: PostsUseCase,
    private val eventBus: SingleEventBus,
    private val logbookSybOwnerRepo: LogbookSubOwnerRepository,
    internal val coOwnerAuthorshipRemovalUseCase: LogbookCoOwnerAuthorshipRemovalUseCase,
) : BaseGroupieViewModel(), IRedesignPostDetailsVm {

    /**
     * Stays null until init runs. Comment deletion returns early while it is null.
     */
    internal var postSlug: String? = null

    /**
     * Both flags are kept so that onRefresh can call init again with the same values.
     * coOwnerApprove decides whether PostManager gets an approve callback.
     */
    private var coOwnerApprove = false
    private var isFromLogbook = false

    /**
     * Holds the second element of PostManager's result and is replaced on every render.
     * changePostCommentsSize redraws it after changing the count in place.
     */
    private var statisticsItem: PostStatisticsGroupieItem? = null

    private val postSection = Section()

    /**
     * Starts with no threads and an empty author slug until loadComments fills it. Edit, like,
     * delete and report pass through navigateIfNotHiddenRadactableOrUsable; reply does not.
     */
    internal val commentsSections = RedesignCommentsSection(listOf(), "", object : RedesignCommentActionsListener {
        override fun onReplyClick(comment: Comment) {
            onCommentReplySelected(comment)
        }

        override fun onLikeClick(comment: Comment, hadLike: Boolean) {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                this@RedesignPostDetailsVm.onLikeClick(comment, hadLike)
            }
        }

        override fun onEditClick(comment: Comment) {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                // Only hands the comment to editCommentFlow for the input field; nothing is sent
                // until onInputConfirm receives it as editedComment.
                viewModelScope.launch { editCommentFlow.emit(comment) }
            }
        }

        override fun onDeleteClick(comment: Comment) {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                this@RedesignPostDetailsVm.onCommentDeleteClick(comment)
            }
        }

        override fun onReportClick(comment: Comment) {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                onCommentReportClick(comment)
            }
        }
    })

    /**
     * Null until the first emission. Every action that reads postFlow.value returns early while it
     * is null.
     */
    override val postFlow = MutableStateFlow<Post?>(null)
    /**
     * These are shared flows without replay, so an emission made while nobody collects is lost.
     */
    override val replyToFlow = MutableSharedFlow<Comment>()
    /**
     * After each successful submit it receives the current time in milliseconds.
     */
    override val clearInputFlow = MutableSharedFlow<Long>()

    override val editCommentFlow = MutableSharedFlow<Comment>()

    init {
        viewModelScope.launch {
            titleFlow.emit("Post")
        }

        // Fixes the screen order: the post blocks first, then the comments.
        screenSection.replaceAll(listOf(postSection, commentsSections))

        // collectLatest cancels an unfinished updateIfCurrentPost when a newer event arrives.
        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collectLatest { event ->
                updateIfCurrentPost(event)
            }
        }
    }

    /**
     * The cached post, when present, is emitted and drawn before the network call, then replaced
     * by the fetched one. If getPost throws, backErrorHandler gets the error, any cached post
     * stays on screen, and comments are not loaded. Comments use the fetched post's author slug.
     */
    override fun init(postSlug: String, cachedPost: Post?, coOwnerApprove: Boolean, isFromLogbook: Boolean) {
        this.postSlug = postSlug
        this.coOwnerApprove = coOwnerApprove
        this.isFromLogbook = isFromLogbook
        viewModelScope.launch(backErrorHandler) {
            if (cachedPost != null) {
                postFlow.emit(cachedPost)
                setPost(cachedPost)
            }
            val post = useCase.getPost(postSlug)
            postFlow.emit(post)
            setPost(post)
            loadComments(postSlug, post.author.slug)
        }
    }

    /**
     * Replaces the post blocks and emits the post, but leaves the section footer alone, unlike
     * setPost.
     */
    internal fun updatePost(updatedPost: Post) {
        viewModelScope.launch {
            postFlow.emit(updatedPost)
            postSection.replaceAll(getPostItems(updatedPost))
        }
    }

    /**
     * Returns true for each handled menu id. Returns false for unknown ids, and for every id
     * before a post is loaded.
     */
    override fun onPostMenuItemSelected(item: MenuItem): Boolean {
        val post = postFlow.value ?: return false

        when(item.itemId) {
            R.id.menu_repost -> {
                appNavigator.toRedesignRepost(null, post)
                return true
            }
            R.id.menu_report -> {
                onPostReportClicked()
                return true
            }
            R.id.menu_copy_link -> {
                appNavigator.copyPostLink(post)
                return true
            }
            R.id.menu_share -> {
                onShareClicked(post)
                return true
            }
            R.id.menu_edit -> {
                editPostClicked()
                return true
            }
            R.id.menu_delete -> {
                onPostDeleteClick()
                return true
            }
            R.id.menu_co_owner_remove_me -> {
                onRemoveCoOwnerAuthor(post)
                return true
            }
            R.id.menu_promote_post -> {
                appNavigator.toBoostList("catalog", "all")
                return true
            }
        }

        return false
    }

    override fun onAvatarClicked() {
        val post = postFlow.value ?: return
        appNavigator.navigateToAuthor(post.author)
    }

    override fun followClicked() {
        val post = postFlow.value ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) { authorsUseCase.followPoster(post.author) }
        }
    }

    /**
     * Calls init with no cached post, so the current content stays visible until the fresh fetch
     * finishes. Does nothing before the first post arrives.
     */
    override fun onRefresh() {
        super.onRefresh()

        postFlow.value?.let {
            init(it.slug, null, coOwnerApprove, isFromLogbook)
        }
    }

    // Loads the post's comments and the first page of replies for each commented thread
    internal fun loadComments(postSlug: String, postAuthorSlug: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            // The loading state is set before the request, so an empty list is not shown while
            // waiting.
            commentsSections.setLoading()
            // Only the first page of up to 100 top-level comments is requested; later comments are
            // not loaded here.
            val comments = useCase.getPostComments(postSlug, 1, 100)

            // Replies are fetched one request after another, only for comments with a nonzero
            // repliesCount, limited to the first 10. With counts 0, 4 and 12, two reply requests
            // are made, and the third thread shows 10 of its 12 replies.
            val commentsThreads = comments.items.map { comment ->
                val replies = comment.repliesCount
                    .takeIf { count -> count != 0 }
                    ?.let { useCase.getCommentReplies(comment.id, 1, 10) }
                // Reply threads get null children and null pages, so nesting stops at one level.
                // The reply page itself is passed as the third argument.
                CommentsThread(
                    comment,
                    replies?.items?.map { CommentsThread(it, null, null) },
                    replies
                )
            }

            commentsSections.setNewComments(commentsThreads, postAuthorSlug)
        }
    }

    /**
     * Unlike updatePost, this also sets a divider as the footer under the post blocks.
     */
    private fun setPost(post: Post) {
        postSection.replaceAll(getPostItems(post))
        postSection.setFooter(DividerItem())
    }

    /**
     * Besides returning the blocks, it stores the statistics item as a side effect. The approve
     * callback is passed only when coOwnerApprove is set.
     */
    private fun getPostItems(post: Post): List<Group> {
        val postItems = PostManager.getPostDetailsFullBlocksByListener(
            post,
            null,
            if (coOwnerApprove) ::onCoOwnerPostApproveClick else null,
            postActionsHandler
        )

        this.statisticsItem = postItems.second
        return postItems.first
    }

    internal fun onCoOwnerPostApproveClick(postToApprove: Post) {
        // Declared before assignment so the close and button lambdas can refer to the dialog
        // returned by showCustomBottomSheetGroupieDialog. Those lambdas run only on user taps,
        // after the assignment.
        var approveDialog: Dialog? = null
        approveDialog = appNavigator.showCustomBottomSheetGroupieDialog(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                BottomSheetDialogHeaderTitleClose("Co-ownership post") { approveDialog?.dismiss() },
                EmptySpaceItem(R.dimen.redesign_default_margin_1_4),

                TextParagraphItem(
                    postToApprove.getCoOwnerPostApproveText(),
                    textAlignment = View.TEXT_ALIGNMENT_CENTER,
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),

                ButtonBigItem(ProfileActionButtonData(
                    buttonType = ProfileActionButtonDataType.BLUE,
                    actionName = "Approve publication",
                    isEnabled = true,
                    onAction = {
                        approveDialog?.dismiss()
                        onCoOwnerPostApproved(postToApprove)
                    }
                )),
                ButtonBigItem(ProfileActionButtonData(
                    buttonType = ProfileActionButtonDataType.WHITE,
                    actionName = "Decline publication",
                    isEnabled = true,
                    onAction = {
                        approveDialog?.dismiss()
                        appNavigator.toLogbookPostCoOwnerPublishReject(postToApprove.id)
                    }
                )),

                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
            )
        )
    }

    /**
     * After approval it leaves this screen and opens the post author's page.
     */
    private fun onCoOwnerPostApproved(approvedPost: Post) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            logbookSybOwnerRepo.approvePost(approvedPost.id)
            isLoadingFlow.emit(false)
            appNavigator.back()
            appNavigator.navigateToAuthor(approvedPost.author)
        }
    }

    private fun onShareClicked(post: Post) {
        viewModelScope.launch(snackBarErrorHandler) {
            val isHiddenLimitations = authorsRepo.isHiddenUsable()
            // The hidden-limitations check runs in the coroutine, and sharing then happens on the
            // main thread. Hidden users get the hidden-user snack instead.
            withContext(Dispatchers.Main) {
                shareClicked(post, isHiddenLimitations)
            }
        }
    }

    /**
     * The report reason comes from the confirm dialog's callback, and the request starts only
     * after the user confirms.
     */
    private fun onPostReportClicked() {
        val post = postFlow.value ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            val dialog = ReportConfirmDialog.newInstance { reason ->
                viewModelScope.launch(snackBarErrorHandler) { useCase.reportPost(post.slug, reason) }
            }
            appNavigator.showDialogFragment(dialog)
        }
    }

    /**
     * Deletion runs only from the positive button. The negative button passes a null listener.
     * After a successful delete the screen is closed with back.
     */
    private fun onPostDeleteClick() {
        val post = postFlow.value ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.showAlertDialog {
                setTitle(R.string.delete_item_dialog_title)
                    .setMessage(R.string.delete_item_dialog_message)
                    .setPositiveButton(R.string.delete_dialog_positive) { _, _ ->
                        viewModelScope.launch(snackBarErrorHandler) {
                            useCase.deletePost(post.slug)
                            appNavigator.back()
                        }
                    }
                    .setNegativeButton(R.string.delete_dialog_negative, null)
            }
        }
    }

    /**
     * Reposts open the repost editor. Other posts open the normal editor with a flag telling
     * whether the type is SHORT.
     */
    private fun editPostClicked() {
        val post = postFlow.value ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            if (post.isRepost) appNavigator.toRePostEdition(post)
            else appNavigator.toPostEdition(post, post.type == PostType.SHORT)
        }
    }

    /**
     * Changes the statistics object of the current post in place instead of emitting a new Post,
     * so postFlow collectors see no new value and only statisticsItem is redrawn. With 5 comments,
     * a delete passes -1 and shows 4. Does nothing when the post or its statistics are null.
     */
    internal fun changePostCommentsSize(incValue: Int) {
        postFlow.value?.statistics?.let {
            val statistics = it
            statistics.comments += incValue
            statisticsItem?.notifyChanged()
        }
    }

    private fun onRemoveCoOwnerAuthor(post: Post) {
        // The current profile's cached slug is what shouldShowRemoveMeAsCoOwnerAuthor is checked
        // against.
        val profileSlug = authorsRepo.getMyCachedSlug()

        // The removal dialog is shown only when the post allows removing the current profile as
        // co-author. The two dialog choices remove it from this post only or from all posts in the
        // logbook.
        if (post.shouldShowRemoveMeAsCoOwnerAuthor(profileSlug)) {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                val dialog = DeleteCoOwnedPostAuthorDialog(
                    {
                        // Both choices close the screen only after their removal call succeeds.
                        viewModelScope.launch(snackBarErrorHandler) {
                            removeAuthorshipThisPostOnly(post)
                            appNavigator.back()
                        }
                    },
                    {
                        viewModelScope.launch(snackBarErrorHandler) {
                            removeAuthorshipAllPostsInLogbook(post)
                            appNavigator.back()
                        }
                    }
                )

                appNavigator.showBottomSheetAlertDialog(dialog)
            }
        }
    }

    /**
     * Passed to PostManager in getPostItems to handle actions on the post blocks.
     */
    private val postActionsHandler = PostActionsHandler(
        appNavigator,
        appResources,
        authorsRepo,
        postsUseCase,
        eventBusEmitter,
    )

    /**
     * Only tells the input which comment to reply to; the reply is sent later through
     * onInputConfirm with replyTo set.
     */
    private fun onCommentReplySelected(comment: Comment) {
        viewModelScope.launch { replyToFlow.emit(comment) }
    }

    private fun onCommentReportClick(comment: Comment) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            val dialog = ReportConfirmDialog.newInstance { reason ->
                viewModelScope.launch(snackBarErrorHandler) { useCase.reportComment(comment, reason) }
            }
            appNavigator.showDialogFragment(dialog)
        }
    }

    private fun onCommentDeleteClick(comment: Comment) {
        // Uses the slug kept by init rather than postFlow, so deletion works once init has run,
        // even before the post loads.
        val postSlug = this.postSlug ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                useCase.removeComment(comment.id, postSlug)
                // The count is lowered before the reload. If no post is loaded, the reload gets an
                // empty author slug.
                changePostCommentsSize(-1)
                loadComments(postSlug, postFlow.value?.author?.slug.orEmpty())
            }
        }
    }

    private fun onLikeClick(comment: Comment, hadLike: Boolean) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                // hadLike picks between removing and adding the like. Comments are not reloaded
                // here afterwards.
                if (hadLike) useCase.removeCommentLike(comment.id)
                else useCase.likeComment(comment.id)
            }
        }
    }

    override fun onInputConfirm(
        author: Author?,
        text: String,
        replyTo: Comment?,
        editedComment: Comment?
    ) {
        // With no author the user is sent to authentication and nothing is posted.
        if(author == null) {
            appNavigator.toAuth()
            return
        }

        // An edit takes priority over replyTo when both are present. A null replyTo posts a
        // top-level comment.
        val post = postFlow.value ?: return
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                if (editedComment != null) {
                    useCase.updateComment(editedComment.id, text)
                } else {
                    useCase.postComment(post.slug, text, replyTo?.id, author)
                    // Only a new comment raises the shown count; an edit leaves it unchanged.
                    changePostCommentsSize(1)
                }
                // The input is cleared and comments reloaded only after the request succeeds, so a
                // failed send keeps the typed text.
                clearInputFlow.emit(System.currentTimeMillis())
                loadComments(post.slug, post.author.slug)
            }
        }
    }
}
