/*
 * Turns a catalog subscriptions page into the domain follow list, copying the page counters and
 * converting each item by its type. The type, compared case-insensitively, selects make, model or
 * generation. The matching nested object must be present, otherwise the item becomes null and
 * mapNotNull drops it. The other nested objects only enrich the display name and the make and
 * model fields.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.author.CatalogMmgFollowItem
import com.alvetec.domain.domain.model.author.CatalogMmgFollowList
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.domain.repositories.catalog.toCatalogGeneration
import com.alvetec.domain.repositories.catalog.toCatalogMake
import com.alvetec.domain.repositories.catalog.toCatalogModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget

/**
 * Counters are copied unchanged, so count can exceed items.size when items are dropped here.
 */
fun CatalogSubscriptionsListResponse.toCatalogMmgFollowList(): CatalogMmgFollowList =
    CatalogMmgFollowList(
        items = items.mapNotNull { it.toCatalogMmgFollowItem() },
        currentPage = currentPage,
        lastPage = lastPage,
        total = total,
        count = count,
    )

/**
 * A non-null item-level subscribed flag wins. Otherwise the flag comes from the converted make,
 * model or generation.
 */
fun CatalogSubscriptionItemResponse.toCatalogMmgFollowItem(): CatalogMmgFollowItem? =
    when (type.lowercase()) {
        "make" -> {
            val m = make?.toCatalogMake() ?: return null
            CatalogMmgFollowItem(
                target = CatalogMmgTarget.Make(m.id),
                displayName = m.name,
                levelLabel = LEVEL_MAKE,
                vehicleType = vehicleType,
                subscribed = subscribed ?: m.subscribed,
                make = m,
                model = null,
                generation = null,
            )
        }
        "model" -> {
            val md = model?.toCatalogModel() ?: return null
            // For a model item the make is optional. Without it, the name is the bare model name
            // and model stays null.
            val m = make?.toCatalogMake()
            CatalogMmgFollowItem(
                target = CatalogMmgTarget.Model(md.id),
                displayName = if (m != null) "${m.name} ${md.name}" else md.name,
                levelLabel = LEVEL_MODEL,
                vehicleType = vehicleType,
                subscribed = subscribed ?: md.subscribed,
                make = m,
                model = if (m != null) CatalogModelObj(model = md, generations = emptyList()) else null,
                generation = null,
            )
        }
        "generation" -> {
            val g = generation?.toCatalogGeneration() ?: return null
            val m = make?.toCatalogMake()
            val md = model?.toCatalogModel()
            // With make "M", model "Q" and generation "G2", the label is "M Q (G2)". If the make
            // or the model is missing, the label falls back to "G2" and model is null.
            CatalogMmgFollowItem(
                target = CatalogMmgTarget.Generation(g.id),
                displayName = if (m != null && md != null) "${m.name} ${md.name} (${g.name})" else g.name,
                levelLabel = LEVEL_GENERATION,
                vehicleType = vehicleType,
                subscribed = subscribed ?: g.subscribed,
                make = m,
                model = if (m != null && md != null) {
                    CatalogModelObj(model = md, generations = listOf(g))
                } else {
                    null
                },
                generation = g,
            )
        }
        else -> null
    }

private const val LEVEL_MAKE = "Make"

private const val LEVEL_MODEL = "Model"

private const val LEVEL_GENERATION = "Generation"
