/*
 * Error callback for follow actions that passes every throwable to the presenter's non-critical
 * error handling.
 */
package com.alvetec.presentation.presenters.base

internal class FollowErrorHandler(private val presenter: BasePostsPresenter<*>) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        presenter. processNonCritical(p1)
    }
}
