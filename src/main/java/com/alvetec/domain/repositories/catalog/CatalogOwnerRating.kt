/*
 * Holds five optional owner scores for a catalog model and turns them into labelled display items,
 * each formatted to one decimal with a comma separator.
 */
package com.alvetec.domain.repositories.catalog

import java.util.Locale

data class CatalogOwnerRating(
    val common: Double?,
    val comfort: Double?,
    val reliability: Double?,
    val profitability: Double?,
    val vehicleHandling: Double?
) {
    /**
     * Returns null unless all five scores are present, so a partial rating never yields a shorter
     * list; the labels are fixed English strings in this order.
     */
    fun rateOwnList() : List<CatalogOwnerRatingItem>? {
        return if (common != null && comfort != null && reliability != null &&
            profitability != null && vehicleHandling != null) {
            listOf(
                CatalogOwnerRatingItem("overall", formatRating(common)),
                CatalogOwnerRatingItem("comfort", formatRating(comfort)),
                CatalogOwnerRatingItem("reliability", formatRating(reliability)),
                CatalogOwnerRatingItem("profitability", formatRating(profitability)),
                CatalogOwnerRatingItem("car handling", formatRating(vehicleHandling))
            )
        } else {
            null
        }
    }

    companion object {
        /**
         * Formats with the default locale, then swaps any dot for a comma; for example 3.0 becomes
         * "3,0".
         */
        fun formatRating(value: Double): String =
            String.format(Locale.getDefault(), "%.1f", value).replace('.', ',')
    }
}
