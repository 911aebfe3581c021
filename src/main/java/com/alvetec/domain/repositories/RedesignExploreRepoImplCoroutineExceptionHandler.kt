/*
 * Exception handler that prints each exception it receives to standard output.
 */
package com.alvetec.domain.repositories

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Its parameter type admits only CoroutineExceptionHandler.Key, so the context always finds this
 * element as its exception handler.
 */
class RedesignExploreRepoImplCoroutineExceptionHandler (key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("APP_TAG SingleEventBusImpl: handler throwable ${exception.message} $exception")
    }
}
