/*
 * Shows a profile screen as a list whose main section is wrapped in a parent section, so an author
 * header can sit above it. The view model is initialised in onCreate; once the view exists, its
 * author data flow drives showAuthorData, which swaps the header item, the title and the toolbar
 * menu. Taps on the navigation icon, menu items, title and avatar are forwarded to the view model.
 */
package com.alvetec.ui.fragment.redesign.profile.my

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignProfileMyBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.profile.IProfileRedesignViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignAuthorData
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignViewModel
import com.xwray.groupie.Section

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignProfileMyFragment : BaseGroupieFragment<IProfileRedesignViewModel>(R.layout.f_redesign_profile_my) {

    val binding: FRedesignProfileMyBinding by viewBinding(FRedesignProfileMyBinding::bind)

    override val vm: IProfileRedesignViewModel by viewModel<ProfileRedesignViewModel>()

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    // Wraps the main section so the author data header can be set on it
    private val myProfileScreenSection = Section()

    /**
     * Running in onCreate rather than onViewCreated means init runs once per fragment instance,
     * even when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe author data and refresh the header and toolbar
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.authorDataFlow.collectLatest { showAuthorData(it) }
        }
        binding.toolbar.setNavigationOnClickListener { vm.onBackClick() }
        // After the id is forwarded, returning true marks every menu click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            vm.onMenuItemClicked(it.itemId)
            true
        }
        binding.tvUserName.setCustomClickListener { vm.onMyTitleClick() }
    }

    /**
     * Clearing first leaves exactly one child in the wrapper, the latest main section. The base
     * class receives the wrapper, not the given section, so the header set in showAuthorData stays
     * above it.
     */
    override fun setMainSection(mainSection: Section) {
        myProfileScreenSection.clear()
        myProfileScreenSection.add(mainSection)
        super.setMainSection(myProfileScreenSection)
    }

    private fun showAuthorData(authorData: ProfileRedesignAuthorData) { // Rebuilds header and menu for the current author data
        myProfileScreenSection.setHeader(
            ProfileAuthorDataItem(
                authorData = authorData,
                onAvatarClick = { vm.onAvatarClick(it) },
            )
        )
        binding.tvUserName.setAuthorName(authorData.authorName)
        // Taps anywhere on the toolbar and taps on the title label both go to onMyTitleClick.
        binding.toolbar.setOnClickListener { vm.onMyTitleClick() }
        // Use menuId from the author data or fall back to the default profile menu
        if (authorData.menuId != null) {
            // This runs on every author data emission, so the menu is cleared before inflating to
            // keep items from piling up.
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(authorData.menuId!!)
        } else {
            binding.toolbar.menu.clear()
            binding.toolbar.inflateMenu(R.menu.menu_redesign_profile_my)
        }
        // Avatar items are toggled only for the default menu, so any other menuId leaves its items
        // as inflated. The null-safe calls skip items that the menu lacks.
        if (authorData.menuId == R.menu.menu_redesign_profile_my || authorData.menuId == null) {
            // Show either "add" or "replace" avatar depending on whether an avatar exists
            val hasAvatar = authorData.hasAvatar()
            binding.toolbar.menu.findItem(R.id.menu_profile_add_avatar)?.isVisible = !hasAvatar
            binding.toolbar.menu.findItem(R.id.menu_profile_replace_avatar)?.isVisible = hasAvatar
        }
    }
}
