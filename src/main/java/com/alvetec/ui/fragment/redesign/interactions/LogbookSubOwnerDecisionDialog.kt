/*
 * A bottom sheet asking the user to accept or decline co-ownership of a logbook. Everything is
 * built once at construction: a subtitle with the author and logbook names bolded, then a header,
 * that text, a logbook card and two buttons placed into the adapter in display order. Each
 * tappable element runs its supplied callback first and then dismisses the dialog, so callbacks
 * run while the sheet is still shown.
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
 * All text and callbacks are fixed by the constructor; there is no way to update the content
 * afterwards.
 */
class LogbookSubOwnerDecisionDialog(
    private val authorName: String,
    private val logbookName: String,
    private val logbookColor: String?,
    private val logbookInfo: String?,
    private val logbookCover: TusMedia?,
    private val onOpenLogbook: (() -> Unit)?,
    private val onAccept: () -> Unit,
    private val onDecline: () -> Unit
) : BaseGroupieBottomSheetAlertDialog() {

    /**
     * Runs during construction, so the adapter is filled before the dialog is ever shown.
     */
    init {
        // The author and logbook names are spliced in unescaped, so any text they contain appears
        // verbatim in the sentence.
        val subtitleRaw = "$authorName invites you to become a co-owner of the $logbookName logbook.\nBy accepting, you’ll be able to write posts and contribute to the logbook."
        // Styled through SpannableString so bold ranges can be attached without altering the
        // characters.
        val subtitle = SpannableString(subtitleRaw)
        // indexOf finds the first match only, so the logbook name is bolded at its known offset
        // in the sentence instead.
        subtitle.bold(subtitleRaw, subtitle, authorName)
        // The offset is rebuilt from the same prefix as subtitleRaw, so both strings must change
        // together or the bold range shifts. For example, with author "Ann" the prefix is 44
        // characters, so a logbook named "Road" is bolded over indices 44 to 48.
        val logbookStart = "$authorName invites you to become a co-owner of the ".length
        // The logbook span is applied after the author span, and both spans may overlap only if
        // the names overlap in the text.
        subtitle.setSpan(StyleSpan(Typeface.BOLD), logbookStart, logbookStart + logbookName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Replaces the whole list in one call; the list order is the on-screen order, from drag
        // handle down to bottom spacing.
        adapter.replaceAll(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                BottomSheetDialogHeaderTitleClose("Logbook co-ownership invitation") {
                    // dialog is nullable, so closing does nothing if the underlying dialog does
                    // not exist.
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
                        actionName = "Become a co-owner",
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
                        actionName = "Decline invitation",
                        true,
                        onAction = {
                            onDecline.invoke()
                            dialog?.dismiss()
                        }
                    )
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
            )
        )
    }

    /**
     * Works on the subtitle argument rather than the receiver; the caller passes the same object
     * for both.
     */
    private fun SpannableString.bold(subtitleRaw: String, subtitle: SpannableString, text: String) {
        // Only the first occurrence counts. Because the author name opens the sentence, that is
        // its own position unless the name is empty.
        val startIndex = subtitleRaw.indexOf(text)
        // If the text is absent, the subtitle is left without that bold span.
        if (startIndex >= 0) {
            // The range is taken from subtitleRaw but applied to subtitle, which is valid only
            // because subtitle was built from exactly those characters.
            subtitle.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
