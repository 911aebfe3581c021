/*
 * Backs a full-screen shorts feed for one author: it fetches posts from PostsUseCase page by page,
 * or fetches a single post, and publishes the collected list through screenState. init() must run
 * first, since it sets the slug, the page and the mode that loadMore() and loadOnePost() read.
 * Both loads feed appendPosts(), which adds to postsList, emits a Success snapshot and asks the
 * view to scroll to the selected short once. onPageChanged() starts the next page near the end of
 * the list, using loadShortsJob and isMoreAvailable to stop overlapping or useless requests.
 * Failures reach snackBarErrorHandler, which either sends the user to login or builds an Error
 * state whose action comes from lastAction.
 */
package com.alvetec.ui.fragment.redesign.shorts.author

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.redesign.shorts.ShortsScreenState
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("ktlint:standard:property-naming")
class ShortsAuthorVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val postsUseCase: PostsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBus: SingleEventBus,
) : ViewModel(),
    IShortsAuthorVm {
    /**
     * Attached to the launches below, so any exception they throw ends up here after its stack
     * trace is printed.
     */
    protected val snackBarErrorHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            when (exception) {
                is ApiException -> {
                    when (exception.code) {
                        // Both codes send the user to login. Any other ApiException code is
                        // shown like any other error.
                        HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                            appNavigator.showSnack(appResources.getString(R.string.error_login_required), SnackBarType.RED)
                            appNavigator.toAuth()
                        }
                        else -> showError(exception)
                    }
                }

                else -> showError(exception)
            }
        }

    /**
     * The handler cannot suspend, so the emit runs in a new coroutine.
     */
    private fun showError(exception: Throwable) {
        viewModelScope.launch {
            // The Error state carries lastAction, so Retry repeats whatever load was running.
            // When the feed is shown and no load is running, a snack is shown instead.
            if (lastAction.isEmpty() && screenState.value is ShortsScreenState.Success) {
                appNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
            } else {
                screenState.emit(ShortsScreenState.Error(exception.message ?: "Unknown error", "Retry", lastAction))
            }
        }
    }

    /**
     * Resets paging to initPage and initPerPage. For example, init("a", "x", 1, 5, false) makes
     * the first loadMore() ask for page 1 with 5 posts.
     */
    override fun init(
        authorSlug: String,
        selectedShortSlug: String?,
        initPage: Int,
        initPerPage: Int,
        isOnlySelectedVideo: Boolean,
    ) {
        this.authorSlug = authorSlug
        this.selectedShortSlug = selectedShortSlug
        this.initPage = initPage
        this.initPerPage = initPerPage
        currentPage = initPage
        postsPerPage = initPerPage
        this.isOnlySelectedVideo = isOnlySelectedVideo
        // In single-video mode there is nothing to show without a slug, so the screen is closed.
        if (isOnlySelectedVideo) {
            if (selectedShortSlug != null) {
                selectedShortSlug?.let {
                    loadOnePost(it)
                }
            } else {
                onBackClick()
            }
        } else {
            loadMore()
        }
    }

    companion object {
        private const val LOAD_MORE = "LOAD_MORE"
    }

    /**
     * Holds LOAD_MORE while a page load runs and "" otherwise. onErrorActionClick matches on the
     * value that is sent in the Error state.
     */
    internal var lastAction: String = ""

    private var authorSlug: String? = null
    private var selectedShortSlug: String? = null
    private var initPage: Int? = null
    private var initPerPage: Int? = null
    private var isOnlySelectedVideo = false
    private val loadingGroup = com.alvetec.ui.adapter.FullScreenLoadingItem()
    /**
     * Carries the index, within the batch just appended, of the short to scroll to, or -1 when
     * that batch does not contain it.
     */
    override val scrollToPageFlow = MutableSharedFlow<Int>()
    private val postsList: MutableList<Post> = mutableListOf()
    /**
     * Starts as Loading, so the view shows progress before the first result arrives.
     */
    override val screenState: MutableStateFlow<ShortsScreenState> = MutableStateFlow(ShortsScreenState.Loading)
    /**
     * Each event is paired with its emission time in milliseconds.
     */
    override val postDeletedFlow: MutableSharedFlow<Pair<Long, Post>> = MutableSharedFlow()
    override val postUpdatedFlow: MutableSharedFlow<Pair<Long, Post>> = MutableSharedFlow()
    /**
     * Set to false after a short page or in single-post mode. From then on loadMore() returns
     * before launching anything.
     */
    private var isMoreAvailable = true
    /**
     * Non-null only while a page load is running. onPageChanged checks it so that only one load
     * runs at a time.
     */
    private var loadShortsJob: Job? = null
    private var postsPerPage = 5
    /**
     * How many posts may remain ahead of the current page before the next page is requested.
     */
    private val loadPostsDelta = 2

    private var currentPage = 1

    /**
     * The subscription starts at construction, before init(), so updates are forwarded even while
     * the first page is loading.
     */
    init {
        viewModelScope.launch {
            // Every update is forwarded in order, so none is lost while a collector is busy.
            eventBus.onPostUpdatedEvent.collect { updatedPost ->
                postUpdatedFlow.emit(System.currentTimeMillis().to(updatedPost))
            }
        }
    }

    /**
     * Any previous job is cancelled before the isMoreAvailable check, so a running load stops even
     * when no further page will be requested.
     */
    private fun loadMore() {
        if (isOnlySelectedVideo) {
            return
        }
        loadShortsJob?.cancel()
        if (!isMoreAvailable) {
            return
        }
        // Set before the launch, so a failure in this job produces an Error whose Retry calls
        // loadMore() again.
        lastAction = LOAD_MORE
        loadShortsJob =
            viewModelScope.launch(snackBarErrorHandler) {
                // A Success state is left in place during paging, so the visible list stays while
                // the next page loads. Only a previous Error goes back to Loading.
                if (screenState.value is ShortsScreenState.Error) {
                    screenState.emit(ShortsScreenState.Loading)
                }
                // A missing authorSlug is sent as an empty slug.
                val newPosts = postsUseCase.getAuthorsShorts(authorSlug ?: "", currentPage, postsPerPage)
                // A job cancelled while the request was in flight stops here, so currentPage and
                // postsList do not advance for a superseded load.
                if (!isActive) {
                    return@launch
                }
                // The page counter moves only after a successful fetch. A page shorter than
                // postsPerPage, for example 3 of 5, marks the end of the feed.
                currentPage++
                isMoreAvailable = newPosts.items.size >= postsPerPage
                appendPosts(newPosts.items)
                // Clearing both fields lets onPageChanged start the next page and makes later
                // errors appear as a snack rather than an Error screen.
                loadShortsJob = null
                lastAction = ""
            }
    }

    /**
     * Not tracked in loadShortsJob. lastAction stays "" here, so a failure gives an Error whose
     * action onErrorActionClick ignores.
     */
    private fun loadOnePost(onePostSlug: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            screenState.emit(ShortsScreenState.Loading)
            val shortPost = postsUseCase.getPost(onePostSlug)
            isMoreAvailable = false
            appendPosts(listOf(shortPost))
            loadShortsJob = null
            lastAction = ""
        }
    }

    /**
     * toList() copies the list, so the emitted Success does not change when later pages are added
     * to postsList.
     */
    private fun appendPosts(newPosts: List<Post>) {
        this.postsList.addAll(newPosts)
        viewModelScope.launch {
            screenState.emit(ShortsScreenState.Success(postsList.toList()))
        }
        if (selectedShortSlug != null) {
            // The index is searched only in this batch, and the slug is cleared after the first
            // batch. If the selected short is not in the first page, -1 is emitted and no later
            // scroll happens.
            val i = newPosts.indexOfFirst { it.slug == selectedShortSlug }
            viewModelScope.launch {
                scrollToPageFlow.emit(i)
                selectedShortSlug = null
            }
        }
    }

    override fun onLikeClick(
        post: Post,
        onUpdateSuccessCallBack: (Post) -> Unit,
    ) {
        onShortLikeClick(post, onUpdateSuccessCallBack)
    }

    /**
     * The callback is not used here; comments open in a dialog keyed by the post slug.
     */
    override fun onCommentsClick(
        post: Post,
        onUpdateSuccessCallBack: (Post) -> Unit,
    ) {
        appNavigator.openPostCommentsDialog(post.slug)
    }

    /**
     * Removes or adds the like based on the post's current hasLike. The callback gets the post
     * returned by the use case and is skipped if the call throws.
     */
    private fun onShortLikeClick(
        post: Post,
        onUpdateSuccessCallBack: (Post) -> Unit,
    ) {
        viewModelScope.launch(snackBarErrorHandler) {
            val updatedPost =
                if (post.hasLike) {
                    postsUseCase.removeLike(post.slug)
                } else {
                    postsUseCase.likePost(post.slug)
                }
            onUpdateSuccessCallBack(updatedPost)
        }
    }

    /**
     * After a follow or unfollow, the post is fetched again so the callback sees the new
     * subscription state. NOT_AVAILABLE and PRIVATE return without any request or callback.
     */
    override fun onFollowClick(
        post: Post,
        onUpdateSuccessCallBack: (Post) -> Unit,
    ) {
        viewModelScope.launch(snackBarErrorHandler) {
            when (post.author.subscription) {
                SubscriptionStatus.AVAILABLE -> authorRepo.follow(post.author.slug)
                SubscriptionStatus.SUBSCRIBED -> authorRepo.unfollow(post.author.slug)
                SubscriptionStatus.NOT_AVAILABLE -> return@launch
                SubscriptionStatus.PRIVATE -> return@launch
            }
            val updatedPost = postsUseCase.getPost(post.slug)
            onUpdateSuccessCallBack(updatedPost)
        }
    }

    override fun onAuthorClick(post: Post) {
        appNavigator.navigateToAuthor(post.author)
    }

    override fun onRepostAuthorClick(post: Post) {
        appNavigator.navigateToAuthor(post.author)
    }

    override fun onShareClick(post: Post) {
        appNavigator.openPostRepostDialog(post)
    }

    /**
     * Compares the current user's slug with the post author's slug. A match offers a two-step
     * delete; otherwise, including when getMySlug() returns null, a report option is offered.
     */
    override fun onMoreClick(
        post: Post,
        onDeleteCallBack: (Post) -> Unit,
    ) {
        Log.d("APP_TAG", "onMoreClick: post $post")
        viewModelScope.launch(snackBarErrorHandler) {
            val mySlug = authorRepo.getMySlug()
            val isMyPost = mySlug?.contentEquals(post.author.slug)
            Log.d("APP_TAG", "onMoreClick: isMyPost $isMyPost")
            if (isMyPost == true) {
                // Choice ids 1, 3 and 4 tell the sheets' items apart; each listener acts only on
                // the id it created.
                val choiceDelete =
                    BottomSheetChoiceItem(
                        1,
                        null,
                        null,
                        "Delete shorts post",
                        R.color.redesign_error,
                    )
                // Every dialog in both chains is opened through the same navigator guard, one step
                // at a time.
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    appNavigator.showBottomSheetChoiceDialog(
                        title = null,
                        choices = listOf(choiceDelete),
                        listener =
                            object : BottomSheetChoiceListener {
                                override fun onChoice(choice: BottomSheetChoiceItem) {
                                    if (choice.id == choiceDelete.id) {
                                        val choiceDeleteConfirm =
                                            BottomSheetChoiceItem(
                                                3,
                                                null,
                                                null,
                                                "Delete",
                                                R.color.redesign_error,
                                            )
                                        appNavigator.navigateIfNotHiddenRadactableOrUsable {
                                            appNavigator.showBottomSheetChoiceDialog(
                                                title = "Are you sure you want to delete the shorts post?",
                                                choices = listOf(choiceDeleteConfirm),
                                                listener =
                                                    object : BottomSheetChoiceListener {
                                                        override fun onChoice(choice: BottomSheetChoiceItem) {
                                                            if (choice.id == choiceDeleteConfirm.id) {
                                                                onPostDeleteConfirm(post, onDeleteCallBack)
                                                            }
                                                        }
                                                    },
                                            )
                                        }
                                    }
                                }
                            },
                    )
                }
            } else {
                val choiceReport =
                    BottomSheetChoiceItem(
                        4,
                        null,
                        null,
                        "Report",
                        R.color.colorTextNegative,
                    )
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    appNavigator.showBottomSheetChoiceDialog(
                        title = null,
                        choices = listOf(choiceReport),
                        listener =
                            object : BottomSheetChoiceListener {
                                override fun onChoice(choice: BottomSheetChoiceItem) {
                                    if (choice.id == choiceReport.id) {
                                        appNavigator.navigateIfNotHiddenRadactableOrUsable {
                                            val dialog =
                                                ReportConfirmDialog.newInstance { reason ->
                                                    viewModelScope.launch(snackBarErrorHandler) {
                                                        // The report request runs inside
                                                        // handleHiddenUserError. The "Reported" toast
                                                        // follows only if that call returns without
                                                        // throwing; otherwise snackBarErrorHandler takes
                                                        // over.
                                                        GlobalErrorsHandler
                                                            .handleHiddenUserError(appNavigator, authorRepo) {
                                                                postsUseCase.reportPost(post.slug, reason)
                                                            }
                                                        appNavigator.showToast("Reported")
                                                    }
                                                }
                                            appNavigator.showDialogFragment(dialog)
                                        }
                                    }
                                }
                            },
                    )
                }
            }
        }
    }

    override fun onPostShown(post: Post) {
    }

    /**
     * The server delete runs first, so a failed delete leaves postsList and the UI unchanged.
     * Removing the post does not emit a new screenState; the view learns of it through the
     * callback and postDeletedFlow.
     */
    internal fun onPostDeleteConfirm(
        post: Post,
        onDeleteCallBack: (Post) -> Unit,
    ) {
        viewModelScope.launch(snackBarErrorHandler) {
            postsUseCase.deletePost(post.slug)
            postsList.remove(post)
            onDeleteCallBack(post)
            // A MutableSharedFlow with no buffer suspends emit until subscribers take the value,
            // so emitting in its own coroutine keeps the success snack from waiting on them.
            viewModelScope.launch {
                postDeletedFlow.emit(System.currentTimeMillis().to(post))
            }
            appNavigator.showSnack("Short video post deleted", SnackBarType.GREEN)
        }
    }

    override fun onGoToRecommendationsClick() {
    }

    override fun onBackClick() {
        appNavigator.back()
    }

    /**
     * A load starts when fewer than loadPostsDelta posts lie ahead and none is running. With 5
     * posts, page 4 gives 5 - 4 = 1 < 2, which loads; page 3 gives 2, which does not.
     */
    override fun onPageChanged(newPage: Int) {
        Log.d(
            "APP_TAG",
            "onPageChanged: newPage $newPage postsList.size ${postsList.size} loadShortsJob == null ${loadShortsJob == null}",
        )
        if (postsList.size - newPage < loadPostsDelta && loadShortsJob == null) {
            loadMore()
        }
    }

    /**
     * Only LOAD_MORE is retried, so an Error carrying "" does nothing on click.
     */
    override fun onErrorActionClick(errorActionType: String) {
        if (errorActionType == LOAD_MORE) {
            loadMore()
        }
    }
}
