/*
 * Shows a bottom sheet asking the user to confirm deleting a linked crossposting account and its
 * imported posts, drawn as a Groupie list with one message row and two big buttons. getInstance
 * creates the fragment and stores the caller's callback. onViewCreated then fills the adapter and
 * attaches it to the items RecyclerView. Delete runs the callback and then closes the sheet, while
 * Cancel and the close icon only close it.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected.disconnect

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DCrosspostingDisconnectBinding
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.xwray.groupie.GroupieAdapter

class CrosspostingDisconnectDialogFragment :
    BottomSheetDialogFragment(R.layout.d_crossposting_disconnect) {

    /**
     * Bound lazily from the inflated d_crossposting_disconnect layout, so it is only usable while
     * the fragment's view exists.
     */
    val binding: DCrosspostingDisconnectBinding by viewBinding(DCrosspostingDisconnectBinding::bind)

    private val adapter = GroupieAdapter()
    /**
     * Set only through getInstance; if it is null, Delete still dismisses the sheet without
     * notifying anyone.
     */
    private var onDeleteConfirmListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are shown in list order: the message with no secondary text and a no-op click, then
        // the blue Delete button, then the white Cancel button.
        adapter.replaceAll(
            listOf(
                TextBodyWithDividerItem(
                    "Are you sure you want to delete the linked account along with all the imported posts?",
                    null,
                    {}
                ),
                ButtonBigItem(
                    ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Delete",
                        isEnabled = true,
                        onAction = {
                            onDeleteConfirmListener?.invoke()
                            dismiss()
                        }
                    )
                ),
                ButtonBigItem(
                    ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Cancel",
                        isEnabled = true,
                        onAction = {
                            dismiss()
                        }
                    )
                )
            )
        )
        with(binding) {
            items.adapter = adapter
            // Without an item animator, the RecyclerView draws rows without its default add and
            // change animations.
            items.itemAnimator = null
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun expandDialog() {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        /**
         * Builds the dialog and stores the callback that Delete invokes before dismissing.
         */
        fun getInstance(onDeleteConfirmListener: () -> Unit): CrosspostingDisconnectDialogFragment {
            val dialog = CrosspostingDisconnectDialogFragment()
            dialog.onDeleteConfirmListener = onDeleteConfirmListener
            return dialog
        }
    }
}
