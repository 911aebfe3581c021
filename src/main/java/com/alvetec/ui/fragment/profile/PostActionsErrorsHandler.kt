/*
 * Restores a post to its state before a failed action when a coroutine running that action throws.
 * PostActionsErrorsHandler is a coroutine context element; on an uncaught exception it prints the
 * stack trace and launches postActionsErrorsBlock on ioScope. That block re-emits the original
 * post and shows an error snack. createSilentErrorsHandler only re-emits the post.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The key parameter can only be the CoroutineExceptionHandler.Key object, so coroutines find this
 * element as their exception handler.
 */
class PostActionsErrorsHandler(
    key: CoroutineExceptionHandler.Key,
    private val postActionsHandler: PostActionsHandler,
    private val originalPost: Post
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        // handleException cannot suspend, so the restore work is launched as a new coroutine on
        // ioScope.
        postActionsHandler.ioScope.launch {
            postActionsHandler.postActionsErrorsBlock(originalPost, exception)
        }
    }

}

/**
 * Puts the post back as it was before the failed action, then shows the error.
 */
internal suspend fun PostActionsHandler.postActionsErrorsBlock(originalPost: Post, error: Throwable) {
    // withContext switches to Main before either call, so both the post update and the snack run
    // there.
    withContext(Dispatchers.Main) {
        eventBusEmitter.onPostUpdated(originalPost)
        showPostActionsErrorSnack(error)
    }
}

/**
 * Like PostActionsErrorsHandler, but the post is only put back, with no snack.
 */
internal fun createSilentErrorsHandler(postActionsHandler: PostActionsHandler, originalPost: Post) =
    CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        postActionsHandler.ioScope.launch(Dispatchers.Main) {
            postActionsHandler.eventBusEmitter.onPostUpdated(originalPost)
        }
    }
