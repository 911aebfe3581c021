package com.alvetec.domain.domain.model.author

import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget

import java.io.Serializable

/**
 * Один объект подписки (марка / модель / поколение).
 */
data class CatalogMmgFollowItem(
    val target: CatalogMmgTarget,
    /** Показ в списке. */
    val displayName: String,
    /** "Марка" / "Модель" / "Поколение". */
    val levelLabel: String,
    val vehicleType: String?,
    val subscribed: Boolean,
    val make: CatalogMake?,
    val model: CatalogModelObj?,
    val generation: CatalogGeneration?,
) : Serializable
