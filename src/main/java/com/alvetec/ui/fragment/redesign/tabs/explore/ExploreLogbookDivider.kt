/*
 * Builds a DividerItem whose top-margin dimension resource defaults to the redesign margin, paired
 * with that same default margin.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.R
import com.alvetec.ui.adapter.DividerItem

object ExploreLogbookDivider {
    fun horizontal(marginTopDimenId: Int = R.dimen.redesign_default_margin): DividerItem {
        return DividerItem(
            marginTopDimenId,
            R.dimen.redesign_default_margin
        )
    }
}
