/*
 * Shows a post's details as a header above a refreshable list of items, with a comment input bar
 * below. Navigation arguments are passed to the view model once in onCreate, and onViewCreated
 * then wires the view to it. The view model's flows push the post, the reply target, the comment
 * being edited and input clears into the view. User actions are sent back to the view model, so
 * the fragment keeps no state of its own.
 */
package com.alvetec.ui.fragment.redesign.post.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostDetailsBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.comments.Comment
import com.alvetec.domain.domain.model.posts.PostDisplayType
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.views.MotoCommentInputVew
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostDetailsFragment : BaseGroupieFragment<IRedesignPostDetailsVm>(R.layout.f_redesign_post_details) {

    /**
     * The property is typed as the interface, while Koin builds the concrete
     * RedesignPostDetailsVm.
     */
    override val vm: IRedesignPostDetailsVm by viewModel<RedesignPostDetailsVm>()

    private val args: RedesignPostDetailsFragmentArgs by navArgs()

    private val binding: FRedesignPostDetailsBinding by viewBinding(FRedesignPostDetailsBinding::bind)

    override val materialToolbar: MaterialToolbar?
        get() = null

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override val isRefreshingEnabled: Boolean
        get() = true

    override val recycler: RecyclerView
        get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, not in onViewCreated, so a view that is only recreated does not call
        // init again.
        vm.init(args.postSlug, args.postCache, args.coOwnerApprove, args.isFromLogbook)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These coroutines live in the view lifecycle scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.postFlow.collectLatest { post ->
                post?.let {
                    binding.postHeader.setPost(
                        it,
                        if (args.coOwnerApprove || args.isFromLogbook) PostDisplayType.CO_OWNER_PREVIEW else PostDisplayType.DEFAULT
                    )

                    binding.postHeader.setMenuClickListener { _, menuItem ->
                        vm.onPostMenuItemSelected(menuItem)
                    }

                    binding.postHeader.setOnAvatarClicked { vm.onAvatarClicked() }

                    binding.postHeader.setOnFollowClicked {
                        vm.followClicked()
                    }
                }
            }
        }

        // bottom input

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each emitted comment becomes the reply target shown in the input.
            vm.replyToFlow.collectLatest { comment ->
                binding.vMotoCommentInput.setCommentToReply(comment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.clearInputFlow.collectLatest {
                binding.vMotoCommentInput.clear()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Puts the emitted comment into the input for editing.
            vm.editCommentFlow.collectLatest { comment ->
                binding.vMotoCommentInput.setEditingComment(comment)
            }
        }

        binding.vMotoCommentInput.setListener(
            object : MotoCommentInputVew.Listener {
                override fun onInputConfirm(
                    author: Author?,
                    text: String,
                    replyTo: Comment?,
                    editedComment: Comment?
                ) {
                    // The text and both reply and edit targets go to the view model as given,
                    // which decides what the confirm does.
                    vm.onInputConfirm(
                        author,
                        text,
                        replyTo,
                        editedComment
                    )
                }
            }
        )

        // Back navigation is left to the view model.
        binding.ivBack.setOnClickListener { vm.onBackClick() }
    }
}
