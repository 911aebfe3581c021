/*
 * Renders a channel header screen for the slug received through navigation arguments. The slug
 * goes to the view model once in onCreate. After the view is created, the fragment collects
 * authorDataFlow and redraws the header on each emission. Toolbar, menu, avatar and cover clicks
 * are all forwarded to the view model. The list, toolbar and refresh layout are handed to
 * BaseGroupieFragment through the overridden properties.
 */
package com.alvetec.ui.fragment.redesign.channel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignChannelBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.extensions.setCircleImage
import com.alvetec.ui.utils.extensions.setImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignChannelFragment :
    BaseGroupieFragment<IRedesignChannelViewModel>(R.layout.f_redesign_channel) {

    // region Views
    override val vm: IRedesignChannelViewModel by viewModel<RedesignChannelViewModel>()
    override val recycler: RecyclerView get() = binding.items
    /**
     * Returns null, so the base class gets no toolbar; the header toolbar is driven directly
     * through binding.toolbar instead.
     */
    override val materialToolbar: MaterialToolbar? get() = null
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    val binding by viewBinding(FRedesignChannelBinding::bind)
    /**
     * Keeps the listener added by the latest showAuthorData call, so the next call can remove it
     * first; otherwise every emission would stack another listener on the app bar.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    // endregion Views

    // region Navigation
    private val args by navArgs<RedesignChannelFragmentArgs>()
    // endregion Navigation

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so the view model is initialised once per
        // fragment instance, not on every view recreation.
        vm.init(args.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.authorDataFlow.collectLatest {
                showAuthorData(it)
            }
        }

        binding.toolbar.setNavigationOnClickListener { vm.onBackClick() }
        binding.toolbar.setOnMenuItemClickListener {
            vm.onMenuItemClicked(it.itemId)
            // Returning true marks the menu click as consumed.
            true
        }
        // The add-cover icon and its label trigger the same action.
        binding.ivCoverAdd.setOnClickListener { vm.onAddCoverClick() }
        binding.tvCoverAdd.setOnClickListener { vm.onAddCoverClick() }
    }
    // endregion Lifecycle

    // region Show Channel Data
    fun showAuthorData(authorData: RedesignChannelData) {
        // avatar
        binding.ivAvatar.setCircleImage(authorData.picture?.defaultThumbnail())
        // The picture is passed as is and may be null when the author has none.
        binding.ivAvatar.setOnClickListener { vm.onAvatarClick(authorData.picture) }

        // cover
        when (val coverState = authorData.coverState) {
            RedesignChannelDataCoverState.NotShow -> {
                // не показывать обложку
                binding.ivCover.visibility = View.GONE
                binding.ivCoverAdd.visibility = View.GONE
                binding.tvCoverAdd.visibility = View.GONE
                // The empty listener replaces any cover click handler left over from an earlier
                // ShowCover emission.
                binding.ivCover.setOnClickListener { }
            }
            RedesignChannelDataCoverState.ShowAddCover -> {
                // добавить обложку
                binding.ivCover.visibility = View.GONE
                binding.ivCoverAdd.visibility = View.VISIBLE
                binding.tvCoverAdd.visibility = View.VISIBLE
                binding.ivCover.setOnClickListener { }
            }
            is RedesignChannelDataCoverState.ShowCover -> {
                // показать обложку
                binding.ivCover.visibility = View.VISIBLE
                binding.ivCoverAdd.visibility = View.GONE
                binding.tvCoverAdd.visibility = View.GONE
                binding.ivCover.setImage(coverState.cover.defaultThumbnail())
                // The cover reuses the avatar click handler, passing the cover image instead of
                // the avatar.
                binding.ivCover.setOnClickListener { vm.onAvatarClick(coverState.cover) }
            }
        }

        binding.tvName.setAuthorName(authorData.authorName)
        binding.toolbar.title = authorData.name
        binding.collapsingToolbar.title = authorData.name

        // отображение названия автора в тулбаре
        var isSpannedSet = false
        // The title swaps once the bar has collapsed to within this distance of its full height.
        // For example, with a 600 px bar and a 100 px dimension, it swaps when the upward offset
        // exceeds 500 px.
        val offsetDiffToShow = resources.getDimensionPixelSize(R.dimen.redesign_verified_toolbar_show_offset)
        offsetChangedListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
        // isSpannedSet belongs to this listener only, so the title is written only when the
        // threshold is crossed, not on every offset callback.
        val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (-verticalOffset > (appBarLayout.height - offsetDiffToShow)) {
                // если спан не установлен - устанавливаем
                if (!isSpannedSet) {
                    binding.collapsingToolbar.title = authorData.authorName.name
                }
                isSpannedSet = true
            } else {
                // убираем спан, если он был установлен
                if (isSpannedSet) {
                    binding.collapsingToolbar.title = authorData.name
                }
                isSpannedSet = false
            }
        }
        offsetChangedListener = listener
        binding.appBarLayout.addOnOffsetChangedListener(listener)

        // nickname
        binding.tvNickname.text = authorData.nickName

        // menu
        authorData.menuId?.also { menu ->
            binding.toolbar.menu.clear()
            // The menu is cleared before inflating so repeated emissions don't duplicate items.
            // When menuId is null, the menu is only cleared.
            binding.toolbar.inflateMenu(menu)

            if (menu == R.menu.menu_redesign_channel_my) {
                // An avatar counts as present only when the picture has a non-null id.
                val hasAvatar = authorData.picture?.id != null
                val hasCover = authorData.coverState is RedesignChannelDataCoverState.ShowCover

                binding.toolbar.menu.findItem(R.id.menu_channel_add_avatar)
                    ?.isVisible = !hasAvatar
                binding.toolbar.menu.findItem(R.id.menu_channel_replace_avatar)
                    ?.isVisible = hasAvatar
                binding.toolbar.menu.findItem(R.id.menu_channel_add_cover)
                    ?.isVisible = authorData.coverState is RedesignChannelDataCoverState.ShowAddCover
                binding.toolbar.menu.findItem(R.id.menu_channel_replace_cover)
                    ?.isVisible = hasCover
            }
        } ?: binding.toolbar.menu.clear()
    }
    // endregion Show Channel Data
}
