/*
 * Catalog payload, which is just the list of catalog entries.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoCatalogData(val items: List<MotoCatalogDataItem>)
