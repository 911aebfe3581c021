/*
 * Coroutine exception handler that prints the full stack trace of each uncaught exception reaching
 * it to standard error, and does nothing more.
 */
package com.alvetec.domain.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class StackTraceExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
