/*
 * Base screen for post feeds that shows posts from a presenter in one RecyclerView and turns user
 * actions into presenter calls or navigation. One GroupAdapter stacks three sections in a fixed
 * order: posts, a pagination footer and an inline error row. On view creation the adapter is
 * attached, then the presenter is asked to load and to check its cache. The presenter answers
 * through the view callbacks (showPosts, updateItem and the error methods). Clicks on post items
 * arrive through PostActionsListener. The footer's emptiness is the flag that lets onPagination
 * ask for the next page.
 */
package com.alvetec.ui.fragment.base.posts

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.models.MotoMedia
import com.alvetec.presentation.presenters.base.BasePostsPresenter
import com.alvetec.presentation.view.base.BasePostsView
import com.alvetec.ui.adapter.common.PaginationGroupieItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.errors.ErrorItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.dialog.ReportConfirmDialog
import com.alvetec.ui.fragment.base.main.BaseRefreshableFragment
import com.alvetec.ui.fragment.gallery.GalleryFragment
import com.alvetec.ui.fragment.gallery.GalleryFragmentArgs
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.shareText
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section

import org.koin.android.ext.android.inject

abstract class BasePostsFragment : BaseRefreshableFragment(), BasePostsView, PostActionsListener {

    protected open val postsOffset: Int = 0

    protected val itemAdapter = Section()
    protected val footerAdapter = Section()
    protected val errorAdapter = Section()

    /**
     * The order passed to addAll is the display order, so the error row always sits below the
     * loading footer, which sits below the posts.
     */
    protected open var fastAdapter = GroupAdapter<GroupieViewHolder>()
        .apply { addAll(listOf(itemAdapter, footerAdapter, errorAdapter)) }

    protected val appNavigator: AppNavigator by inject()

    abstract val presenter: BasePostsPresenter<BasePostsView>

    /**
     * Gates both follow callbacks; a subclass that overrides this with false makes follow clicks
     * do nothing.
     */
    protected open val isFollowEnabled = true

    init {
        Log.d(TAG, "${this::class.simpleName} init: ")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Инфлейтим layout
        Log.d(TAG, "BasePostsFragment onCreateView: ")
        return inflater.inflate(R.layout.fragment_posts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before the presenter is asked to load, so posts delivered
        // through showPosts land in sections already bound to the list.
        initRecyclerView()
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "${this::class.simpleName} onViewCreated: ")
        presenter.initialLoad()
        presenter.checkCache()
    }

    /**
     * Hides the loading footer, then replaces the whole post section. An empty list becomes a
     * single full-screen "No content" card, so the section is never left blank after a load.
     */
    override fun showPosts(posts: List<Post>, totalCount: Int?) {
        hidePaginationLoading()

        if (posts.isNotEmpty()) {
            itemAdapter.update(posts.map {
                PostSection(it, PostFeedType.OTHER, this)
            })
        } else {
            itemAdapter.update(listOf(
                    ErrorCardFullScreenItem(
                            R.drawable.ic_error_no_content,
                            null,
                            "No content"
                    )
            ))
        }
    }

    override fun hidePaginationLoading() {
        footerAdapter.clear()
    }

    override fun showPaginationLoading() {
        // Keeps at most one loading item. onPagination reads the same count as its "load in
        // progress" check.
        if (footerAdapter.itemCount == 0) {
            footerAdapter.add(PaginationGroupieItem())
        }
    }

    /**
     * Updates matching sections in place instead of rebuilding the list. Every PostSection whose
     * post id matches is updated, so duplicates of one post all change. Non-PostSection groups,
     * such as the empty-state card, are skipped.
     */
    override fun updateItem(post: Post) {
        Log.d(TAG, "BasePostsFragment updateItem: post $post")
        itemAdapter.groups.forEach {
            if (it is PostSection && it.post.id == post.id) {
                it.updatePost(post)
            }
        }
    }

    /**
     * Comment focus opens the comments dialog by slug alone. Otherwise details open with both the
     * slug and the already loaded post.
     */
    open fun openPostView(post: Post, isFocusOnComments: Boolean = false) {
        if (isFocusOnComments) {
            appNavigator.openPostCommentsDialog(post.slug)
        } else {
            appNavigator.openPostDetails(postSlug = post.slug, post = post)
        }
    }

    /**
     * mediaFiles is a JSON string (see onGalleryItemClicked), passed with the start index through
     * the generated gallery arguments. Analytics are sent before navigating.
     */
    open fun openGalleryView(mediaFiles: String, startPosition: Int) {
        sendNavigationAnalytics(GalleryFragment::class)

        val action =
                GalleryFragmentArgs.Builder(mediaFiles)
                        .setShowPosition(startPosition).build().toBundle()
        findNavController().navigate(R.id.galleryFragment, action)
    }

    private fun initRecyclerView() {
        // Clicks on rows that are not PostItem are ignored.
        fastAdapter.setOnItemClickListener { item, _ ->
            if (item is PostItem) openPostView(item.post)
        }
        layoutSwipeRecyclerViewBinding.rvItems.adapter = fastAdapter
        layoutSwipeRecyclerViewBinding.rvItems.layoutManager = LinearLayoutManager(context)
    }

    override fun onShowButtonClicked(item: PostItem) {
        openPostView(item.post)
    }

    override fun onFollowClick(item: PostItem) {
        if (isFollowEnabled) onFollowClicked(item.post)
    }

    override fun onFollowPostClick(post: Post) {
        if (isFollowEnabled) onFollowClicked(post)
    }

    override fun onUpvoteClicked(post: Post) {
        presenter.onUpvoteClicked(post)
    }

    override fun onDownvoteClicked(post: Post) {
        presenter.onDownvoteClicked(post)
    }

    override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
        // The media list is serialised because the gallery destination takes it as a single string
        // argument.
        val json = Gson().toJson(media)
        openGalleryView(json, position)
    }

    override fun onMotoGalleryMediaClick(media: List<MotoMedia>, position: Int) {
        appNavigator.onMotoGalleryItemClicked(media, position)
    }

    override fun onPostAvatarClicked(post: Post) {
        navigateToAuthor(post.author)
    }

    /**
     * Does nothing in this class; as an override it stays open for subclasses to fill in.
     */
    override fun onAuthorClick(author: Author) {
    }

    protected fun navigateToAuthor(author: Author) {
        appNavigator.navigateToAuthor(author)
    }


    override fun onPostShown(post: Post, postFeedType: PostFeedType) {
    }


    override fun onCommentsClicked(post: Post) {
        openPostView(post, isFocusOnComments = true)
    }

    override fun onShareClicked(post: Post) {
        // Sharing goes through the navigator for every post.
        appNavigator.share(post.url)
    }

    override fun onShareLinkClicked(post: Post) {
        // If the fragment has no context, for example when detached, nothing is shared.
        context?.let { it.shareText(post.url, R.string.title_share) }
    }

    override fun showRepostDoneMsg() {
        Toast.makeText(context, R.string.toast_success_repost, Toast.LENGTH_SHORT).show()
    }

    override fun showNetworkError() {
        val message = getString(R.string.error_network_message)
        // Example: 20 posts are shown and a page load fails while not pull-refreshing. The spinner
        // footer is swapped for an error row whose retry calls refreshClicked, and the posts stay.
        // When refreshing, with an empty list, or with no binding, the base class handles the
        // error instead.
        if (layoutSwipeRecyclerViewBinding?.refreshLayout?.isRefreshing == false && itemAdapter?.itemCount != 0) {
            footerAdapter.clear()
            errorAdapter.clear()
            errorAdapter.add(ErrorItem(message) { refreshClicked() })
        } else {
            super<BaseRefreshableFragment>.showNetworkError()
        }
    }

    override fun showUnknownError() {
        val message = getString(R.string.error_unknown_message)
        // Same rule as showNetworkError, only with the unknown-error message.
        if (layoutSwipeRecyclerViewBinding?.refreshLayout?.isRefreshing == false && itemAdapter?.itemCount != 0) {
            footerAdapter.clear()
            errorAdapter.clear()
            errorAdapter.add(ErrorItem(message) { refreshClicked() })
        } else {
            super<BaseRefreshableFragment>.showUnknownError()
        }
    }

    override fun showError(message: String) {
        Log.d(TAG, "BasePostsFragment showError: ")
        // The reverse test of the two methods above: during a refresh or on an empty list, all
        // three sections are emptied before the toast. Otherwise the posts stay visible.
        if (layoutSwipeRecyclerViewBinding?.refreshLayout?.isRefreshing == true || itemAdapter?.itemCount == 0) {
            clearData()
        }
        hideLoading()
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun onPagination(currentPage: Int, totalItemCount: Int) {
        // loadMore runs only while no loading footer is shown, so one scroll burst requests one
        // page. Showing an inline error also clears the footer, so scrolling further can request a
        // page again.
        if (footerAdapter.itemCount == 0) presenter.loadMore()
    }

    override fun onRefresh() {
        // Clears the footer and error rows but keeps the posts until showPosts replaces them.
        footerAdapter.clear()
        errorAdapter.clear()
        presenter.refresh()
    }

    override fun clearData() {
        itemAdapter.clear()
        footerAdapter.clear()
        errorAdapter.clear()
    }

    override fun showReportPostDoneToast() {
        Toast.makeText(context, getString(R.string.post_reported), Toast.LENGTH_SHORT).show()
    }

    override fun navigateToEditPost(post: Post) {
        appNavigator.toRedesignPostEdition(post.author, post)
    }

    /**
     * Retry action of the inline error row. It asks for refreshPagination rather than a full
     * refresh, so loaded posts are kept.
     */
    internal fun refreshClicked() {
        footerAdapter.clear()
        errorAdapter.clear()
        presenter.refreshPagination()
    }

    protected fun onFollowClicked(post: Post) {
        presenter.onFollowClicked(post)
    }

    override fun onMenuClicked(post: Post, menuItem: MenuItem) {
        // Menu share goes through onShareClicked and so through the navigator. Edit is routed
        // through the presenter rather than navigating here. Unknown item ids are ignored.
        when (menuItem.itemId) {
            R.id.menu_report -> onPostReportClicked(post)
            R.id.menu_share -> onShareClicked(post)
            R.id.menu_delete -> onPostDeleteClick(post)
            R.id.menu_edit -> presenter.editPostClicked(post)
        }
    }

    override fun onTagClicked(post: Post, tag: Tag) {
        appNavigator.toTagPosts(tag)
    }

    override fun onPostClicked(post: Post) {
        // Переходим на детальную страницу поста
        appNavigator.openPostDetails(
            postSlug = post.slug,
            post = post
        )
    }

    override fun onRepostAuthorClick(repost: Post) {
        appNavigator.navigateToAuthor(repost.author)
    }

    override fun onRepostPostClick(repost: Post) {
        appNavigator.openPostDetails(
            postSlug = repost.slug,
            post = repost
        )
    }

    override fun onSourceClick(post: Post) {
    }

    private fun onPostDeleteClick(post: Post) {
        // Deletion runs only from the positive button. The negative button has no listener and
        // only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.delete_item_dialog_title)
            .setMessage(R.string.delete_item_dialog_message)
            .setPositiveButton(R.string.delete_dialog_positive) { _, _ ->
                presenter.deletePost(post)
            }
            .setNegativeButton(R.string.delete_dialog_negative, null)
            .create()
            .show()
    }

    private fun onPostReportClicked(post: Post) {
        // The value the dialog passes back is forwarded with the post to reportPost. The dialog is
        // shown on the child fragment manager under a fixed tag.
        ReportConfirmDialog.newInstance {
            presenter.reportPost(post, it)
        }.show(childFragmentManager, "ReportConfirmDialog")
    }

    companion object {
        /**
         * Shared tag for every log call in this class.
         */
        private const val TAG = "APP_TAG"
    }
}
