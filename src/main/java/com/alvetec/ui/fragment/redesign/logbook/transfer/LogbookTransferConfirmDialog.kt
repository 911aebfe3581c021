/*
 * Builds a bottom-sheet confirmation for handing a logbook to another author, and fills the
 * inherited Groupie adapter once at construction. The content is a drag handle, a titled header
 * with a close action, a paragraph that names the recipient and the logbook in bold, and a blue
 * button. Pressing the button runs onTransfer and then dismisses. Closing from the header only
 * dismisses, without calling onTransfer.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.dialog.BaseGroupieBottomSheetAlertDialog
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.utils.extensions.appendBoldText

class LogbookTransferConfirmDialog(
    private val logbookName: String,
    private val recipientName: String,
    private val onTransfer: () -> Unit
) : BaseGroupieBottomSheetAlertDialog() {

    init {
        // The sentence is built in a builder so appendBoldText can style the two names, then
        // converted to a Spannable for the paragraph item.
        val text: Spannable = SpannableString.valueOf(SpannableStringBuilder().apply {
            append("Once ")
            appendBoldText(recipientName)
            append(" accepts the transfer of the ")
            appendBoldText(logbookName)
            append(" logbook, you will no longer be its owner.")
        })

        // replaceAll runs in init, so the items are fixed at construction and show the names
        // passed in then.
        adapter.replaceAll(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                BottomSheetDialogHeaderTitleClose(
                    "Transfer confirmation",
                    {
                        dialog?.dismiss()
                    }
                ),

                EmptySpaceItem(R.dimen.redesign_default_margin_1_4),

                TextParagraphItem(text),

                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),

                ButtonBigItem(
                    ProfileActionButtonData(
                        ProfileActionButtonDataType.BLUE,
                        "Transfer logbook",
                        true,
                        {
                            // The transfer callback runs before dismiss; dismiss uses a safe call
                            // because dialog may be null.
                            onTransfer()
                            dialog?.dismiss()
                        }
                    )
                ),

                EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
            )
        )
    }
}
