/*
 * Shows an author's profile header and list. The view model is initialized once with the
 * navigation slug, and its author data flow drives the avatar, names, nickname and toolbar menu.
 * The list, refresh layout and missing toolbar are handed to the base class through overridden
 * properties. Back, menu and avatar taps are forwarded to the view model. An app bar offset
 * listener swaps the collapsing title between the display name and the author name as the bar
 * collapses.
 */
package com.alvetec.ui.fragment.redesign.profile

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignProfileBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.extensions.setCircleImage
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileRedesignFragment : BaseGroupieFragment<IProfileRedesignViewModel>(R.layout.f_redesign_profile) {

    val binding: FRedesignProfileBinding by viewBinding(FRedesignProfileBinding::bind)

    override val vm: IProfileRedesignViewModel by viewModel<ProfileRedesignViewModel>()
    private val args by navArgs<ProfileRedesignFragmentArgs>()
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar?
        get() = null

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so a recreated view re-collects the flow
        // without initializing the view model again.
        vm.init(args.slug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each emission rebinds the whole header, including the click and offset listeners.
            vm.authorDataFlow.collectLatest {
                showAuthorData(it)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            vm.onBackClick()
        }
        binding.toolbar.setOnMenuItemClickListener {
            vm.onMenuItemClicked(it.itemId)
            // Every menu click is reported as handled, whatever its item id.
            return@setOnMenuItemClickListener true
        }
        binding.collapsingToolbar.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.d(
                "APP_TAG",
                "ProfileRedesignFragment onViewCreated: v $v scrollX $scrollX scrollY $scrollY oldScrollX $oldScrollX oldScrollY $oldScrollY "
            )
        }
    }

    private fun showAuthorData(authorData: ProfileRedesignAuthorData) {
        binding.ivAvatar.setCircleImage(authorData.picture?.fullSmallUrl)
        binding.ivAvatar.setOnClickListener {
            vm.onAvatarClick(authorData.picture)
        }
        binding.tvName.setAuthorName(authorData.authorName)
        binding.toolbar.title = authorData.name
        binding.collapsingToolbar.title = authorData.name
        // Records which title is showing, so the title is written only when the threshold is
        // crossed rather than on every offset change.
        var isSpannedSet = false
        val offsetDiffToShow: Int = resources.getDimensionPixelSize(R.dimen.redesign_verified_toolbar_show_offset)
        // Shows the author name as the title once the app bar is collapsed past the offset
        offsetListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
        // The previous listener is removed first so only one listener holds current data;
        // otherwise listeners from older emissions would keep setting stale titles.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (-verticalOffset > appBarLayout.height - offsetDiffToShow) {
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
        binding.tvNickname.text = authorData.nickName
        if (authorData.menuId != null) {
            // inflateMenu adds to the existing menu, so clearing first stops repeated emissions
            // from duplicating items.
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(authorData.menuId!!)
            // For this menu, exactly one of the add and replace avatar items stays visible,
            // depending on hasAvatar.
            if (authorData.menuId == R.menu.menu_redesign_profile_my) {
                val hasAvatar = authorData.hasAvatar()
                binding.toolbar.menu.findItem(R.id.menu_profile_add_avatar)?.isVisible = !hasAvatar
                binding.toolbar.menu.findItem(R.id.menu_profile_replace_avatar)?.isVisible = hasAvatar
            }
        } else {
            // A null menuId leaves the toolbar with no items.
            binding.toolbar.menu.clear()
        }
    }
}
