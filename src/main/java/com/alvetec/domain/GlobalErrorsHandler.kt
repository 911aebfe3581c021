/*
 * Runs a suspending action and wraps its outcome in a Result. An ApiException with code 405
 * triggers a fetch of the current user's hidden status. When that status calls for it, a dialog is
 * shown on the main thread and the failure is wrapped in HiddenUserThrowable.
 */
package com.alvetec.domain

import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.needToShowOpenAccountDialog
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GlobalErrorsHandler {

    suspend fun <R> handleHiddenUserError(
        appNavigator: AppNavigator,
        authorRepo: RedesignAuthorRepo,
        action: suspend () -> R
    ): Result<R> {
        return try {
            Result.success(action())
        } catch (e: ApiException) {
            e.printStackTrace()
            if (e.code != 405) {
                return Result.failure(e)
            }
            // This fetch runs inside the catch block, so its own exceptions propagate instead of
            // becoming a failure Result.
            val currentUser = authorRepo.getMyFullProfile()
            val hiddenStatus = (currentUser?.details as? UserDetails)?.hidden_status
            if (hiddenStatus != null && hiddenStatus.needToShowOpenAccountDialog()) {
                // Navigation runs on the main dispatcher whatever context the caller uses.
                withContext(Dispatchers.Main) {
                    appNavigator.showHiddenUserDialog()
                }
                Result.failure(HiddenUserThrowable(e))
            } else {
                Result.failure(e)
            }
        }
    }
}
