/*
 * Reports a failed home-feed coroutine in two ways. It first passes the exception to the view
 * model's snackbar handler and logs it. It then shows an error inside restPostsSection, using the
 * exception message or "Unknown error" when the message is null. Which kind of error appears
 * depends on whether that section already contains a PostSection group.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import android.util.Log

import com.alvetec.R
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.redesign.post.PostSection

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is registered under whatever key the caller passes, which the coroutine context uses
 * to find this handler.
 */
class RedesignHomeVmExceptionHandler(key: CoroutineExceptionHandler.Key, private val vm: RedesignHomeVm) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        vm.snackBarErrorHandler.handleException(context, exception)
        Log.d(
            "APP_TAG",
            "RedesignHomeVm: postLoadErrorHandler throwable ${exception.message}"
        )
        // No posts loaded yet: show a full-screen error, otherwise append an error card as footer
        if (vm.restPostsSection.groups.filterIsInstance<PostSection>().isEmpty()) {
            vm.restPostsSection.add(
                ErrorCardFullScreenItem(
                    R.drawable.ic_error_no_content,
                    message = exception.message ?: "Unknown error"
                )
            )
        } else {
            // Groupie's setFooter replaces any earlier footer, so later failures swap in a new
            // error card rather than adding another.
            vm.restPostsSection.setFooter(
                ErrorCardItem(
                    R.drawable.ic_error_no_content,
                    exception.message ?: "Unknown error"
                )
            )
        }
    }

}
