/*
 * Maps each Euro NCAP cell type constant to display metadata: a label, a colour resource and an
 * icon resource. The card view reads only the icon from this metadata. cellMetaForPercent adds a
 * null check on the percentage in front of the same lookup.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogEuroNcapCell

object CatalogEuroNcapUi {

    /**
     * label is a literal string, not a string resource; colorRes and iconRes are Android resource
     * ids.
     */
    data class CellMeta(
        val label: String,
        val colorRes: Int,
        val iconRes: Int,
    )

    // 0: adult occupant, 1: child occupant, 2: vulnerable road users, 3: safety assist
    fun cellMeta(type: Int): CellMeta = when (type) {
        /**
         * The four known types each get a fixed triple; any other value reaches the else branch,
         * which gives an empty label, black text colour and the adult icon, so the lookup never
         * throws.
         */
        CatalogEuroNcapCell.TYPE_ADULT -> CellMeta(
            label = "Adult Occupant",
            colorRes = R.color.colorOrange,
            iconRes = R.drawable.ic_pack_ncap_adult,
        )

        CatalogEuroNcapCell.TYPE_CHILD -> CellMeta(
            label = "Child Occupant",
            colorRes = R.color.colorIconAccent,
            iconRes = R.drawable.ic_pack_ncap_child,
        )

        CatalogEuroNcapCell.TYPE_VULNERABLE -> CellMeta(
            label = "Vulnerable Road Users",
            colorRes = R.color.colorGreen,
            iconRes = R.drawable.ic_pack_ncap_crosswalk,
        )

        CatalogEuroNcapCell.TYPE_SAFETY_ASSIST -> CellMeta(
            label = "Safety Assist",
            colorRes = R.color.oth_purple,
            iconRes = R.drawable.ic_pack_ncap_safety_assist,
        )

        else -> CellMeta(
            label = "",
            colorRes = R.color.redesign_text_color_black,
            iconRes = R.drawable.ic_pack_ncap_adult,
        )
    }

    /**
     * Returns null only when percent is null; (TYPE_CHILD, null) gives null, while (TYPE_CHILD, 0)
     * gives the child metadata because zero is not null.
     */
    fun cellMetaForPercent(type: Int, percent: Int?): CellMeta? {
        if (percent == null) return null
        return cellMeta(type)
    }
}
