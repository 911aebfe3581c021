/*
 * Builds the detail text shown for a wallet transaction, chosen by its type. For onboarding-task
 * entries it finds the task with the matching id in the task service's list and puts its text into
 * a string resource; the other types show their own info.
 */
package com.alvetec.ui.fragment.redesign.wallet

import com.alvetec.R
import com.alvetec.domain.domain.model.wallet.WTransactionType
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.ui.resources.AppResources

object WalletTransactionDetailFormatter {

    fun format(
        appResources: AppResources,
        transaction: WTransaction,
        mTaskService: MTaskService
    ): String {
        return when (transaction.type) {
            WTransactionType.ONBOARDING_TASK -> {
                val onboardingTaskId = transaction.onboardingTaskId
                val completedTask = onboardingTaskId?.let { taskId ->
                    mTaskService.tasks.firstOrNull { it.id == taskId }
                }
                val completedTaskSummary = completedTask?.text

                // A null id, no matching task, or null or blank text all give the fallback string.
                if (completedTaskSummary.isNullOrBlank()) {
                    appResources.getString(R.string.wallet_tx_completed_task_fallback)
                } else {
                    appResources.getString(R.string.wallet_tx_completed_task, completedTaskSummary)
                }
            }
            // Null info gives an empty string.
            WTransactionType.BOOST_ACTIVATION,
            WTransactionType.UNKNOWN -> transaction.info.orEmpty()
        }
    }
}
