package com.alvetec.ui.fragment.redesign.interactions

import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.usecase.logbook.LogbookTransferUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.presentation.view.interaction.InteractionType
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookColor
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookDriveTrain
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookEngineType
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookTransmission
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

/**
 * Turns a logbook transfer invite interaction into a bottom sheet where the user can accept or
 * decline the transfer, then shows a result snack and navigates or refreshes; the caller supplies
 * launchAction to run suspend work and onRefresh to reload its list.
 */
class InteractionsLogbookTransferManager(
    private val appNavigator: AppNavigator,
    private val logbookTransferUseCase: LogbookTransferUseCase,
    private val authorRepo: RedesignAuthorRepo
) {

    /**
     * Text for the decision dialog; color and info stay null when the logbook details can't be
     * loaded.
     */
    private data class LogbookPreview(
        val name: String,
        val color: String?,
        val info: String?
    )

    /**
     * Returns true when the click was consumed here, which happens only for
     * LOGBOOK_TRANSFER_INVITE; any other type returns false so the caller can handle it.
     */
    fun handleInteractionClick(
        interaction: Interaction,
        launchAction: (suspend () -> Unit) -> Unit,
        onRefresh: () -> Unit
    ): Boolean {
        val type = InteractionType.getInteractionType(interaction.type)
        return when (type) {
            InteractionType.LOGBOOK_TRANSFER_INVITE ->
                showTransferDecision(interaction, launchAction, onRefresh)
            else -> false
        }
    }

    private fun showTransferDecision(
        interaction: Interaction,
        launchAction: (suspend () -> Unit) -> Unit,
        onRefresh: () -> Unit
    ): Boolean {
        // The target id is preferred; the interaction id is used when the target has none
        val transferId = interaction.target?.id?.toInt() ?: interaction.id.toIntOrNull()
        // A missing id still counts as handled: the user sees a red snack and no dialog opens.
        if (transferId == null) {
            appNavigator.showSnack("Can't process transfer request (invalid id)", SnackBarType.RED)
            return true
        }

        launchAction {
            // The second message context is used only when its type is "logbook"; its slug takes
            // priority over the target's slug.
            val logbookContext = interaction.secondMessageContext?.takeIf { it.type == "logbook" }
            val slug = logbookContext?.slug ?: interaction.target?.slug
            // Falls back to the plain author name when the canonical name is blank.
            val authorName = interaction.author.canonicalName.ifBlank { interaction.author.name }
            // Runs inside launchAction because the preview may need a suspend repository call, so
            // the dialog opens only after this lookup finishes or fails.
            val logbookPreview = loadLogbookPreview(slug, logbookContext?.name)
            appNavigator.showBottomSheetAlertDialog(
                LogbookTransferDecisionDialog(
                    authorName = authorName,
                    logbookName = logbookPreview.name,
                    logbookColor = logbookPreview.color,
                    logbookInfo = logbookPreview.info,
                    logbookCover = interaction.target?.media,
                    onOpenLogbook = buildOpenLogbookAction(slug, interaction.target?.link),
                    onAccept = {
                        launchAction {
                            logbookTransferUseCase.acceptTransfer(transferId)
                            appNavigator.showSnack("Transfer accepted", SnackBarType.GREEN)
                            // After accepting, the logbook is opened directly when a slug is
                            // known; without one, the caller's list is refreshed instead.
                            if (slug.isNullOrBlank()) onRefresh() else appNavigator.openLogbook(slug)
                        }
                    },
                    onReject = {
                        launchAction {
                            // Rejecting always refreshes, since there is no logbook to open for
                            // the user.
                            logbookTransferUseCase.rejectTransfer(transferId)
                            appNavigator.showSnack("Transfer declined", SnackBarType.GREEN)
                            onRefresh()
                        }
                    }
                )
            )
        }
        // Returns at once; the dialog appears later, when the launched block runs.
        return true
    }

    /**
     * The slug route wins over the target link; null means the dialog gets no open action.
     */
    private fun buildOpenLogbookAction(slug: String?, targetLink: String?): (() -> Unit)? = when {
        !slug.isNullOrBlank() -> ({ appNavigator.openLogbook(slug) })
        !targetLink.isNullOrBlank() -> ({ appNavigator.openDeepLink(targetLink) })
        else -> null
    }

    private suspend fun loadLogbookPreview(
        slug: String?,
        fallbackName: String?
    ): LogbookPreview {
        // Without a slug there is nothing to look up, so only the fallback name or "logbook" is
        // shown.
        if (slug.isNullOrBlank()) {
            return LogbookPreview(
                name = fallbackName ?: "logbook",
                color = null,
                info = null
            )
        }

        // Any failure in the lookup or the formatting below yields the same bare preview as a
        // missing slug.
        return runCatching {
            val logbook = authorRepo.getFullLogbookInfoBySlug(slug)
            val details = logbook.details as? LogbookDetails
            val color = details?.color
                ?.let { it.toRedesignLogbookColor()?.displayName ?: it }
            val engineDisplacement = details?.engineDisplacement?.toString().orEmpty()
            val engineType = details?.engine
                ?.let { it.toRedesignLogbookEngineType()?.displayName ?: it }
                .orEmpty()
            // Blank parts are skipped, so displacement 2.0 with no engine type gives "2.0", and
            // neither part gives null.
            val engineInfo = listOf(engineDisplacement, engineType)
                .filter { it.isNotBlank() }
                .joinToString(" ")
                .trim()
                .ifBlank { null }
            val horsePower = details?.horsepower?.let { "($it hp)" }
            // With horsepower 150 and engine info "2.0", this gives "2.0 (150 hp)"; horsepower
            // alone gives "(150 hp)".
            val engineWithHp = listOfNotNull(engineInfo, horsePower)
                .joinToString(" ")
                .ifBlank { null }
            val transmission = details?.transmission
                ?.let { it.toRedesignLogbookTransmission()?.displayName ?: it }
            val drivetrain = details?.drivetrain
                ?.let { it.toRedesignLogbookDriveTrain()?.displayName ?: it }
            // Present parts are joined with bullets, for example "2.0 (150 hp) • T • D" for
            // transmission T and drivetrain D; with none present, info is null.
            val info = listOfNotNull(engineWithHp, transmission, drivetrain)
                .joinToString(" • ")
                .ifBlank { null }

            LogbookPreview(
                name = logbook.author.canonicalName.ifBlank { fallbackName ?: "logbook" },
                color = color,
                info = info
            )
        }.getOrElse {
            LogbookPreview(
                name = fallbackName ?: "logbook",
                color = null,
                info = null
            )
        }
    }
}
