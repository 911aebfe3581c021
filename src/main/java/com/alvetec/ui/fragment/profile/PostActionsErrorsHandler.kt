package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Registered under CoroutineExceptionHandler.Key so coroutines find it.
 */
class PostActionsErrorsHandler(
    key: CoroutineExceptionHandler.Key,
    private val postActionsHandler: PostActionsHandler,
    private val originalPost: Post
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        // handleException cannot suspend, so the error block runs in a new coroutine on ioScope.
        postActionsHandler.ioScope.launch {
            postActionsHandler.postActionsErrorsBlock(originalPost, exception)
        }
    }

}
