/*
 * Wraps the catalog items and narrows them to the available ones, optionally by category.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostCatalog(
    val items: List<BoostCatalogItem>
) {
    fun available(): List<BoostCatalogItem> = items.filter { it.isAvailable }

    /**
     * A null category returns every available item rather than none.
     */
    fun filterByCategory(category: BoostCategory?): List<BoostCatalogItem> {
        val base = available()
        return if (category == null) base else base.filter { it.category == category }
    }
}
