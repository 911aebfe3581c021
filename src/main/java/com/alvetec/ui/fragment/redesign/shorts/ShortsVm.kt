/*
 * Runs a paged vertical feed of short video posts that switches between a following source and a
 * recommendation source. A change of shortsSourceTypeFlow resets the page counter, the accumulated
 * postsList and the seed, then loadMore fetches pages and publishes a snapshot of the list as
 * Success in screenState. onPageChanged asks for the next page when the viewer nears the end and
 * no load is running, so loadShortsJob and lastAction are shared between loads, retries and
 * snackBarErrorHandler. Per-post actions call the use case or author repo and report results
 * through caller callbacks or timestamped shared flows.
 */
package com.alvetec.ui.fragment.redesign.shorts

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class ShortsVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val postsUseCase: PostsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBus: SingleEventBus,
) : ViewModel(), IShortsVm {

    /**
     * Non-null while a page load is in flight; onPageChanged only starts a load when this is null,
     * and a failed load leaves it set, so paging then waits for a retry through
     * onErrorActionClick.
     */
    private var loadShortsJob: Job? = null

    /**
     * Set to LOAD_MORE while a load runs and cleared only after a load succeeds; an empty value
     * means the failure came from some other action.
     */
    private var lastAction = ""

    /**
     * Codes 401 and 601 send the user to auth. Other failures become an Error state that carries
     * lastAction as the retry action, or a snack while the feed is shown and no load is running.
     */
    protected val snackBarErrorHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        when (exception) {
            is ApiException -> {
                when (exception.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                        appNavigator.showSnack(
                            appResources.getString(R.string.error_login_required),
                            SnackBarType.RED
                        )
                        appNavigator.toAuth()
                    }
                    else -> showError(exception)
                }
            }
            else -> showError(exception)
        }

    }

    /**
     * Launched because the exception handler cannot suspend. A failed load keeps lastAction at
     * LOAD_MORE, so it replaces the feed with an Error even when posts are shown. A failed like
     * while the feed is shown and idle only raises a snack.
     */
    private fun showError(exception: Throwable) {
        viewModelScope.launch {
            if (lastAction.isEmpty() && screenState.value is ShortsScreenState.Success) {
                appNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
            } else {
                screenState.emit(
                    ShortsScreenState.Error(
                        exception.message ?: "Unknown error",
                        "Retry",
                        lastAction
                    )
                )
            }
        }
    }

    /**
     * Starts at FOLLOWING, and the collector in init also receives this initial value, so creating
     * the view model triggers the first load. A StateFlow ignores an emit equal to its current
     * value, so re-selecting the current source does not reload.
     */
    override val shortsSourceTypeFlow: MutableStateFlow<ShortsSourceType> = MutableStateFlow(ShortsSourceType.FOLLOWING)

    /**
     * The only mutable copy of the feed; screenState always receives a toList snapshot, so later
     * appends do not change lists already emitted.
     */
    private val postsList = mutableListOf<Post>()

    override val screenState: MutableStateFlow<ShortsScreenState> = MutableStateFlow(ShortsScreenState.Loading)


    /**
     * Each value is paired with the time of emission. With no replay or buffer, an emit with no
     * subscriber is dropped, and with subscribers it suspends until they take it.
     */
    override val postDeletedFlow: MutableSharedFlow<Pair<Long, Post>> = MutableSharedFlow()

    override val postAuthorUpdatedFlow: MutableSharedFlow<Pair<Long, Author>> = MutableSharedFlow()

    override val postUpdatedFlow: MutableSharedFlow<Pair<Long, Post>> = MutableSharedFlow()

    private val postsPerPage = 5
    /**
     * Threshold of remaining posts below which onPageChanged starts the next page.
     */
    private val loadPostsDelta = 2

    private var currentPage = 1

    /**
     * Sent with every page request and renewed on each source change, so a new source starts a
     * fresh sequence.
     */
    private var randomStringSeed = UUID.randomUUID().toString()

    init {
        generateNewSeed()
        viewModelScope.launch {
            // The block only launches a coroutine and returns, so collectLatest never cancels a
            // reset in progress. Overlapping switches are settled by loadMore cancelling the
            // previous load job.
            shortsSourceTypeFlow.collectLatest {
                onSourceTypeChanged()
            }
        }

        viewModelScope.launch {
            eventBus.onPostUpdatedEvent.collect {
                postUpdatedFlow.emit(System.currentTimeMillis() to it)
            }
        }

    }

    private fun generateNewSeed() {
        randomStringSeed = UUID.randomUUID().toString()
    }

    /**
     * Publishes an empty Success first, so the old source's posts are cleared from the screen
     * before the Loading state and the first page of the new source.
     */
    private fun onSourceTypeChanged() {

        viewModelScope.launch {
            currentPage = 1
            postsList.clear()
            generateNewSeed()
            screenState.emit(ShortsScreenState.Success(postsList.toList()))
            delay(100)
            screenState.emit(ShortsScreenState.Loading)
            loadMore()
        }
    }

    private fun loadMore() {
        // Read before launching, so the request and the marker check use the source that was
        // current at call time.
        val sourceType = shortsSourceTypeFlow.value
        loadShortsJob?.cancel()
        lastAction = LOAD_MORE
        // Exceptions from the fetch go to snackBarErrorHandler, which skips the resets at the end
        // of this block.
        loadShortsJob = viewModelScope.launch(snackBarErrorHandler) {
            if (screenState.value is ShortsScreenState.Error) {
                screenState.emit(ShortsScreenState.Loading)
            }
            val newPosts = when (sourceType) {
                ShortsSourceType.FOLLOWING -> postsUseCase.getShortFollowing(
                    currentPage, postsPerPage, randomStringSeed
                )
                ShortsSourceType.RECOMMENDATION -> postsUseCase.getShortRecommendations(
                    currentPage, postsPerPage, randomStringSeed
                )
            }
            // Drops the result of a job cancelled after its fetch returned, for example by a
            // source switch, so stale posts never enter the new list.
            if (!isActive) return@launch
            currentPage++
            appendPosts(newPosts.items)
            loadShortsJob = null
            lastAction = ""
            // Marker item appended once the following feed has no more posts
            if (!newPosts.isMoreAvailable() && sourceType == ShortsSourceType.FOLLOWING) {
                appendPosts(listOf(Post.empty().copy(id = Post.SHORTS_GO_TO_RECOMMENDATIONS_ID)))
            }
        }
    }

    private fun appendPosts(newPosts: List<Post>) {
        // The list changes at once, but its emission is launched, so screenState can briefly lag
        // behind postsList.
        postsList += newPosts
        Log.d("APP_TAG", "ShortsVm appendPosts: newPosts ${newPosts.size} postsList ${postsList.size}")
        viewModelScope.launch {
            screenState.emit(ShortsScreenState.Success(postsList.toList()))
        }
    }

    override fun onLikeClick(post: Post, onUpdateSuccessCallBack: (Post) -> Unit) {
        onShortLikeClick(post, onUpdateSuccessCallBack)
    }

    override fun onCommentsClick(post: Post, onUpdateSuccessCallBack: (Post) -> Unit) {
        appNavigator.openPostCommentsDialog(post.slug)
    }

    /**
     * Toggles according to the post's current hasLike flag and passes the post returned by the
     * server to the callback. Nothing is updated locally if the call fails.
     */
    private fun onShortLikeClick(post: Post, onUpdateSuccessCallBack: (Post) -> Unit) {

        viewModelScope.launch(snackBarErrorHandler) {
            val updatedPost = if (post.hasLike) {
                postsUseCase.removeLike(post.slug)
            } else {
                postsUseCase.likePost(post.slug)
            }
            onUpdateSuccessCallBack(updatedPost)
        }
    }

    override fun onFollowClick(post: Post, onUpdateSuccessCallBack: (Post) -> Unit) {
        viewModelScope.launch(snackBarErrorHandler) {
            // This optimistic author update always carries SUBSCRIBED, and it is emitted before
            // the request, including for the branches below that unfollow or return early.
            postAuthorUpdatedFlow.emit(
                System.currentTimeMillis() to post.author.copy(
                    subscription = SubscriptionStatus.SUBSCRIBED
                )
            )
            when (post.author.subscription) {
                SubscriptionStatus.AVAILABLE -> authorRepo.follow(post.author.slug)
                SubscriptionStatus.SUBSCRIBED -> authorRepo.unfollow(post.author.slug)
                // For these two statuses no request is made and the callback is not called.
                SubscriptionStatus.NOT_AVAILABLE -> return@launch
                SubscriptionStatus.PRIVATE -> return@launch
            }
            // Refetches the post so the callback receives the server's updated state.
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

    override fun onMoreClick(post: Post, onDeleteCallBack: (Post) -> Unit) {
        Log.d("APP_TAG", "onMoreClick: post $post")
        // A null slug from getMySlug makes isMyPost null, which takes the report branch. Own posts
        // get a two-step delete (choice 1, then confirmation 3). Other posts get a report option
        // (4), whose ReportConfirmDialog passes its value to reportPost. Each sheet is opened
        // through navigateIfNotHiddenRadactableOrUsable.
        viewModelScope.launch(snackBarErrorHandler) {
            val mySlug = authorRepo.getMySlug()
            val isMyPost = mySlug?.contentEquals(post.author.slug)
            Log.d("APP_TAG", "onMoreClick: isMyPost $isMyPost")
            if (isMyPost == true) {
                val choiceDelete = BottomSheetChoiceItem(id = 1, subTitle = null, iconId = null, name = "Delete shorts post", nameColor = R.color.colorTextNegative)
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    appNavigator.showBottomSheetChoiceDialog(
                        title = null,
                        choices = listOf(choiceDelete),
                        listener = object: BottomSheetChoiceListener {
                            override fun onChoice(choice: BottomSheetChoiceItem) {
                                if (choice.id == choiceDelete.id) {
                                    val choiceDeleteConfirm = BottomSheetChoiceItem(id = 3, subTitle = null, iconId = null, name = "Delete", nameColor = R.color.colorTextNegative)
                                    appNavigator.navigateIfNotHiddenRadactableOrUsable {
                                        appNavigator.showBottomSheetChoiceDialog(title = "Are you sure you want to delete the shorts post?", choices = listOf(choiceDeleteConfirm),
                                            listener = object : BottomSheetChoiceListener {
                                                override fun onChoice(choice: BottomSheetChoiceItem) {
                                                    if (choice.id == choiceDeleteConfirm.id) {
                                                        onPostDeleteConfirm(post, onDeleteCallBack)
                                                    }
                                                }
                                            })
                                    }
                                }
                            }
                        }
                    )
                }
            } else {
                val choiceReport = BottomSheetChoiceItem(4, null, null, "Report", nameColor = R.color.colorTextNegative)
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    appNavigator.showBottomSheetChoiceDialog(title = null, choices = listOf(choiceReport),
                        listener = object : BottomSheetChoiceListener {
                            override fun onChoice(choice: BottomSheetChoiceItem) {
                                if (choice.id == choiceReport.id) {
                                    appNavigator.navigateIfNotHiddenRadactableOrUsable {
                                        val dialog = ReportConfirmDialog.newInstance {
                                            viewModelScope.launch(snackBarErrorHandler) {
                                                GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorRepo) {
                                                    postsUseCase.reportPost(post.slug, it)
                                                }
                                                appNavigator.showToast("Reported")
                                            }
                                        }
                                        appNavigator.showDialogFragment(dialog)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onPostShown(post: Post) {
        // Only posts flagged as recommendations are reported, and only while the following source
        // is active, under the VIDEO_FOLLOWING feed type.
        if (!post.recommendation) return
        if (shortsSourceTypeFlow.value == ShortsSourceType.FOLLOWING) {
            viewModelScope.launch(snackBarErrorHandler) {
                postsUseCase.sendPostShown(post.id, PostFeedType.VIDEO_FOLLOWING)
            }
        }
    }

    /**
     * The server delete comes first, so the post stays in postsList if it fails. remove drops the
     * first equal post. screenState is not re-emitted here. The UI learns of the change through
     * the callback and postDeletedFlow.
     */
    private fun onPostDeleteConfirm(post: Post, onDeleteCallBack: (Post) -> Unit) {
        viewModelScope.launch(snackBarErrorHandler) {
            postsUseCase.deletePost(post.slug)
            postsList.remove(post)
            onDeleteCallBack(post)
            // A separate coroutine, so the success snack is not held up while postDeletedFlow
            // waits for collectors.
            viewModelScope.launch {
                postDeletedFlow.emit(System.currentTimeMillis() to post)
            }
            appNavigator.showSnack("Short video post deleted", SnackBarType.GREEN)
        }
    }

    override fun onFollowingsClick() {
        viewModelScope.launch {
            shortsSourceTypeFlow.emit(ShortsSourceType.FOLLOWING)
        }
    }

    override fun onRecommendationsClick() {
        viewModelScope.launch {
            shortsSourceTypeFlow.emit(ShortsSourceType.RECOMMENDATION)
        }
    }

    override fun onPageChanged(newPage: Int) {
        Log.d("APP_TAG", "onPageChanged: newPage $newPage postsList.size ${postsList.size} loadShortsJob == null ${loadShortsJob == null}")
        // Example: with 5 posts loaded, page 3 leaves 5 - 3 = 2 posts, which is not below 2, so no
        // load. Page 4 leaves 1 and triggers loadMore.
        if (postsList.size - newPage < loadPostsDelta && loadShortsJob == null) {
            loadMore()
        }
    }

    override fun onErrorActionClick(errorActionType: String) {
        // Only LOAD_MORE has a retry. Any other value, including an empty lastAction, is ignored.
        when (errorActionType) {
            LOAD_MORE -> {
                loadMore()
            }
        }
    }

    override fun onGoToRecommendationsClick() {
        onRecommendationsClick()
    }

    private companion object {
        private const val LOAD_MORE = "LOAD_MORE"
    }

}
