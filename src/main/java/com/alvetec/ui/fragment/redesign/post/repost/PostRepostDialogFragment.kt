/*
 * Runs a bottom-sheet dialog for reposting a post. It passes the navigation argument to the view
 * model, shows the view model's single screen section in a list, and sends search text, the
 * message input and button taps back to the view model. When the dialog shows, the sheet is forced
 * to full height and expanded. A bottom panel then switches between action buttons and a message
 * input each time the input-visibility flow emits. Keyboard-open and input-visibility emissions
 * expand the sheet again.
 */
package com.alvetec.ui.fragment.redesign.post.repost

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvetec.R
import com.alvetec.databinding.DPostCommentsInputViewBinding
import com.alvetec.databinding.DPostRepostActionsViewBinding
import com.alvetec.databinding.DPostRepostBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.ui.views.MotoCommentInputVew
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostRepostDialogFragment : BottomSheetDialogFragment(R.layout.d_post_repost) {

    val binding by viewBinding(DPostRepostBinding::bind)

    val vm: PostRepostDialogVm by viewModel()

    val args: PostRepostDialogFragmentArgs by navArgs()

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than in onViewCreated.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)

        // The Koin view model outlives configuration changes, so after recreation init runs again
        // on the same instance.
        vm.init(args.post)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is passed only so layout params are generated; attachToParent is false
        // because the show-listener collector decides which panel is attached.
        val inputView = DPostCommentsInputViewBinding.inflate(LayoutInflater.from(view.context), view as? ViewGroup, false)
        inputView.vMotoCommentInput.hideAuthor()
        inputView.vMotoCommentInput.setHint("Message")
        // Empty text is accepted, so a confirm can reach the view model with an empty string.
        inputView.vMotoCommentInput.setAllowEmptyInput(true)
        inputView.vMotoCommentInput.clearInputFilters()

        val actionsView = DPostRepostActionsViewBinding.inflate(LayoutInflater.from(view.context), view as? ViewGroup, false)
        // Each button reports to the view model first and then dismisses, which tears down this
        // view right after the call.
        actionsView.btnRepost.setOnClickListener {
            vm.onRepostClick()
            dismiss()
        }
        actionsView.btnCopyLink.setOnClickListener {
            vm.onCopyLinkClick()
            dismiss()
        }
        actionsView.btnShare.setOnClickListener {
            vm.onShareClick()
            dismiss()
        }

        // Push list content below the header.
        syncListTopPaddingToHeader()

        // The bottom-sheet container view only exists once the dialog is shown, so sheet setup
        // waits for this listener.
        dialog?.setOnShowListener { d ->
            val dd = d as BottomSheetDialog
            dd.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                it.layoutParams = it.layoutParams.apply {
                    height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                }

                // A MATCH_PARENT height together with isFitToContents false and expandedOffset 0
                // makes the expanded state fill the whole screen; skipCollapsed drops the
                // half-height stop.
                BottomSheetBehavior.from(it).apply {
                    this.skipCollapsed = true
                    this.isFitToContents = false
                    this.expandedOffset = 0
                    this.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Swap the bottom panel between the action buttons and the message input.
            dd.findViewById<FrameLayout>(R.id.container)?.let { fullDialogContainer ->
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // removeView does nothing for a view that is not a child, so the first
                    // emission simply adds one panel.
                    vm.isInputMessageVisibleFlow.collectLatest { visible ->
                        if (visible) {
                            fullDialogContainer.removeView(actionsView.root)
                            fullDialogContainer.addView(inputView.root)
                        } else {
                            fullDialogContainer.removeView(inputView.root)
                            fullDialogContainer.addView(actionsView.root)
                        }
                    }
                }
            }
        }

        // The list always holds exactly one section, and with no item animator its updates redraw
        // without change animations.
        adapter.replaceAll(listOf(vm.screenSection))
        binding.items.adapter = adapter
        binding.items.itemAnimator = null

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Opening the keyboard or switching panels can leave the sheet below full height, so
            // both cases force it back to expanded.
            vm.onKeyboardOpenedFlow.collectLatest {
                expandDialog()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isInputMessageVisibleFlow.collectLatest {
                expandDialog()
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                // The false flag marks live typing; the editor action below sends the same text
                // with true.
                vm.onSearchQueryChanged(p0.toString(), false)
            }
        })

        binding.etSearch.setOnEditorActionListener { _, _, _ ->
            vm.onSearchQueryChanged(binding.etSearch.text.toString(), true)
            // Returning false leaves the action unconsumed, so the input method's default handling
            // still runs.
            false
        }

        inputView.vMotoCommentInput.setListener(object : MotoCommentInputVew.Listener {

            override fun onInputConfirm(
                author: Author?,
                text: String,
                replyTo: Comment?,
                editedComment: Comment?
            ) {
                // Only the text is forwarded; the author, reply target and edited comment are
                // ignored.
                vm.onInputConfirm(text)
            }
        })

        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun syncListTopPaddingToHeader() {
        // post defers the read until the header has been laid out. For example, a 120 px header
        // gives the list 120 px of top padding while its other paddings stay the same. A height of
        // 0 leaves the padding unchanged.
        binding.header.post {
            val headerHeight = binding.header.height
            if (headerHeight > 0) {
                binding.items.setPadding(
                    binding.items.paddingLeft,
                    headerHeight,
                    binding.items.paddingRight,
                    binding.items.paddingBottom
                )
            }
        }
    }

    /**
     * This does nothing when the dialog is null or is not a BottomSheetDialog.
     */
    private fun expandDialog() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
