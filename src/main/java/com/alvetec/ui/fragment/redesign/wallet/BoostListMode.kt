/*
 * String constants naming the two modes a boost list can show.
 */
package com.alvetec.ui.fragment.redesign.wallet

object BoostListMode {
    const val CATALOG = "catalog"
    const val ACTIVE = "active"
}
