/*
 * Catalog entry pairing an announce_generated string with its content items.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoCatalogDataItem(val announce_generated: String, val items: List<MotoCatalogDataItemItem>)
