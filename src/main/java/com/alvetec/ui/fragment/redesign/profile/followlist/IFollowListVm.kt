/*
 * Defines the contract for a follow list view model: title, tab visibility, empty message and
 * refresh state exposed as StateFlows, plus handlers for setup and user actions.
 */
package com.alvetec.ui.fragment.redesign.profile.followlist

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

import kotlinx.coroutines.flow.StateFlow

interface IFollowListVm : IBaseGroupieViewModel {

    val screenTitleFlow: StateFlow<String>
    val showTabsFlow: StateFlow<Boolean>
    val emptyMessageFlow: StateFlow<String?>
    val isRefreshingFlow: StateFlow<Boolean>

    fun init(slug: String, initialTab: FollowListTab, showTabs: Boolean)

    fun onTabSelected(tab: FollowListTab)

    fun onSearchQueryChange(query: String)

    fun onCancelClick()

    fun onLoadMore()

}
