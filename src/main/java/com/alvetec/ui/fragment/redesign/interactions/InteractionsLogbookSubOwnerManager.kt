/*
 * Routes a clicked interaction: only co-ownership invitations are handled here, and any other type
 * returns false so the caller can deal with it. For an invitation it first resolves a numeric id.
 * Then, inside the caller's launcher, it loads the logbook by slug to fill in the sheet's name and
 * colour before showing it. The caller owns the coroutine launching and the refresh that follows a
 * decline.
 */
package com.alvetec.ui.fragment.redesign.interactions

import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.presentation.view.interaction.InteractionType
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookColor
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

/**
 * Handles clicks on co-ownership invitations: shows the decision sheet. Accepting asks for the
 * years of ownership first; declining answers the invitation at once.
 */
class InteractionsLogbookSubOwnerManager(
    private val appNavigator: AppNavigator,
    private val subOwnerUseCase: LogbookSubOwnerUseCase,
    private val authorRepo: RedesignAuthorRepo
) {

    /**
     * Returns true when the click was consumed here, including when the invitation could not be
     * processed.
     */
    fun handleInteractionClick(
        interaction: Interaction,
        launchAction: (suspend () -> Unit) -> Unit,
        onRefresh: () -> Unit
    ): Boolean {
        return when (InteractionType.getInteractionType(interaction.type)) {
            InteractionType.LOGBOOK_SUB_OWNER_INVITE ->
                showInviteDecision(interaction, launchAction, onRefresh)
            else -> false
        }
    }

    private fun showInviteDecision(
        interaction: Interaction,
        launchAction: (suspend () -> Unit) -> Unit,
        onRefresh: () -> Unit
    ): Boolean {
        // As for transfers, the target id is preferred over the interaction id.
        val subOwnerId = interaction.target?.id?.toInt() ?: interaction.id.toIntOrNull()
        // The id comes from the target when there is one. Otherwise the interaction id must parse
        // as an integer: "42" gives 42, while "abc" gives null, so only the error snack is shown
        // and the click still counts as consumed.
        if (subOwnerId == null) {
            appNavigator.showSnack("Can't process co-ownership invitation (invalid id)", SnackBarType.RED)
            return true
        }

        // The sheet is built in the caller's launcher because loading the logbook suspends, so
        // this method returns before the sheet appears.
        launchAction {
            val logbookContext = interaction.secondMessageContext?.takeIf { it.type == "logbook" }
            val slug = logbookContext?.slug ?: interaction.target?.slug
            val fallbackName = logbookContext?.name ?: "logbook"
            // The sheet still shows when the logbook can't be loaded, with the name it was sent.
            val logbook = slug?.takeIf { it.isNotBlank() }
                ?.let { runCatching { authorRepo.getFullLogbookInfoBySlug(it) }.getOrNull() }
            // The colour is read only from details of type LogbookDetails. Its redesign display
            // name is used when one maps, otherwise the raw value.
            val color = (logbook?.details as? LogbookDetails)?.color
                ?.let { it.toRedesignLogbookColor()?.displayName ?: it }
            // A null or blank slug leaves onOpenLogbook null. Accepting only navigates to the
            // years step with the resolved id, while declining calls the use case from here.
            appNavigator.showBottomSheetAlertDialog(
                LogbookSubOwnerDecisionDialog(
                    authorName = interaction.author.canonicalName.ifBlank { interaction.author.name },
                    logbookName = logbook?.author?.canonicalName?.ifBlank { null } ?: fallbackName,
                    logbookColor = color,
                    logbookInfo = null,
                    logbookCover = interaction.target?.media,
                    onOpenLogbook = slug?.takeIf { it.isNotBlank() }?.let { { appNavigator.openLogbook(it) } },
                    onAccept = { appNavigator.toLogbookFormerOwnersYears(subOwnerId) },
                    onDecline = {
                        launchAction {
                            // The snack and the refresh run only after declineInvite returns; if
                            // it throws, neither runs.
                            subOwnerUseCase.declineInvite(subOwnerId)
                            appNavigator.showSnack("Invitation declined", SnackBarType.GREEN)
                            onRefresh()
                        }
                    }
                )
            )
        }
        return true
    }
}
