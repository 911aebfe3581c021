/*
 * Shows a bottom sheet with a title, a list of groups, one action button and a close button, all
 * passed in through the constructor. onViewCreated fills the views once. The action button runs
 * the callback and then closes the sheet, while the close icon only closes it.
 */
package com.alvetec.ui.dialog

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DBaseGroupieWithActionBottomCoordinatorDialogBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class BaseGroupieWithActionBottomSheetCoordinatorDialog(
    val title: String = "",
    val actionName: String = "",
    val onAction: () -> Unit = {},
    val items: List<Group>? = null
) : BottomSheetDialogFragment(R.layout.d_base_groupie_with_action_bottom_coordinator_dialog) {

    private val binding by viewBinding(DBaseGroupieWithActionBottomCoordinatorDialogBinding::bind)

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system recreates the sheet after a rotation or a process restore through the
        // defaults, without its items and action, so that sheet closes itself.
        val items = items ?: return dismissAllowingStateLoss()
        binding.items.adapter = adapter
        binding.tvTitle.text = title
        // replaceAll swaps the adapter's content for exactly the given groups.
        adapter.replaceAll(items)
        binding.lButton.action1.text = actionName
        binding.lButton.action1.setOnClickListener {
            // The callback runs before dismiss, while the sheet is still shown.
            onAction()
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
