/*
 * A dialog lists report reasons as rows and, when a row is tapped, passes the matching reason to
 * an optional listener, then closes itself 200 ms later. It must be created through newInstance,
 * because that is the only place that sets the private reasons and listener. onViewCreated reads
 * them, builds a Groupie adapter with one InteractionHeaderItem per reason title, and attaches it
 * to the list.
 */
package com.alvetec.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.DialogSelectReportReasonBinding
import com.alvetec.domain.domain.model.ReportReason
import com.alvetec.ui.adapter.interactions.InteractionHeaderItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ReportConfirmDialog : DialogFragment(R.layout.dialog_select_report_reason) {

    companion object {
        /**
         * These are the reasons used when newInstance is called without a list.
         */
        private val defaultReasons = arrayListOf(
            ReportReason("spam", "Spam"),
            ReportReason("harassment", "Harassment"),
            ReportReason("adult-content", "Adult Content"),
            ReportReason("drug-advocate", "Drug Advocate"),
            ReportReason("child-pornography", "Child Pornography"),
            ReportReason("violence-or-extremism", "Violence or Extremism"),
            ReportReason("encouraging-suicide", "Encouraging Suicide"),
            ReportReason("other", "Other")
        )

        fun newInstance(
            reasons: List<ReportReason> = defaultReasons,
            onConfirmListener: ((reason: ReportReason) -> Unit)? = null,
        ): ReportConfirmDialog {
            return ReportConfirmDialog().also {
                it.onConfirmListener = onConfirmListener
                it.reportReasons = reasons
            }
        }
    }

    private val binding by viewBinding(DialogSelectReportReasonBinding::bind)
    private var onConfirmListener: ((reason: ReportReason) -> Unit)? = null
    private var reportReasons: List<ReportReason>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only newInstance sets reportReasons; a dialog the system recreates after a rotation or
        // a process restore has neither them nor the listener, so it closes itself.
        val reportReasons = reportReasons ?: return dismissAllowingStateLoss()
        val vAdapter = GroupAdapter<GroupieViewHolder>()
        vAdapter.addAll(
            reportReasons.map { InteractionHeaderItem(it.title) }
        )

        // Rows of any other item type are ignored, so they neither fire the listener nor close the
        // dialog.
        vAdapter.setOnItemClickListener { item, view ->
            ((item as? InteractionHeaderItem))?.let { headerItem ->
                reportReasons.find {
                    // This compares the reason's title with the tapped row's id, and find picks
                    // the first match. If nothing matches, the listener is skipped, but the
                    // dismiss below is still scheduled.
                    it.title.contentEquals(headerItem.id)
                }?.let {
                    onConfirmListener?.invoke(it)
                }
                // The dismiss is posted to the tapped view with a 200 ms delay, so the dialog
                // closes after the listener has run rather than during the click.
                view.postDelayed({
                    dismiss()
                }, 200L)
            }
        }

        binding.rvItems.adapter = vAdapter
    }
}
