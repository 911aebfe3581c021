/*
 * Builds the profile's combined MPoints widget, with a wallet part and a tasks part, or returns
 * null when neither part applies.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.ui.adapter.mtasks.ProfileMPointsWidgetsItem
import com.xwray.groupie.Group

object MTasksProfileWidgetHelper {

    fun widgetItem(
        mTaskService: MTaskService,
        authorSlug: String,
        authorType: PosterType,
        myUserSlug: String?,
        isMyUserProfile: Boolean,
        walletBalance: Int,
        onTasksNavigate: () -> Unit,
        onWalletClick: () -> Unit = {},
    ): Group? {
        // The wallet is shown only when the author is a USER and the profile is the viewer's own,
        // so isMyUserProfile alone is not enough.
        val showWallet = authorType == PosterType.USER && isMyUserProfile
        val showTasks = mTaskService.shouldShowProfileWidget(authorSlug, authorType, myUserSlug)
        if (!showWallet && !showTasks) return null
        // Task progress is fetched only when tasks are shown, and 0 is passed otherwise.
        return ProfileMPointsWidgetsItem(
            showWallet,
            walletBalance,
            showTasks,
            if (showTasks) mTaskService.progressPercentForAuthor(authorType) else 0,
            onWalletClick,
            onTasksNavigate,
        )
    }
}
