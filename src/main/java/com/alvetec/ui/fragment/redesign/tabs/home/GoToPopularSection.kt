/*
 * Defines a fixed section, filled once at construction, that shows a spacer and a small notice
 * with an accept icon and an action button that calls the given onClick.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.xwray.groupie.Section

data class GoToPopularSection(
    private val onClick: () -> Unit,
) : Section() {
    init {
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(
            ErrorSmallWithAction(
                iconResId = R.drawable.ic_error_accept,
                message = "You have watched all the post of your subscriptions",
                actionName = "Go to popular posts",
                onAction = onClick,
            ),
        )
    }
}
