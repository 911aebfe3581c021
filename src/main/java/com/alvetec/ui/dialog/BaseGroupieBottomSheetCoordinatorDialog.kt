/*
 * Bottom sheet fragment that shows a title and a single text paragraph, both read from navigation
 * arguments, with a close button that dismisses it. The style is set in onCreate, before the
 * dialog is created. The list is wired up in onViewCreated, once the view binding can reach the
 * views.
 */
package com.alvetec.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DBaseGroupieBottomCoordinatorDialogBinding
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.xwray.groupie.GroupieAdapter

class BaseGroupieBottomSheetCoordinatorDialog : BottomSheetDialogFragment(R.layout.d_base_groupie_bottom_coordinator_dialog) {

    private val binding: DBaseGroupieBottomCoordinatorDialogBinding by viewBinding()
    private val adapter = GroupieAdapter()
    private val args: BaseGroupieBottomSheetCoordinatorDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.items.adapter = adapter
        binding.tvTitle.text = args.title

        // replaceAll swaps out the whole content, so the list holds only this one paragraph each
        // time the view is created.
        adapter.replaceAll(
            listOf(TextParagraphItem(args.text)),
        )

        binding.ivClose.setOnClickListener { dismiss() }

    }
}
