/*
 * Backs a dialog that shows a post's comments and lets the user post, edit, reply to, like, delete
 * and report them. init(postSlug) must run first: it loads the post, emits it on postFlow and
 * fills screenSection with a single reused RedesignCommentsSection built from the first page of
 * comments and their replies. Taps on comment rows reach the private handlers through the
 * listener, each passing through appNavigator.navigateIfNotHiddenRadactableOrUsable. The shared
 * flows send UI events to the view: keyboard opened, reply target, clear input and edit comment.
 * Load failures show a snack and navigate back, while action failures only show a snack and may
 * open auth.
 */
package com.alvetec.ui.fragment.redesign.post.details.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.model.post.CommentsThread
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.post.comment.RedesignCommentsSection
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.redesign.post.details.RedesignCommentActionsListener
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PostCommentsDialogVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorsRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
    private val useCase: PostsUseCase,
    private val singleEventBus: SingleEventBus,
    private val mTaskService: MTaskService,
) : ViewModel() {

    val onKeyboardOpenedFlow = MutableSharedFlow<Long>()
    /**
     * Stays null until init loads the post; onRefresh and onInputConfirm read its value, so both
     * do nothing before then.
     */
    val postFlow = MutableStateFlow<Post?>(null)
    /**
     * These MutableSharedFlows have no replay, so an emit made while the view has no collector is
     * not delivered later.
     */
    val replyToFlow = MutableSharedFlow<Comment>()
    val clearInputFlow = MutableSharedFlow<Long>()
    val editCommentFlow = MutableSharedFlow<Comment>()

    /**
     * Holds one LoadingItem while the post loads, then only commentsSections; the spacing footer
     * stays across both states.
     */
    val screenSection: Section = Section().apply {
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }

    /**
     * Created once and reused: refreshes and new comments update this instance rather than
     * replacing it in screenSection.
     */
    private val commentsSections = RedesignCommentsSection(
        emptyList(), "",
        object : RedesignCommentActionsListener {
            override fun onReplyClick(comment: Comment) {
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    onCommentReplySelected(comment)
                }
            }

            override fun onLikeClick(comment: Comment, hadLike: Boolean) {
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    this@PostCommentsDialogVm.onLikeClick(comment, hadLike)
                }
            }

            override fun onEditClick(comment: Comment) {
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    viewModelScope.launch {
                        editCommentFlow.emit(comment)
                    }
                }
            }

            override fun onDeleteClick(comment: Comment) {
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    onCommentDeleteClick(comment)
                }
            }

            override fun onReportClick(comment: Comment) {
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    onCommentReportClick(comment)
                }
            }
        }
    )

    init {
        viewModelScope.launch {
            // Only keyboard-open events are forwarded, carrying the bus event's time;
            // collectLatest cancels a pending emit if a newer event arrives.
            singleEventBus.keyboardChangedEvent.collectLatest { (isOpened, time) ->
                if (isOpened) {
                    onKeyboardOpenedFlow.emit(time)
                }
            }
        }
    }


    /**
     * Used for user actions. An ApiException with code 401 or 601 shows the login-required message
     * and opens auth, any other ApiException shows its msg, and other throwables show their
     * message or the fallback text.
     */
    private val snackBarErrorHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        if (e is ApiException) {
            when (e.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED,
                601,
                -> {
                    appNavigator.showSnack(appResources.getString(R.string.error_login_required), SnackBarType.RED)
                    appNavigator.toAuth()
                }
                else -> {
                    appNavigator.showSnack(e.msg, SnackBarType.RED)
                }
            }
        } else {
            appNavigator.showSnack(e.message ?: "Unknown error", SnackBarType.RED)
        }
    }

    /**
     * Shows the same messages as snackBarErrorHandler but never opens auth, then always calls
     * back() to leave the screen. loadComments also uses it, so a failed comment or reply request
     * closes the screen too.
     */
    private val initLoadErrorHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        if (e is ApiException) {
            when (e.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED,
                601,
                -> {
                    appNavigator.showSnack(appResources.getString(R.string.error_login_required), SnackBarType.RED)
                }
                else -> {
                    appNavigator.showSnack(e.msg, SnackBarType.RED)
                }
            }
        } else {
            appNavigator.showSnack(e.message ?: "Unknown error", SnackBarType.RED)
        }

        appNavigator.back()
    }

    private var postSlug: String? = null

    /**
     * The slug is stored before any request so onCommentDeleteClick can use it. loadComments
     * starts its own coroutine, so the following replaceAll swaps in commentsSections right away,
     * and that section shows its own loading state until the comments arrive.
     */
    fun init(postSlug: String) {
        this.postSlug = postSlug
        screenSection.replaceAll(listOf(LoadingItem()))
        viewModelScope.launch(initLoadErrorHandler) {
            val post = useCase.getPost(postSlug)
            postFlow.emit(post)
            setPost(post)
            loadComments(post.slug, post.author.slug)
            screenSection.replaceAll(listOf(commentsSections))
        }
    }

    private fun onRefresh() {
        // Runs the full init again, reloading both the post and its comments.
        postFlow.value?.let { init(it.slug) }
    }

    /**
     * Fetches page 1 with up to 100 comments. Then, one at a time, it fetches page 1 with up to 10
     * replies for each comment whose repliesCount is not 0. For example, three comments with reply
     * counts 0, 2 and 5 make one comments request plus two replies requests. Replies become
     * CommentsThread entries with no children of their own.
     */
    private fun loadComments(postSlug: String, postAuthorSlug: String) {
        viewModelScope.launch(initLoadErrorHandler) {
            commentsSections.setLoading()

            val comments = useCase.getPostComments(postSlug, 1, 100)
            if (comments.items.isEmpty()) {
                commentsSections.setEmpty()
                return@launch
            }

            val formattedComments = comments.items.map { comment ->
                val replies = if (comment.repliesCount == 0) null else {
                    useCase.getCommentReplies(comment.id, 1, 10)
                }
                CommentsThread(
                    comment,
                    replies?.items?.map { CommentsThread(it, null, null) },
                    replies
                )
            }

            commentsSections.setNewComments(formattedComments, postAuthorSlug)
        }
    }

    private fun setPost(post: Post) {
    }

    private fun onCommentReplySelected(comment: Comment) {
        viewModelScope.launch {
            replyToFlow.emit(comment)
        }
    }

    /**
     * The report is sent only after the user picks a reason in ReportConfirmDialog. The call runs
     * inside GlobalErrorsHandler.handleHiddenUserError, and its failures reach
     * snackBarErrorHandler.
     */
    private fun onCommentReportClick(comment: Comment) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.navigateIfNotHiddenRadactableOrUsable {
                val dialog = ReportConfirmDialog.newInstance { reason ->
                    viewModelScope.launch(snackBarErrorHandler) {
                        GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
                            useCase.reportComment(comment, reason)
                        }
                    }
                }
                appNavigator.showDialogFragment(dialog)
            }
        }
    }

    private fun onCommentDeleteClick(comment: Comment) {
        // Does nothing if init has not stored a slug. A successful removal reloads everything
        // through onRefresh instead of removing the row locally.
        val postSlug = postSlug ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            useCase.removeComment(comment.id, postSlug)
            onRefresh()
        }
    }

    /**
     * hadLike chooses the request: true removes the like, false adds one. The comment list is not
     * reloaded here.
     */
    private fun onLikeClick(comment: Comment, hadLike: Boolean) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                if (hadLike) {
                    useCase.removeCommentLike(comment.id)
                } else {
                    useCase.likeComment(comment.id)
                }
            }
        }

    }

    /**
     * A null author goes to auth and a missing post stops silently. The input is cleared before
     * the request is sent, so it is cleared even if the request then fails.
     */
    fun onInputConfirm(author: Author?, text: String, replyTo: Comment?, editedComment: Comment?) {
        if (author == null) {
            appNavigator.toAuth()
            return
        }

        val post = postFlow.value ?: return

        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewModelScope.launch(snackBarErrorHandler) {
                clearInputFlow.emit(System.currentTimeMillis())

                // editedComment takes priority: if both editedComment and replyTo are given, the
                // comment is updated, not posted as a reply.
                val comment = if (editedComment != null) {
                    useCase.updateComment(editedComment.id, text)
                } else {
                    useCase.postComment(post.slug, text, replyTo?.id, author)
                }
                // Changes only the local section to match the server result. Only a new top-level
                // comment reports completion to MTaskCompletion, and only when getMySlug returns a
                // non-null slug.
                if (editedComment != null) {
                    commentsSections.updateComment(comment)
                } else if (replyTo != null) {
                    commentsSections.addNewReply(comment)
                } else {
                    commentsSections.addNewComment(comment)
                    authorsRepo.getMySlug()?.let { mySlug ->
                        MTaskCompletion.afterCommentPosted(mTaskService, mySlug)
                    }
                }
            }
        }
    }
}
