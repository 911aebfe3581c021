/*
 * Renders the Explore Logbook filter row and an optional follow row as a Groupie view binding
 * item. bind reads filterState, sets the label, icons and click handlers, then hands off to
 * bindFollowBlock, which shows the follow row only when shouldShowFollowBlock allows it.
 * Authentication and follow progress are read from lambdas during each bind, so changes to them
 * show only after the item is rebound.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IRedesignExploreLogbookFiltersBinding
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Блок фильтра Explore Logbook. Отображает «Filter vehicles» или выбранные
 * бренд/модель/поколение и, если выбран бренд и пользователь вошёл в аккаунт,
 * блок «Follow» с кнопкой.
 */
data class ExploreLogbookFilterItem(
    var filterState: ExploreLogbookFilterState,
    private val appResources: AppResources,
    private val isUserAuthenticated: () -> Boolean,
    private val isFollowInProgress: () -> Boolean,
    val onFiltersClick: () -> Unit,
    val onClearClick: () -> Unit,
    val onFollowClick: (currentlyFollowing: Boolean) -> Unit,
) : BindableItem<IRedesignExploreLogbookFiltersBinding>() {

    override fun getLayout(): Int = R.layout.i_redesign_explore_logbook_filters

    override fun initializeViewBinding(view: View): IRedesignExploreLogbookFiltersBinding {
        return IRedesignExploreLogbookFiltersBinding.bind(view)
    }

    override fun bind(
        viewBinding: IRedesignExploreLogbookFiltersBinding,
        position: Int
    ) {
        // Copied to a local val because filterState is a mutable property, and the smart casts to
        // Selected below need a stable value.
        val state = filterState
        viewBinding.tvFilter.text = state.filterText
        viewBinding.filterRow.setOnClickListener { onFiltersClick() }
        viewBinding.ivClear.setOnClickListener { onClearClick() }
        // The clear and next icons are complementary: NotSelected, or Selected without a make,
        // shows next, while Selected with a make shows clear.
        viewBinding.ivClear.isVisible =
            (state is ExploreLogbookFilterState.Selected) && state.filter.make != null
        viewBinding.ivNext.isVisible =
            state is ExploreLogbookFilterState.NotSelected ||
                (state is ExploreLogbookFilterState.Selected && state.filter.make == null)

        // The highlighted icon appears only when a make is chosen, so a Selected state with a null
        // make looks the same as NotSelected.
        viewBinding.ivFilters.setImageResource(
            when (state) {
                ExploreLogbookFilterState.NotSelected -> R.drawable.ic_pack_explore_filters
                is ExploreLogbookFilterState.Selected -> {
                    if (state.filter.make == null) {
                        R.drawable.ic_pack_explore_filters
                    } else {
                        R.drawable.ic_pack_explore_filters_selected
                    }
                }
            }
        )

        bindFollowBlock(viewBinding, state)
    }

    private fun bindFollowBlock(
        viewBinding: IRedesignExploreLogbookFiltersBinding,
        state: ExploreLogbookFilterState,
    ) {
        val show = state.shouldShowFollowBlock(isUserAuthenticated())
        viewBinding.dividerFollow.isVisible = show
        viewBinding.followRow.isVisible = show
        if (!show) return

        // The cast holds because shouldShowFollowBlock returns true only for a Selected state.
        val selectedState = state as ExploreLogbookFilterState.Selected
        val following = selectedState.filter.isActiveMmgSubscribed
        viewBinding.btnFollow.text = appResources.getString(
            if (following) R.string.profile_channel_other_action_unfollow
            else R.string.profile_channel_other_action_follow
        )
        // Read once per bind; the click listener below checks this captured value, not the lambda,
        // so clicks are accepted again only after a rebind.
        val inProgress = isFollowInProgress()
        viewBinding.btnFollow.isEnabled = inProgress.not()
        viewBinding.btnFollow.setOnClickListener {
            // The current subscription flag is passed on so the caller can choose between follow
            // and unfollow.
            if (inProgress.not()) onFollowClick(following)
        }
    }
}

// Блок «Follow» виден только авторизованному пользователю при выбранном бренде и активной цели подписки
private fun ExploreLogbookFilterState.shouldShowFollowBlock(isUserAuthenticated: Boolean): Boolean {
    if (!isUserAuthenticated || !hasMakeInFilter()) return false
    val selected = this as? ExploreLogbookFilterState.Selected ?: return false
    return selected.filter.activeMmgTarget() != null
}
