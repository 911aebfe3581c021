/*
 * Shows a paginated list of posts for one tag, which is passed in through navigation arguments.
 * The base posts fragment drives the list through the generic presenter property. Here that
 * property returns the injected TagPostsPresenter. onCreate gives the tag's name to the presenter
 * before the view exists. onViewCreated then titles the screen with the same name, prefixed by
 * '#'.
 */
package com.alvetec.ui.fragment.tags

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.alvetec.databinding.FragmentPostsBinding
import com.alvetec.databinding.LayoutSwipeRecyclerViewBinding
import com.alvetec.presentation.presenters.base.BasePostsPresenter
import com.alvetec.presentation.presenters.tags.TagPostsPresenter
import com.alvetec.presentation.view.base.BasePostsView
import com.alvetec.presentation.view.tags.TagPostsView
import com.alvetec.ui.fragment.base.posts.BasePostsFragment

class TagPostsFragment : BasePostsFragment(), TagPostsView {

    private val args: TagPostsFragmentArgs by navArgs()

    @InjectPresenter
    lateinit var _presenter: TagPostsPresenter

    /**
     * The unchecked cast lets the base fragment use the tag presenter as a presenter of
     * BasePostsView.
     */
    @Suppress("UNCHECKED_CAST")
    override val presenter: BasePostsPresenter<BasePostsView>
        get() = _presenter as BasePostsPresenter<BasePostsView>

    override val isPaginationEnabled: Boolean
        get() = true

    /**
     * The base fragment finds its swipe-refresh list inside the posts layout's mainContainer.
     */
    override val layoutSwipeRecyclerViewBinding: LayoutSwipeRecyclerViewBinding
        get() = binding.mainContainer

    /**
     * The binding is usable only while the fragment's view exists.
     */
    protected val binding by viewBinding(FragmentPostsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so the injected presenter is in place before init.
        _presenter.init(args.tag.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("#${args.tag.name}")
    }

    // The fragment's own handling; TagPostsView adds only the state strategies.
    override fun showNetworkError() = super<BasePostsFragment>.showNetworkError()

    override fun showNotFoundError() = super<BasePostsFragment>.showNotFoundError()

    override fun showUnknownError() = super<BasePostsFragment>.showUnknownError()

    override fun showPaginationLoading() = super<BasePostsFragment>.showPaginationLoading()

    override fun hidePaginationLoading() = super<BasePostsFragment>.hidePaginationLoading()

}
