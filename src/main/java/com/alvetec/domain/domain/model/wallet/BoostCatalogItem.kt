/*
 * Describes one purchasable boost offer, including whether it is available, which the catalog
 * filters on.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostCatalogItem(
    val code: String,
    val title: String,
    val description: String,
    val benefits: List<String>,
    val category: BoostCategory,
    val effect: BoostEffect?,
    val targetKind: BoostTargetKind,
    val cost: Int,
    val durationHours: Int,
    val isAvailable: Boolean
)
