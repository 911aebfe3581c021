package com.alvetec.ui.adapter

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.alvetec.R
import com.alvetec.databinding.ITabsBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A row of tabs; selecting one reports the item's slug with the chosen tab.
 */
class TabsItem(
    private val slug: String,
    private val tabs: List<TabsItemTab>,
    private val onTabSelected: (String, TabsItemTab) -> Unit,
    private var currentPosition: Int = 0,
    private val isFixedMode: Boolean = false,
) : BindableItem<ITabsBinding>() {

    override fun bind(viewBinding: ITabsBinding, position: Int) {
        viewBinding.tabs.tabMode = if (isFixedMode) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        viewBinding.tabs.setMotoTabs(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab bound as selected is the one the screen already shows; only the user's
                // choices are reported (a report during the bind would change the list mid-layout).
                if (tab.position == currentPosition) return
                currentPosition = tab.position
                tabs.firstOrNull { it.id == tab.tag }?.let { this@TabsItem.onTabSelected(slug, it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }, tabs, currentPosition)
    }

    fun setTabToSelect(position: Int) {
        currentPosition = position
    }

    override fun getLayout(): Int = R.layout.i_tabs

    override fun initializeViewBinding(view: View): ITabsBinding = ITabsBinding.bind(view)

    override fun isSameAs(other: Item<*>): Boolean = other is TabsItem && other.slug == slug

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is TabsItem && other.tabs == tabs && other.currentPosition == currentPosition
}

/**
 * Replaces the tabs with one per entry (its id as the tag) and selects the one at selectedIndex
 * after the listener is attached, so the screen is told which tab shows.
 */
fun TabLayout.setMotoTabs(
    listener: TabLayout.OnTabSelectedListener,
    tabs: List<TabsItemTab>,
    selectedIndex: Int,
) {
    clearOnTabSelectedListeners()
    removeAllTabs()
    addOnTabSelectedListener(listener)
    tabs.forEachIndexed { index, item ->
        addTab(newTab().setText(item.name).setTag(item.id), index == selectedIndex)
    }
}
