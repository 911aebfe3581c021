/*
 * Shows a post's comments in a bottom sheet whose list and input state come from a view model. The
 * fragment puts the view model's single section into a Groupie adapter, starts the view model with
 * the post slug from the navigation arguments, and sends confirmed input back to it. Flows from
 * the view model drive the sheet: a keyboard event expands it, and reply, edit and clear events
 * are pushed into the input view. The input view is inflated separately and added to the dialog's
 * container only once the sheet is shown, so it sits outside the scrolling list.
 */
package com.alvetec.ui.fragment.redesign.post.details.comments

import android.os.Bundle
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
import com.alvetec.databinding.DPostCommentsBinding
import com.alvetec.databinding.DPostCommentsInputViewBinding
import com.alvetec.databinding.VCommentsDialogTitleBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.ui.views.MotoCommentInputVew
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostCommentsDialogFragment: BottomSheetDialogFragment(R.layout.d_post_comments) {
    val binding: DPostCommentsBinding by viewBinding(DPostCommentsBinding::bind)
    val vm by viewModel<PostCommentsDialogVm>()
    val args by navArgs<PostCommentsDialogFragmentArgs>()

    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom sheet to pick
        // it up.
        setStyle(STYLE_NORMAL, R.style.MotoBottomSheetDialogFixStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Not attached to a parent here; the show listener below adds its root to the dialog
        // container.
        val inputView = DPostCommentsInputViewBinding.inflate(
            LayoutInflater.from(view.context),
            view as? ViewGroup,
            false
        )

        val titleView = VCommentsDialogTitleBinding.inflate(
            LayoutInflater.from(view.context),
            view as? ViewGroup,
            false
        )

        titleView.ivClose.setOnClickListener {
            dismiss()
        }

        // Attach the input view to the dialog's container once the sheet is shown
        dialog?.setOnShowListener {
            val bsd = it as BottomSheetDialog
            val fullDialogContainer =
                bsd.findViewById<FrameLayout>(R.id.container)
            // If the container is not found, the input view is never added and the user has no way
            // to type.
            fullDialogContainer?.addView(inputView.root)
        }

        adapter.replaceAll(listOf(
            vm.screenSection
        ))
        binding.items.adapter = adapter
        // With no item animator, updates to the section are redrawn without change animations.
        binding.items.itemAnimator = null

        vm.init(args.postSlug)

        // Each collector is scoped to the view lifecycle, so it is cancelled when the view is
        // destroyed; collectLatest drops the work for a value once a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.onKeyboardOpenedFlow.collectLatest {
                expandDialog()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.replyToFlow.collectLatest {
                inputView.vMotoCommentInput.setCommentToReply(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.clearInputFlow.collectLatest {
                inputView.vMotoCommentInput.clear()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.editCommentFlow.collectLatest {
                inputView.vMotoCommentInput.setEditingComment(it)
            }
        }

        inputView.vMotoCommentInput.setListener(object : MotoCommentInputVew.Listener {
            override fun onInputConfirm(
                selectedAuthor: Author?,
                text: String,
                replyTo: Comment?,
                editComment: Comment?
            ) {
                vm.onInputConfirm(selectedAuthor, text, replyTo, editComment)
            }
        })

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun expandDialog() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
