/*
 * Runs a paged feed of posts for a view and handles voting, following, reposting, reporting and
 * deleting posts. Subclasses supply getPosts; each load stores the latest PostsList in the model,
 * appends its items to loadedPosts, and redraws the view through onPostsLoaded inside UI. From the
 * first attach, post update events are collected for the presenter's full life. Failed actions go
 * to processNonCritical, which may send the user to login.
 */
package com.alvetec.presentation.presenters.base

import androidx.annotation.CallSuper
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.model.post.BasePostsModel
import com.alvetec.presentation.view.base.BasePostsView
import com.alvetec.ui.navigation.AppNavigator
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.inject

abstract class BasePostsPresenter<View : BasePostsView> : BasePresenter<View>() {

    internal val authorsUseCase: AuthorsUseCase by inject()
    internal val useCase: PostsUseCase by inject()
    protected val eventBus: SingleEventBus by inject()
    internal val appNavigator: AppNavigator by inject()
    internal val authorsRepo: RedesignAuthorRepo by inject()

    internal open val model = BasePostsModel()
    /**
     * Counts local deletions so the shown total can be adjusted without a reload: with a total of
     * 20 and two deletions the offset is -2 and the view gets 18. Every load resets it to 0.
     */
    private var postsCountOffset = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        launchFullLifeJob {
            // collectLatest cancels handling of an event still running when a newer one arrives.
            eventBus.onPostUpdatedEvent.collectLatest {
                FirstAttachPostUpdated(this@BasePostsPresenter)(it)
            }
        }
    }

    abstract suspend fun getPosts(): PostsList

    fun initialLoad() = launchIO {
        // A model that already holds a PostsList skips the load, so refresh calls model.reset
        // first to let this pass.
        if (model.postsList != null) return@launchIO

        onContentLoad()

        // Awaited so onContentLoaded runs only after the posts are stored in the model.
        loadInitialContent().await()

        onContentLoaded()
    }

    /**
     * Overridable so a subclass can load more than posts; initialLoad awaits the returned
     * deferred.
     */
    protected open suspend fun loadInitialContent() = loadPostsContent()

    @CallSuper
    protected open suspend fun onContentLoaded() {
        onPostsLoaded()
    }

    private suspend fun loadPostsContent() = asyncIO {
        val posts = getPosts()
        model.postsList = posts
        // Items are appended, so loadedPosts grows across pages while postsList holds only the
        // latest response.
        model.loadedPosts.addAll(posts.items)

        postsCountOffset = 0
    }

    private fun paginationLoad() = launchIO {
        if (!model.canLoadMore) return@launchIO

        UI {
            viewState.showPaginationLoading()
        }

        loadPostsContent().await()

        onPostsLoaded()
    }

    private suspend fun onPostsLoaded() = UI {
        // The total falls back to 0 before any load. Both indicators are hidden because either
        // loading path may have shown one.
        viewState.showPosts(model.loadedPosts, model.postsList?.total ?: 0)
        viewState.hideLoading()
        viewState.hidePaginationLoading()
    }

    protected suspend fun onContentLoad() {
        UI {
            viewState.showLoading()
        }
    }

    fun loadMore() {
        if (!model.canLoadMore) return
        // Called before the background load is launched, so the indicator appears before the
        // request starts.
        viewState.showPaginationLoading()

        launchIO {
            loadPostsContent().await()

            onPostsLoaded()
        }
    }

    fun onFollowClicked(post: Post) {
        launchIO(false, { processNonCritical(it) }) {
            FollowToggle(post, this@BasePostsPresenter)()
        }
    }

    internal suspend fun updateFollowerSubscribeStatus(author: Author, isSubscribed: Boolean) = UI {
        updateFollowerSubscribeStatus(isSubscribed, author)
    }

    fun onUpvoteClicked(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            launchIO(false, {
                processNonCritical(it)
                // After processNonCritical, a failed upvote redraws the view from loadedPosts.
                viewState.showPosts(model.loadedPosts)
            }) {
                applyUpvote(post)
            }
        }
    }

    fun onDownvoteClicked(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            launchIO(false, {
                processNonCritical(it)
                viewState.showPosts(model.loadedPosts, null)
            }) {
                DownvoteCoroutine(post, this@BasePostsPresenter)()
            }
        }
    }

    fun checkCache() {
        launchIO {
            val newerPost = useCase.getCachedPost() ?: return@launchIO
            // The cache is cleared right after reading, so each cached post is applied only once.
            useCase.clearPostsCache()

            // The post is replaced at the same index to keep its place. If it is not loaded, the
            // list stays the same but is still redrawn.
            val index = model.loadedPosts.indexOfFirst { it.id == newerPost.id }
            if (index != -1) {
                model.loadedPosts.removeAt(index)
                model.loadedPosts.add(index, newerPost)
            }
            UI {
                viewState.showPosts(model.loadedPosts, null)
            }
        }
    }

    fun repostAs(slug: String, channelSlug: String, text: String) {
        launchIO {
            GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
                sendRepost(slug, channelSlug, text)
            }.getOrThrow()

            UI {
                notifyRepostDone()
            }
        }
    }

    fun editPostClicked(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            viewState.navigateToEditPost(post)
        }
    }

    fun deletePost(post: Post): Job {
        val postSlug = post.slug
        // The post is removed and the new count is shown before the delete request is sent.
        model.loadedPosts.remove(post)
        postsCountOffset--
        viewState.showPosts(model.loadedPosts, (model.postsList?.total ?: 0) + postsCountOffset)
        return launchIO(false) {
            useCase.deletePost(postSlug)
        }
    }

    fun reportPost(post: Post, reportReason: ReportReason): Job {
        val postSlug = post.slug

        return launchIO(false, { processNonCritical(it) }) {
            // A failed report is not rethrown; the success UI is shown regardless
            GlobalErrorsHandler.handleHiddenUserError(appNavigator, authorsRepo) {
                sendReport(postSlug, reportReason)
            }.getOrNull()

            UI {
                notifyReportPostDone()
            }
        }
    }

    open fun refresh() {
        model.reset()
        // model.reset clears postsList so the guard in initialLoad lets the reload run.
        initialLoad()
    }

    open fun refreshPagination() {
        loadMore()
    }

    internal fun processNonCritical(throwable: Throwable) {
        // Login is opened only for an ApiException with HTTP 401 or code 601. Other errors are
        // dropped here.
        if (throwable is ApiException && (throwable.code == HttpURLConnection.HTTP_UNAUTHORIZED || throwable.code == 601)) {
            viewState.navigateToLogin()
        }
    }
}
