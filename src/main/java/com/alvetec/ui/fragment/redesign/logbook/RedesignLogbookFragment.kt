/*
 * Shows one logbook screen: the slug from the navigation arguments is handed to the view model
 * once, and each RedesignLogbookData emitted on authorDataFlow is drawn by showAuthorData into the
 * cover, titles, gallery and toolbar menu. Every user action (back, menu items, cover, gallery
 * images, add buttons) is forwarded to the view model and not handled here. The gallery uses its
 * own Groupie adapter holding one section that is refilled on each emission. An app bar offset
 * listener is swapped on each emission, so only the newest one switches the collapsing title.
 */
package com.alvetec.ui.fragment.redesign.logbook

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignLogbookBinding
import com.alvetec.ui.adapter.image.LogbookGalleryImageItem
import com.alvetec.ui.adapter.logbook.RedesignLogbookImagesAddItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.Section
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLogbookFragment : BaseGroupieFragment<IRedesignLogbookViewModel>(R.layout.f_redesign_logbook) {

    private val args: RedesignLogbookFragmentArgs by navArgs()

    override val vm: IRedesignLogbookViewModel by viewModel<RedesignLogbookVM>()

    val binding by viewBinding(FRedesignLogbookBinding::bind)

    override val recycler: RecyclerView?
        get() = binding.items

    override val materialToolbar: MaterialToolbar?
        get() = null

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = binding.refreshLayout

    /**
     * The section and its adapter belong to the fragment, not the view, so they outlive view
     * recreation; the adapter is attached in onViewCreated and detached in onDestroyView.
     */
    val logbookPicturesSection = Section()

    val logbookPicturesAdapter = GroupieAdapter().apply {
        add(logbookPicturesSection)
    }

    /**
     * Keeps the listener added by the latest showAuthorData call so the next call can remove it
     * first; otherwise every emission would leave another listener setting titles from stale data.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so init runs once per fragment instance
        // and not again when the view is rebuilt from the back stack.
        vm.init(args.slug)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.logbookPictures.adapter = logbookPicturesAdapter

        // Collection is tied to the view lifecycle; collectLatest drops an unfinished handler when
        // a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.authorDataFlow.collectLatest {
                showAuthorData(
                    authorData = it
                )
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            vm.onBackClick()
        }
        binding.toolbar.setOnMenuItemClickListener {
            vm.onMenuItemClicked(
                itemId = it.itemId
            )
            // Every menu click is reported as consumed, whatever its itemId.
            true
        }

        binding.ivCoverAdd.setOnClickListener {
            vm.onAddCoverClick()
        }
        binding.tvCoverAdd.setOnClickListener {
            vm.onAddCoverClick()
        }
    }

    override fun onDestroyView() {
        // Detaching before super drops the destroyed RecyclerView's hold on the fragment-owned
        // adapter.
        binding.logbookPictures.adapter = null
        super.onDestroyView()
    }

    private fun showAuthorData(
        authorData: RedesignLogbookData
    ) {
        // The no-op click listeners in the first two states replace a listener left by an earlier
        // ShowCover emission, so a hidden old cover cannot still open.
        when (authorData.coverState) {
            RedesignLogbookDataCoverState.NotShow -> {
                binding.ivCover.isVisible = false
                binding.ivCoverAdd.isVisible = false
                binding.tvCoverAdd.isVisible = false

                binding.ivCover.setOnClickListener {
                    // Do nothing
                }
            }
            RedesignLogbookDataCoverState.ShowAddCover -> {
                binding.ivCover.isVisible = false
                binding.ivCoverAdd.isVisible = true
                binding.tvCoverAdd.isVisible = true

                binding.ivCover.setOnClickListener {
                    // Do nothing
                }
            }
            is RedesignLogbookDataCoverState.ShowCover -> {
                binding.ivCover.isVisible = true
                binding.ivCoverAdd.isVisible = false
                binding.tvCoverAdd.isVisible = false

                binding.ivCover.setImage(
                    url = authorData.coverState.cover.defaultThumbnail()
                )
                // The listener captures this emission's cover, so each new emission replaces it
                // with the current one.
                binding.ivCover.setOnClickListener {
                    vm.onAvatarClick(
                        avatar = authorData.coverState.cover
                    )
                }
            }
        }

        binding.tvName.setAuthorName(
            authorName = authorData.authorName
        )
        binding.toolbar.title = authorData.name
        binding.collapsingToolbar.title = authorData.name
        // The flag is local to this call and captured by the new listener, so it starts false each
        // time and the title is only set when the threshold is crossed. Example: height 600 and
        // offsetDiffToShow 100 give a threshold of 500; offset -550 switches to the author name
        // once, and offset -400 switches back to the logbook name.
        var isSpannedSet = false
        val offsetDiffToShow = resources.getDimensionPixelSize(
            R.dimen.redesign_verified_toolbar_show_offset
        )
        offsetListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (-verticalOffset > (appBarLayout.height - offsetDiffToShow)) {
                if (!isSpannedSet) {
                    binding.collapsingToolbar.title = authorData.authorName.name
                }
                isSpannedSet = true
            } else {
                if (isSpannedSet) {
                    binding.collapsingToolbar.title = authorData.name
                }
                isSpannedSet = false
            }
        }.also { offsetListener = it })

        // NoItems shows the info block whose action reuses onAddCoverClick; NotShow hides both the
        // list and the info block.
        when (val state = authorData.galleryState) {
            is RedesignLogbookDataGalleryState.HasItems -> {
                binding.logbookPictures.isVisible = true
                binding.clInfoWithActionContainer.isVisible = false

                // Each image's click passes the whole list plus its own index to the view model.
                logbookPicturesSection.replaceAll(
                    state.items.mapIndexed { index, media ->
                        LogbookGalleryImageItem(
                            media = media
                        ) {
                            vm.onGalleryImageClick(
                                allImages = state.items,
                                clickedPosition = index
                            )
                        }
                    }
                )
                // The add footer appears only on the user's own channel with fewer than 20 images:
                // 19 shows it, 20 removes it; the else branch also drops a footer from an earlier
                // emission.
                if (state.items.size < 20 && authorData.isMyChannel) {
                    logbookPicturesSection.setFooter(
                        RedesignLogbookImagesAddItem {
                            vm.onAddGalleryImageClick()
                        }
                    )
                } else {
                    logbookPicturesSection.removeFooter()
                }
            }
            RedesignLogbookDataGalleryState.NoItems -> {
                binding.logbookPictures.isVisible = false
                binding.clInfoWithActionContainer.isVisible = true

                binding.info.text = "Add images to the gallery"
                binding.action.text = "Add"
                binding.action.setOnClickListener {
                    vm.onAddCoverClick()
                }
            }
            RedesignLogbookDataGalleryState.NotShow -> {
                binding.logbookPictures.isVisible = false
                binding.clInfoWithActionContainer.isVisible = false
            }
        }

        if (authorData.menuId != null) {
            // Clearing before inflating keeps repeated emissions from stacking duplicate items;
            // findItem with ?. skips items absent from the inflated menu.
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(authorData.menuId)
            when (authorData.menuId) {
                R.menu.menu_redesign_logbook_my -> {
                    val hasCover = authorData.coverState is RedesignLogbookDataCoverState.ShowCover

                    // Add-cover shows only in ShowAddCover and replace-cover only in ShowCover, so
                    // in NotShow both are hidden.
                    binding.toolbar.menu.findItem(R.id.menu_logbook_add_cover)?.isVisible = authorData.coverState is RedesignLogbookDataCoverState.ShowAddCover

                    binding.toolbar.menu.findItem(R.id.menu_logbook_replace_cover)?.isVisible = hasCover
                }
            }

            binding.toolbar.menu.findItem(R.id.menu_leave_logbook)?.isVisible = authorData.showLeaveLogbookMenuItem

            // Within each pair exactly one of mute/unmute and block/unblock is visible, when both
            // are present.
            binding.toolbar.menu.findItem(R.id.menu_mute)?.isVisible = !authorData.isMuted
            binding.toolbar.menu.findItem(R.id.menu_unmute)?.isVisible = authorData.isMuted
            binding.toolbar.menu.findItem(R.id.menu_block)?.isVisible = !authorData.isBlocked
            binding.toolbar.menu.findItem(R.id.menu_unblock)?.isVisible = authorData.isBlocked
        } else {
            // A null menuId leaves the toolbar with no menu items.
            binding.toolbar.menu.clear()
        }
    }
}
