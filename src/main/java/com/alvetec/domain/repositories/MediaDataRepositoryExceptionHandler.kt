/*
 * Handles uncaught coroutine exceptions by printing the stack trace and then a tagged line with
 * the message, without rethrowing.
 */
package com.alvetec.domain.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Its key is CoroutineExceptionHandler, so a coroutine context that contains it sends uncaught
 * failures here.
 */
class MediaDataRepositoryExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        println("APP_TAG MediaDataRepository: handler throwable ${exception.message} ${exception}")
    }
}
