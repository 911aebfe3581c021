/*
 * Shows a bottom sheet for sharing a chat link. Its content comes entirely from
 * ShareChatLinkDialogVm. newInstance puts the link into the arguments, and onCreate passes it to
 * vm.init before onViewCreated reads vm.screenSection. Text typed in the search field is forwarded
 * to the view model, and the sheet closes when the view model's dismiss flow emits.
 */
package com.alvetec.ui.fragment.redesign.chat.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DPostRepostBinding
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareChatLinkDialogFragment : BottomSheetDialogFragment(R.layout.d_post_repost) {

    val binding by viewBinding(DPostRepostBinding::bind)
    val vm by viewModel<ShareChatLinkDialogVm>()
    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
        // If the argument is missing, vm.init receives an empty string rather than null.
        val chatLink = arguments?.getString(ARG_CHAT_LINK).orEmpty()
        vm.init(chatLink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter holds only the single section owned by the view model, so what the list
        // shows is decided by that section.
        adapter.replaceAll(listOf(vm.screenSection))
        binding.items.adapter = adapter
        // With no item animator, rows change without animation when the list updates.
        binding.items.itemAnimator = null

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Each edit passes false, while the keyboard action below passes true, so the view
                // model can tell typing apart from a submit.
                vm.onSearchQueryChanged(s.toString(), false)
            }
        })

        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            vm.onSearchQueryChanged(binding.etSearch.text.toString(), true)
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // it still runs.
            false
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvTitle.text = "Share with Alvetec user"

        // Collection is tied to the view's lifecycle, and every emission from the flow closes the
        // sheet.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.onDialogDismissFlow.collectLatest {
                dismiss()
            }
        }
    }

    private fun expandDialog() {
        // If the dialog is not a BottomSheetDialog, the method returns and changes nothing.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        private const val ARG_CHAT_LINK = "chat_link"

        fun newInstance(chatLink: String): ShareChatLinkDialogFragment {
            return ShareChatLinkDialogFragment().apply {
                arguments = bundleOf(ARG_CHAT_LINK to chatLink)
            }
        }
    }
}
