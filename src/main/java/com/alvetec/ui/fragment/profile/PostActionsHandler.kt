/*
 * Turns taps on posts in a list into navigation, dialogs and background requests. Each listener
 * callback either calls AppNavigator directly or launches work on ioScope, which runs on
 * Dispatchers.IO under a supervisor job. Most of that work is wrapped in
 * navigateIfNotHiddenRadactableOrUsable, which takes the action as a lambda. Each launch for a
 * post gets its own error handler, either the normal one or the silent one, built for that post.
 * clear cancels the scope, and work launched on it afterwards never runs.
 */
package com.alvetec.ui.fragment.profile

import android.util.Log
import android.view.MenuItem

import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.logbook.LogbookCoOwnerAuthorshipRemovalUseCase
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.dialog.logbook.DeleteCoOwnedPostAuthorDialog
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * isLogbookDetailsHandler only changes which post-details route navigatePostDetails opens. The
 * dependencies are internal rather than private, so other code in the same module can use them.
 */
class PostActionsHandler(
    internal val appNavigator: AppNavigator,
    internal val appResources: AppResources,
    internal val authorsRepo: RedesignAuthorRepo,
    internal val postsUseCase: PostsUseCase,
    internal val eventBusEmitter: SingleEventBusEmitter,
    private val isLogbookDetailsHandler: Boolean = false,
) : PostActionsListener, KoinComponent {
    /**
     * Resolved lazily through Koin on first access, not passed to the constructor like the other
     * dependencies.
     */
    internal val coOwnerAuthorshipRemovalUseCase: LogbookCoOwnerAuthorshipRemovalUseCase by inject()
    /**
     * Drops every exception without logging it. It is the default handler for ioScope, and
     * onPostShown passes it explicitly.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // Supervisor job keeps one failed action from cancelling the others
    private val superJob: CompletableJob = SupervisorJob()
    /**
     * Work on this context runs off the main thread, so anything that touches the UI must switch
     * to Dispatchers.Main first, as onShareClicked does.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO.plus(superJob).plus(exceptionHandler)
    internal val ioScope = CoroutineScope(coroutineContext)

    /**
     * A new handler is built for each launch and tied to the post that was acted on. Because it is
     * keyed by CoroutineExceptionHandler.Key, adding it to a launch replaces the scope's
     * swallowing handler for that coroutine only.
     */
    private fun postActionsErrorsHandler(originalPost: Post) =
        PostActionsErrorsHandler(CoroutineExceptionHandler.Key, this, originalPost)

    /**
     * The variant used for votes. Both helpers take the handler and the post in the same way.
     */
    private fun silentPostActionsErrorsHandler(originalPost: Post) =
        createSilentErrorsHandler(this, originalPost)

    private fun navigatePostDetails(post: Post) {
        if (isLogbookDetailsHandler) {
            appNavigator.openPostDetailsFromLogbook(post.slug, post)
        } else {
            appNavigator.openPostDetails(post.slug, post)
        }
    }

    override fun onShowButtonClicked(item: PostItem) =
        navigatePostDetails(item.post)

    override fun onFollowPostClick(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            // The request starts only if the navigator invokes this lambda. If it does not,
            // nothing is launched and no request is made.
            ioScope.launch(postActionsErrorsHandler(post)) {
                toggleFollowAuthorFromPost(post)
            }
        }
    }

    override fun onFollowClick(item: PostItem) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            ioScope.launch(postActionsErrorsHandler(item.post)) {
                // Same flow as onFollowPostClick, but it passes the whole PostItem instead of the
                // bare post.
                toggleFollowAuthor(item)
            }
        }
    }

    override fun onUpvoteClicked(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            // Votes use the silent handler, unlike follow, report, delete and share.
            ioScope.launch(silentPostActionsErrorsHandler(post)) {
                upvoteClickedCoroutine(post)
            }
        }
    }

    override fun onDownvoteClicked(post: Post) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            ioScope.launch(silentPostActionsErrorsHandler(post)) {
                // The dislike request is passed in as a lambda, so updateAfterDownvote decides when it
                // runs.
                updateAfterDownvote(post) {
                    postsUseCase.dislikePost(post.slug)
                }
            }
        }
    }

    override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
        appNavigator.onGalleryItemClicked(media, position)
    }

    override fun onMotoGalleryMediaClick(media: List<MotoMedia>, position: Int) {
        appNavigator.onMotoGalleryItemClicked(media, position)
    }

    override fun onPostAvatarClicked(post: Post) {
        appNavigator.navigateToAuthor(post.author)
    }

    override fun onAuthorClick(author: Author) {
        appNavigator.navigateToAuthor(author)
    }

    override fun onCommentsClicked(post: Post) {
        appNavigator.openPostCommentsDialog(post.slug)
    }

    override fun onShareClicked(post: Post) {
        // Share is not gated. It reads isHiddenUsable on IO first, and its result decides what
        // shareClickedCoroutine does.
        ioScope.launch(postActionsErrorsHandler(post)) {
            val isHiddenLimitations = authorsRepo.isHiddenUsable()
            // shareClickedCoroutine is called on the main thread after the repository read.
            withContext(Dispatchers.Main) {
                shareClickedCoroutine(isHiddenLimitations, post)
            }
        }

    }

    /**
     * The first argument is always null when reposting from this handler.
     */
    private fun toPostRepost(post: Post) = appNavigator.toRedesignRepost(null, post)

    override fun onShareLinkClicked(post: Post) {
        appNavigator.share(post.url, appResources.getString(R.string.title_share))
    }

    private fun onCopyLinkClicked(post: Post) {
        appNavigator.copyPostLink(post)
    }

    override fun onMenuClicked(post: Post, menuItem: MenuItem) {
        when (menuItem.itemId) {
            // The check runs before any dialog opens. A post that should not offer the removal for
            // the cached slug returns silently.
            R.id.menu_co_owner_remove_me -> {
                val me = authorsRepo.getMyCachedSlug()
                if (post.shouldShowRemoveMeAsCoOwnerAuthor(me).not()) return
                appNavigator.navigateIfNotHiddenRadactableOrUsable {
                    // The dialog has two callbacks. Each starts its own coroutine with a fresh
                    // handler for the same post.
                    appNavigator.showBottomSheetAlertDialog(
                        DeleteCoOwnedPostAuthorDialog(
                            onOnlyThisPost = { ioScope.launch(postActionsErrorsHandler(post)) { removeOnlyThisPostAuthorship(post) } },
                            onAllPosts = { ioScope.launch(postActionsErrorsHandler(post)) { removeAllLogbookAuthorship(post) } },
                        )
                    )
                }
            }

            R.id.menu_copy_link -> onCopyLinkClicked(post)
            // Delete and edit are not wrapped in navigateIfNotHiddenRadactableOrUsable, unlike
            // report and co-owner removal.
            R.id.menu_delete -> onPostDeleteClick(post)
            R.id.menu_edit -> editPostClicked(post)
            R.id.menu_share -> onShareLinkClicked(post)
            R.id.menu_report -> onPostReportClicked(post)
            // Promoting ignores the post and always opens the boost list with these two fixed
            // arguments.
            R.id.menu_promote_post -> appNavigator.toBoostList(
                "catalog",
                "all"
            )

            R.id.menu_repost -> toPostRepost(post)
        }
    }

    override fun onTagClicked(post: Post, tag: Tag) {
        appNavigator.toTagPosts(tag)
    }

    override fun onPostClicked(post: Post) {
        navigatePostDetails(post)
    }

    override fun onRepostAuthorClick(repost: Post) = appNavigator.navigateToAuthor(repost.author)

    override fun onRepostPostClick(repost: Post) {
        navigatePostDetails(repost)
    }

    /**
     * The debug log fires for every shown post, but only posts with recommendation set trigger
     * postShownCoroutine.
     */
    override fun onPostShown(post: Post, postFeedType: PostFeedType) {
        Log.d(
            "APP_TAG",
            "onPostShown: postFeedType $postFeedType post recommendation ${post.recommendation} ${post.getPreviewText()}"
        )
        if (post.recommendation) {
            // Runs under the handler that swallows errors, so a failure here never reaches the
            // user.
            ioScope.launch(exceptionHandler) {
                async {
                    postShownCoroutine(post, postFeedType)
                }
            }
        }

    }

    override fun onSourceClick(post: Post) {
        // A post with no import metadata or no source URL ignores the tap.
        val url = post.import_metadata?.source_url
        if (url != null) {
            appNavigator.toWebUrl(url)
        }
    }

    private fun onPostReportClicked( post: Post ) {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            // The report request is sent only once the dialog returns a reason, and that reason
            // goes straight to reportPostDialogCoroutine.
            appNavigator.showDialogFragment(
                ReportConfirmDialog.newInstance { reason ->
                    ioScope.launch(postActionsErrorsHandler(post)) {
                        reportPostDialogCoroutine(post = post, reason = reason)
                    }
                }
            )
        }
    }

    private fun onPostDeleteClick( post: Post ) {
        // Nothing is deleted until the positive button is pressed. The negative button has a null
        // listener, so it only closes the dialog.
        appNavigator.showAlertDialog {
            setTitle(R.string.delete_item_dialog_title)
                .setMessage(R.string.delete_item_dialog_message)
                .setPositiveButton(R.string.delete_dialog_positive) { _, _ ->
                    ioScope.launch(postActionsErrorsHandler(post)) {
                        deletePostCoroutine(
                            post = post,
                        )
                    }
                }
                .setNegativeButton(R.string.delete_dialog_negative, null)
        }
    }

    private fun editPostClicked(post: Post) {
        // Reposts open their own editor. Other posts open the normal editor, with isShortVideo
        // true only when the type is PostType.SHORT.
        if (post.isRepost) {
            appNavigator.toRePostEdition(postForEdit = post)
        } else {
            appNavigator.toPostEdition(postForEdit = post, isShortVideo = post.type == PostType.SHORT)
        }
    }

    /**
     * First cancels the running children of superJob, then cancels the scope's job itself. After
     * that, later launches on ioScope start already cancelled.
     */
    fun clear() {
        coroutineContext.cancelChildren()
        ioScope.cancel()
    }
}
