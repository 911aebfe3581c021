/*
 * Coroutine exception handler that prints the message and the exception itself to standard output
 * for uncaught failures in coroutines whose context holds it.
 */
package com.alvetec.domain.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class SingleEventBusExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("APP_TAG SingleEventBusImpl: handler throwable ${exception.message} $exception")
    }
}
