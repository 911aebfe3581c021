/*
 * A bottom sheet asking the user to accept or reject ownership of a logbook, which the text says
 * places it in their garage. It is built once at construction: the author and logbook names are
 * bolded in the subtitle, then header, text, logbook card, accept and reject buttons are put into
 * the adapter in display order. Every tappable element calls its supplied callback before
 * dismissing the dialog, and the logbook card dismisses even when onOpenLogbook is null.
 */
package com.alvetec.ui.fragment.redesign.interactions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.alvetec.R
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.CenteredSpannableTextItem
import com.alvetec.ui.adapter.redesign.interactions.LogbookTransferAcceptCardItem
import com.alvetec.ui.dialog.BaseGroupieBottomSheetAlertDialog
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

/**
 * Content is fixed by the constructor arguments; nothing refreshes it later.
 */
class LogbookTransferDecisionDialog(
    private val authorName: String,
    private val logbookName: String,
    private val logbookColor: String?,
    private val logbookInfo: String?,
    private val logbookCover: TusMedia?,
    private val onOpenLogbook: (() -> Unit)?,
    private val onAccept: () -> Unit,
    private val onReject: () -> Unit
) : BaseGroupieBottomSheetAlertDialog() {

    /**
     * Fills the adapter during construction, before the dialog is attached or shown.
     */
    init {
        // The first line names the parties; the second, after the newline, explains the
        // consequence of accepting.
        val subtitleRaw = "$authorName offers you to become the owner of the $logbookName logbook.\nIf you accept the transfer, you will become the new owner of this logbook. The logbook will be placed in your garage."
        // Wrapped so bold spans can be attached to fixed text.
        val subtitle = SpannableString(subtitleRaw)
        // indexOf finds the first match only, so the logbook name is bolded at its known offset
        // in the sentence instead.
        subtitle.bold(subtitleRaw, subtitle, authorName)
        // Must match the prefix inside subtitleRaw exactly or the bold range lands on the wrong
        // characters. For example, with author "Ann" the prefix "Ann offers you to become the
        // owner of the " is 42 characters, so logbook "Road" spans 42 to 46.
        val logbookStart = "$authorName offers you to become the owner of the ".length
        // Exclusive-exclusive flags keep the bold to exactly the name's characters.
        subtitle.setSpan(StyleSpan(Typeface.BOLD), logbookStart, logbookStart + logbookName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // One full replacement. Reordering this list reorders the sheet.
        adapter.replaceAll(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                BottomSheetDialogHeaderTitleClose("Logbook transfer") {
                    // A null dialog makes the close button do nothing.
                    dialog?.dismiss()
                },
                EmptySpaceItem(R.dimen.redesign_default_margin),
                CenteredSpannableTextItem(subtitle),
                EmptySpaceItem(R.dimen.redesign_default_margin),
                LogbookTransferAcceptCardItem(
                    name = logbookName,
                    color = logbookColor,
                    info = logbookInfo,
                    cover = logbookCover,
                    onClick = {
                        onOpenLogbook?.invoke()
                        dialog?.dismiss()
                    }
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
                ButtonBigItem(
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Become an owner",
                        true,
                        onAction = {
                            onAccept.invoke()
                            dialog?.dismiss()
                        }
                    )
                ),
                ButtonBigItem(
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Reject the transfer",
                        true,
                        onAction = {
                            onReject.invoke()
                            dialog?.dismiss()
                        }
                    )
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
            )
        )
    }

    /**
     * The receiver is not used; styling is applied to the subtitle argument.
     */
    private fun SpannableString.bold(subtitleRaw: String, subtitle: SpannableString, text: String) {
        // indexOf returns the first match, which for the author name is the sentence start.
        val startIndex = subtitleRaw.indexOf(text)
        // A negative index means no match, and then no span is added.
        if (startIndex >= 0) {
            // Offsets from subtitleRaw are valid on subtitle because subtitle wraps the same
            // string.
            subtitle.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
