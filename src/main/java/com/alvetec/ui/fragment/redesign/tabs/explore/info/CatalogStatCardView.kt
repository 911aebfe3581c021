/*
 * Builds a catalog stat card view from a CatalogStatCard. It inflates the card layout, fills in
 * the title and the expand icon, then adds one row view for each preview row to the rows
 * container. equalizeHeights is a separate step for callers to run on several cards. It sets every
 * card to the tallest measured height once layout has had a chance to run.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alvetec.databinding.ICatalogStatCardBinding
import com.alvetec.databinding.ICatalogStatRowBinding
import com.alvetec.domain.repositories.catalog.CatalogStatCard
import com.alvetec.domain.repositories.catalog.CatalogStatRow

object CatalogStatCardView {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        card: CatalogStatCard,
        onExpandClick: (() -> Unit)? = null,
    ): View {
        val cardBinding = ICatalogStatCardBinding.inflate(inflater, parent, false)

        cardBinding.tvTitle.text = card.title

        cardBinding.ivExpand.isVisible = true
        // The icon is always shown; with a null callback, taps do nothing.
        cardBinding.ivExpand.setOnClickListener { onExpandClick?.invoke() }

        cardBinding.rowsContainer.removeAllViews()

        val rows = card.previewRows()
        rows.forEachIndexed { index, row ->
            val hasMore = index < rows.lastIndex
            addRow(inflater, cardBinding.rowsContainer, row, hasMore)
        }

        return cardBinding.root
    }

    private fun addRow(
        inflater: LayoutInflater,
        container: ViewGroup,
        row: CatalogStatRow,
        showDivider: Boolean
    ) {
        // Passing true attaches the row to the container during inflation, so no addView call is
        // needed.
        val rb = ICatalogStatRowBinding.inflate(inflater, container, true)
        rb.tvName.text = row.name
        rb.tvPercent.text = "${row.percent}%"
        rb.divider.isVisible = showDivider
    }

    fun equalizeHeights(views: List<View>) {
        if (views.size < 2) return
        // Deferring with post lets heights be read after pending measuring. If every view still
        // measures 0, the block leaves the heights unchanged.
        views.first().post {
            val max = views.maxOf { it.measuredHeight }
            if (max <= 0) return@post
            views.forEach { v ->
                val lp = v.layoutParams
                lp.height = max
                v.layoutParams = lp
            }
        }
    }
}
