/*
 * Hands a throwable to the presenter's handling of non-critical errors.
 */
package com.alvetec.presentation.presenters.base

@Suppress("detekt.FunctionName")
internal fun BasePostsPresenter<*>.reportNonCritical(throwable: Throwable) {
    processNonCritical(throwable)
}
