/*
 * Drives the post editor screen: it passes the navigation arguments to the view model, renders the
 * view model's flows into the poster header, the bottom action bar and the next button, and sends
 * every tap back to the view model. The view model is initialised in onCreate, before any view
 * exists. Its flows are collected only while the fragment's view is alive. The list content goes
 * to the recycler supplied to BaseGroupieFragment, while this class handles the controls around
 * it.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostEditorBinding
import com.alvetec.domain.repositories.CreatePostAuthorState
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.redesign.ScreedItemState
import com.alvetec.ui.utils.extensions.setSmallImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostEditorFragment :
    BaseGroupieFragment<IRedesignPostEditorVm>(R.layout.f_redesign_post_editor) {

    /**
     * Koin resolves the concrete RedesignPostEditorVm, but the fragment talks to it only through
     * the IRedesignPostEditorVm interface.
     */
    override val vm: IRedesignPostEditorVm by viewModel<RedesignPostEditorVm>()

    /**
     * Set to false together with a null swipeRefreshLayout, so the base class is handed no refresh
     * view for this screen.
     */
    override var isRefreshingEnabled: Boolean = false

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar?
        get() = null

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = null

    /**
     * The delegate binds to the inflated layout, so binding can only be read while the fragment's
     * view exists, which includes all flow collectors and click handlers below.
     */
    private val binding by viewBinding(FRedesignPostEditorBinding::bind)

    private val args by navArgs<RedesignPostEditorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and created enabled, so system back
        // goes to onCloseEditorClick instead of popping the back stack directly; the on-screen
        // ivBack goes to a separate onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    vm.onCloseEditorClick()
                }

            }
        )

        // Called in onCreate rather than onViewCreated, so returning to this fragment from the
        // back stack, which recreates only the view, does not initialise the editor again.
        vm.init(
            args.author,
            args.editPostSlug,
            args.repostPostSlug,
            args.shortVideoDto
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector is scoped to the view lifecycle and is cancelled when the view is
        // destroyed; collectLatest drops a render still in progress when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.posterState.collectLatest { showPoster(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the second element of the emitted pair drives the button; the first element is
            // ignored here.
            vm.actionStateFlow.collectLatest { setButtonState(it.second) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.editorState.collectLatest { setEditorState(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.scrollToBottom.collectLatest {
                // The emitted value is ignored, and each emission scrolls the list toward its last
                // item.
                binding.items.smoothScrollToPosition(adapter.itemCount + 1)
            }
        }

        binding.ivBack.setOnClickListener {
            vm.onBackClick()
        }

        // The avatar's handler is set only here and showPoster never replaces it, so tapping the
        // avatar always calls onSelectPosterClick, even for a non-editable author.
        binding.ivPosterAvatar.setOnClickListener {
            vm.onSelectPosterClick()
        }

        // showPoster may later replace this handler with an empty one or set it again, depending
        // on the author state.
        binding.ivPosterExplore.setOnClickListener {
            vm.onSelectPosterClick()
        }

        binding.ivActionAddMedia.setOnClickListener {
            vm.onAddMediaImageClick()
        }

        binding.ivActionAddVideo.setOnClickListener {
            vm.onAddMediaVideoClick()
        }

        binding.ivActionAddTitle.setOnClickListener {
            vm.onAddTitleClick()
        }

        binding.ivActionDrafts.setOnClickListener {
            vm.onDraftClick()
        }

        binding.tvDrafts.setOnClickListener {
            vm.onDraftClick()
        }
    }


    /**
     * Only the Success branch touches the avatar, so in the other states the avatar keeps whatever
     * image it last showed.
     */
    private fun showPoster(posterState: ScreedItemState<RedesignEditorPoster>) {
        when (posterState) {
            ScreedItemState.NoShow -> {
                // NoShow also clears the name, while Error and Loading only hide it, so the
                // previous name stays in the view until a later Success.
                binding.tvPosterName.text = ""
                binding.tvPosterName.visibility = View.GONE
                binding.ivPosterExplore.visibility = View.GONE
            }

            is ScreedItemState.Error -> {
                binding.tvPosterName.visibility = View.GONE
                binding.ivPosterExplore.visibility = View.GONE
            }

            ScreedItemState.Loading -> {
                binding.tvPosterName.visibility = View.GONE
                binding.ivPosterExplore.visibility = View.GONE
            }

            is ScreedItemState.Success -> {
                binding.ivPosterAvatar.setSmallImage(
                    posterState.data.authorState.authorValue.getMainAvatarCircle()
                )

                val posterName = posterState.data.authorState.authorValue.canonicalName
                // Names longer than 23 characters are cut. For example, a 30-character name
                // becomes its first 23 characters plus "...", 26 characters in all, while a name
                // of exactly 23 characters is shown whole.
                binding.tvPosterName.text = if (posterName.length > 23) {
                    "${posterName.substring(0, 23)}..."
                } else {
                    posterName
                }
                binding.tvPosterName.visibility = View.VISIBLE

                when (val authorState = posterState.data.authorState) {
                    is CreatePostAuthorState.NotEditableAuthor -> {
                        // Empty lambdas replace any handlers installed by an earlier
                        // EditableAuthor emission, so the name and the explore icon stop reacting.
                        binding.tvPosterName.setOnClickListener { }
                        binding.ivPosterExplore.setOnClickListener { }
                        binding.ivPosterExplore.visibility = View.GONE
                    }

                    // NotSelected changes no handlers or visibility here, so the explore icon
                    // keeps whatever state an earlier emission left.
                    CreatePostAuthorState.NotSelected -> {

                    }

                    is CreatePostAuthorState.EditableAuthor -> {
                        binding.tvPosterName.setOnClickListener {
                            vm.onSelectPosterClick()
                        }
                        binding.ivPosterExplore.setOnClickListener {
                            vm.onSelectPosterClick()
                        }

                        binding.ivPosterExplore.visibility = View.VISIBLE
                    }

                }
            }
        }
    }

    /**
     * Every branch sets the visibility of all six bottom controls, so moving between states leaves
     * none of them in a stale state.
     */
    private fun setEditorState(newState: PostEditorState) {
        when (newState) {
            is PostEditorState.DefaultPost -> {
                binding.ivActionAddMedia.visibility = View.VISIBLE
                binding.ivActionAddVideo.visibility = View.VISIBLE
                when (newState.titleState) {
                    // Activated and Deactivated differ only by the highlight background.
                    // ActivatedAlways hides the button but still sets the background, so it looks
                    // right if a later state shows it again.
                    DefaultPostTitleState.Activated -> {
                        binding.ivActionAddTitle.visibility = View.VISIBLE
                        binding.ivActionAddTitle.setBackgroundResource(R.drawable.bg_rounded_secondary)
                    }
                    DefaultPostTitleState.ActivatedAlways -> {
                        binding.ivActionAddTitle.visibility = View.GONE
                        binding.ivActionAddTitle.setBackgroundResource(R.drawable.bg_rounded_secondary)
                    }
                    DefaultPostTitleState.Deactivated -> {
                        binding.ivActionAddTitle.visibility = View.VISIBLE
                        binding.ivActionAddTitle.background = null

                    }
                }
                binding.tvShortsSymbolsLeft.visibility = View.GONE
                binding.ivActionDrafts.visibility = View.VISIBLE
                binding.tvDrafts.visibility = View.VISIBLE
            }

            is PostEditorState.ShortVideoPost -> {
                binding.ivActionAddMedia.visibility = View.GONE
                binding.ivActionAddVideo.visibility = View.GONE
                binding.ivActionAddTitle.visibility = View.GONE
                binding.tvShortsSymbolsLeft.visibility = View.VISIBLE
                // The counter text is built in code, so a symbolsLeft of 120 shows "120 symbols
                // left".
                binding.tvShortsSymbolsLeft.text = "${newState.symbolsLeft} symbols left"
                binding.ivActionDrafts.visibility = View.GONE
                binding.tvDrafts.visibility = View.GONE
            }

            is PostEditorState.Repost -> {
                // A repost works like a default post except that the media and video actions are
                // hidden and the title highlight uses the 8dp drawable.
                binding.ivActionAddMedia.visibility = View.GONE
                binding.ivActionAddVideo.visibility = View.GONE
                when (newState.titleState) {
                    DefaultPostTitleState.Activated -> {
                        binding.ivActionAddTitle.visibility = View.VISIBLE
                        binding.ivActionAddTitle.setBackgroundResource(R.drawable.bg_rounded_secondary_8dp)
                    }
                    DefaultPostTitleState.ActivatedAlways -> {
                        binding.ivActionAddTitle.visibility = View.GONE
                        binding.ivActionAddTitle.setBackgroundResource(R.drawable.bg_rounded_secondary_8dp)
                    }
                    DefaultPostTitleState.Deactivated -> {
                        binding.ivActionAddTitle.visibility = View.VISIBLE
                        binding.ivActionAddTitle.background = null

                    }
                }
                binding.tvShortsSymbolsLeft.visibility = View.GONE
                binding.ivActionDrafts.visibility = View.VISIBLE
                binding.tvDrafts.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Each emission replaces the single click listener on ivNext, so only the handler for the
     * current state is attached; FAKE_DISABLED and DISABLED both disable the view but call
     * different view model handlers.
     */
    private fun setButtonState(state: ActionButtonState) {
        when (state) {
            ActionButtonState.ACTIVE -> {
                binding.ivNext.isEnabled = true
                binding.ivNext.setOnClickListener {
                    vm.onActionClick()
                }
            }
            ActionButtonState.FAKE_DISABLED -> {
                binding.ivNext.isEnabled = false
                binding.ivNext.setOnClickListener {
                    vm.onFakeActionClick()
                }
            }
            ActionButtonState.DISABLED -> {
                binding.ivNext.isEnabled = false
                binding.ivNext.setOnClickListener {
                    vm.onDisabledClick()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, including a return from screens this editor opened, so the
        // view model can refresh after them.
        vm.onResume()
    }
}
