/*
 * Coroutine exception handler that only logs the throwable's message and the throwable itself at
 * debug level. Nothing is rethrown, so the failure ends here. The caller supplies the context key.
 */
package com.alvetec.domain.repositories

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CreatePostRepoExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.d("APP_TAG", "CreatePostRepoImpl: handler throwable ${exception.message} $exception")
    }
}
