/*
 * Shows the preview of a post about to be published, with the poster's avatar and name above the
 * item list. Loading starts from `onCreate`. The view then collects `posterState` to fill in the
 * header, and the buttons forward publish, edit and back taps to the view model. The base class's
 * action button, toolbar and swipe refresh are switched off by returning null and false.
 */
package com.alvetec.ui.fragment.redesign.post.publish.preview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignPostPublishPreviewBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignPostPublishPreviewFragment :
    BaseGroupieWithActionFragment<IRedesignPostPublishPreviewVm>(R.layout.f_redesign_post_publish_preview) {

    /**
     * Koin builds the concrete `RedesignPostPublishPreviewVm`, but the fragment only uses it
     * through the interface.
     */
    override val vm: IRedesignPostPublishPreviewVm by viewModel<RedesignPostPublishPreviewVm>()

    private val binding: FRedesignPostPublishPreviewBinding by viewBinding()

    override val recycler: RecyclerView get() = binding.items

    override val actionButton: MaterialButton? get() = null

    override val materialToolbar: MaterialToolbar? get() = null

    override val swipeRefreshLayout: SwipeRefreshLayout? get() = null

    override val isRefreshingEnabled: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so recreating the view does not trigger another load.
        vm.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // `collectLatest` drops the handling of an older poster as soon as a newer one
            // arrives.
            vm.posterState
                .collectLatest {
                    // A null poster or author, or an exception while reading the author, skips
                    // this emission and leaves the header as it was.
                    val author = try {
                        it?.authorState?.authorValue
                    } catch (error: Throwable) {
                        null
                    } ?: return@collectLatest

                    with(binding.ivPosterAvatar) {
                        setImage(author.getMainAvatarCircle())
                    }
                    // Example: a 30-character name becomes its first 23 characters plus "...", 26
                    // characters in all; names of 23 characters or fewer are shown unchanged.
                    val formattedName = author.canonicalName.take(23)
                    binding.tvPosterName.text = if (formattedName != author.canonicalName) {
                        "${formattedName}..."
                    } else {
                        formattedName
                    }
                    // The name only becomes visible once an author has actually been read.
                    binding.tvPosterName.visibility = View.VISIBLE
                }
        }
        binding.btnAction.setOnClickListener { vm.onPublishClick() }
        binding.btnAction2.setOnClickListener { vm.onEditClick() }
        binding.ivBack.setOnClickListener { vm.onBackClick() }
    }
}
