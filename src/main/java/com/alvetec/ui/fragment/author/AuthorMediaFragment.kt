/*
 * Shows an author's media as a three-column grid that loads more items on scroll and opens a
 * gallery when a tile is tapped. The presenter gets the author slug in onCreate and starts loading
 * only after the view exists. It sends lists back through updateMedia and clearData. A tap goes to
 * the presenter, which calls onGalleryItemClicked with the list and position, and that call leads
 * to navigation.
 */
package com.alvetec.ui.fragment.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.gson.Gson
import com.alvetec.R
import com.alvetec.databinding.FragmentAuthorMediaBinding
import com.alvetec.databinding.LayoutSwipeRecyclerViewBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.presentation.presenters.author.MediaPresenter
import com.alvetec.presentation.view.author.MediaView
import com.alvetec.ui.adapter.GridSpacingItemDecoration
import com.alvetec.ui.adapter.authors.AuthorMediaGroupieItem
import com.alvetec.ui.fragment.base.main.BaseRefreshableFragment
import com.alvetec.ui.fragment.gallery.GalleryFragment
import com.alvetec.ui.fragment.gallery.GalleryFragmentArgs
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

class AuthorMediaFragment : BaseRefreshableFragment(), MediaView {
    private companion object {
        const val SPAN_COUNT = 3
    }

    @InjectPresenter
    lateinit var presenter: MediaPresenter

    override val isPaginationEnabled: Boolean = true

    private val args: AuthorMediaFragmentArgs by navArgs()

    private val mainSection = Section()
    private val paginationSection = Section()

    /**
     * The main section comes first and holds the media tiles; anything in the pagination section
     * is drawn after the grid.
     */
    private val mAdapter = GroupAdapter<GroupieViewHolder>().apply { addAll(listOf(mainSection, paginationSection)) }

    private val binding by viewBinding(FragmentAuthorMediaBinding::bind)
    override val layoutSwipeRecyclerViewBinding: LayoutSwipeRecyclerViewBinding get() = binding.include

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before initialLoad in onViewCreated, so the presenter knows which
        // author to load before any request starts.
        presenter.init(args.authorSlug)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_author_media, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list gets its adapter, grid layout and spacing before the base class's own view
        // setup runs.
        initRv()
        super.onViewCreated(view, savedInstanceState)

        setListeners()

        presenter.initialLoad()
    }

    override fun updateMedia(mediaList: List<TusMedia>) {
        // Section.update replaces the shown items with this list and diffs against the old ones,
        // so the list passed in must be the full set and not just one page.
        mainSection.update(mediaList.map { AuthorMediaGroupieItem(it) })
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun clearData() {
        mainSection.clear()
    }

    override fun showPaginationLoading() {
        super<BaseRefreshableFragment>.showPaginationLoading()
        paginationSection.clear()
    }

    override fun hidePaginationLoading() {
        super<BaseRefreshableFragment>.hidePaginationLoading()
        paginationSection.clear()
    }

    override fun onPagination(currentPage: Int, totalItemCount: Int) {
        super.onPagination(currentPage, totalItemCount)
        // More items are requested only when the pagination section is empty and no
        // pull-to-refresh is running, so a page load does not overlap a refresh.
        if(paginationSection.itemCount == 0 && !binding.include.refreshLayout.isRefreshing)
            presenter.loadMore()
    }

    private fun initRv()  {
        binding.include.rvItems.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, resources.getDimensionPixelSize(R.dimen.media_grid_spacing)))
        }
    }

    private fun setListeners() {
        mAdapter.setOnItemClickListener { item, _ ->
            if (item is AuthorMediaGroupieItem) {
                presenter.onMediaClicked(item.media)
            }
        }
    }

    override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
        // The list is turned into a JSON string because the gallery's navigation arguments take
        // the media as a string.
        val mediaJson = Gson().toJson(media)
        openGalleryView(mediaJson, position)
    }

    private fun openGalleryView(mediaFiles: String, startPosition: Int) {
        // The analytics event is sent under the gallery fragment's class, before navigation
        // happens.
        sendNavigationAnalytics(GalleryFragment::class)
        val args = GalleryFragmentArgs
            .Builder(mediaFiles)
            .setShowPosition(startPosition)
            .build()
            .toBundle()

        findNavController().navigate(R.id.galleryFragment, args)
    }
}
