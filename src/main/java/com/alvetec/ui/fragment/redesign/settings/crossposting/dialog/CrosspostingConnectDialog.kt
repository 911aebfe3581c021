/*
 * Shows a bottom sheet that hands its navigation arguments to a Koin-provided view model in
 * onCreate, then lists the view model's content section and button section in two separate Groupie
 * lists. The subtitle text follows the view model's subtitle flow for as long as the view lives.
 * Once shown, the sheet opens fully expanded.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DCrosspostingConnectBinding
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrosspostingConnectDialog : BottomSheetDialogFragment(R.layout.d_crossposting_connect) {

    private val binding by viewBinding(DCrosspostingConnectBinding::bind)

    val vm by viewModel<CrosspostingConnectVm>()
    val args by navArgs<CrosspostingConnectDialogArgs>()

    private val contentAdapter = GroupieAdapter()
    private val buttonsAdapter = GroupieAdapter()

    /**
     * The arguments reach the view model here, before onViewCreated reads its sections and
     * subtitle flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.initArgs(
            resultCode = args.resultCode,
            authorSlug = args.authorSlug
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the bottom sheet fully expanded once it is shown
        dialog.setOnShowListener { _ ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                ?: return@setOnShowListener
            // Runs only when design_bottom_sheet was found as a FrameLayout. Otherwise the
            // listener has already returned and the sheet keeps its default state.
            BottomSheetBehavior.from(bottomSheet).state = STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters are fields, so they outlive a recreated view. replaceAll swaps the whole
        // list each time, so each adapter still holds exactly one section.
        contentAdapter.replaceAll(listOf(vm.contentSection))
        buttonsAdapter.replaceAll(listOf(vm.buttonsSection))

        binding.items.adapter = contentAdapter
        binding.itemsButtons.adapter = buttonsAdapter

        binding.ivClose.setOnClickListener { dismiss() }

        // Collection is tied to the view lifecycle and ends with the view. collectLatest drops a
        // pending update when a newer subtitle arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.subtitleFlow.collectLatest {
                binding.tvSubTitle.text = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
