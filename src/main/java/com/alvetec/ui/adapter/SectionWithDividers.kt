/*
 * Keeps a Groupie section with a divider between each pair of groups and an optional loading item
 * at the end. groupsToUse holds the content groups; setGroups rebuilds the section from it, and
 * appendGroups only adds at the end. hasLoadingFooter tracks the footer, so it is added once and
 * removed before new groups go in.
 */
package com.alvetec.ui.adapter

import com.alvetec.ui.adapter.common.LoadingItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class SectionWithDividers(
    val dividerItem: DividerItem = DividerItem(),
) : Section() {

    /**
     * This holds the content groups only, in order; dividers and the loading footer are not stored
     * here.
     */
    val groupsToUse = mutableListOf<Group>()

    @Deprecated("")
    override fun add(group: Group) {
        super.add(group)
    }

    private var hasLoadingFooter: Boolean = false

    private val loadingItem = LoadingItem()

    fun setGroups(newGroups: List<Group>) {
        groupsToUse.clear()
        groupsToUse.addAll(newGroups)
        hasLoadingFooter = false
        showItems()
    }

    private fun showItems() {
        val groups = mutableListOf<Group>().apply {
            // For example, groups A, B, C become A, divider, B, divider, C, with no divider after
            // the last group.
            groupsToUse.toList().forEachIndexed { index, group ->
                add(group)
                if (index < groupsToUse.size - 1) {
                    add(createDivider())
                }
            }
        }
        clear()
        addAll(groups)
    }

    fun appendGroups(newGroups: List<Group>) {
        if (newGroups.isNotEmpty()) {
            removeLoadingFooter()
            // This is checked before adding, so the first batch appended to an empty section gets
            // no leading divider.
            val shouldInsertDivider = groupsToUse.isNotEmpty()
            groupsToUse.addAll(newGroups)
            val groups = mutableListOf<Group>().apply {
                if (shouldInsertDivider) {
                    add(createDivider())
                }
                newGroups.forEachIndexed { index, group ->
                    add(group)
                    if (index < newGroups.size - 1) {
                        add(createDivider())
                    }
                }
            }
            addAll(groups)
        }
    }

    fun addLoadingFooter() {
        if (hasLoadingFooter) {
            return
        }
        if (groupCount > 0) {
            add(createDivider())
        }
        add(loadingItem)
        hasLoadingFooter = true
    }

    fun removeLoadingFooter() {
        if(!hasLoadingFooter) {
            return
        }
        if (groupCount > 0 && getGroup(groupCount - 1) === loadingItem) {
            remove(loadingItem)
        }
        // This removes the divider that addLoadingFooter placed before the footer.
        if (groupCount > 0 && getGroup(groupCount - 1) is DividerItem) {
            remove(getGroup(groupCount - 1))
        }
        hasLoadingFooter = false
    }

    /**
     * Each call builds a new DividerItem that copies the template's margins, so every divider is a
     * separate item in the section.
     */
    private fun createDivider() = with(dividerItem) {
        DividerItem(
            marginTopDimenId = marginTopDimenId,
            marginHorizontalDimenId = marginHorizontalDimenId,
            marginStartDimenId = marginStartDimenId,
        )
    }
}
