/*
 * Response model for one catalog modification, plus mappers that turn it into the domain
 * CatalogTrim. toCatalogTrim requires complete preview specs. It converts the primary spec map
 * into sorted rows and the grouped map into titled sections ranked by a fixed key table, and the
 * group mapper reuses the row mapper for each section.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogSpecGroup
import com.alvetec.domain.repositories.catalog.CatalogSpecRow
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogModificationResponse(
    val id: Long,
    @Json(name = "preview_specs") val previewSpecs: CatalogModificationPreviewSpecsResponse? = null,
    @Json(name = "primary_specs") val primarySpecs: Map<String, CatalogModificationSpecEntryResponse>? = null,
    @Json(name = "grouped_specs") val groupedSpecs: Map<String, Map<String, CatalogModificationSpecEntryResponse>>? = null,
)

/**
 * Returns null when the preview specs or any of engine, power, transmission or drive type is
 * missing. Absent spec maps become empty lists instead.
 */
internal fun CatalogModificationResponse.toCatalogTrim(): CatalogTrim? {
    val specs = previewSpecs ?: return null
    val engine = specs.engine ?: return null
    val power = specs.power ?: return null
    val transmission = specs.transmission ?: return null
    val driveType = specs.driveType ?: return null

    return CatalogTrim(
        id = id,
        engine = engine,
        power = power,
        transmission = transmission,
        driveType = driveType,
        primarySpecs = primarySpecs.toSpecRows(),
        groupedSpecs = groupedSpecs.toSpecGroups(),
    )
}

private fun Map<String, CatalogModificationSpecEntryResponse>?.toSpecRows(): List<CatalogSpecRow> {
    // Rows are ordered by ascending sort, with a missing sort counted as 0. The sort is stable, so
    // ties keep map order; for example, sorts 3, null, 1 come out as null, 1, 3.
    return orEmpty()
        .entries
        .sortedWith(compareBy { it.value.sort ?: 0 })
        .map { entry ->
            CatalogSpecRow(
                name = entry.value.name,
                value = entry.value.value,
                key = entry.key,
                sort = entry.value.sort,
            )
        }
}

private fun Map<String, Map<String, CatalogModificationSpecEntryResponse>>?.toSpecGroups(): List<CatalogSpecGroup> {
    // Each section is paired with its rank, sorted stably by that rank, and then the rank is
    // dropped. Unknown keys all get rank 999 and the title Other, so they come last, in map order,
    // as separate groups.
    return orEmpty()
        .map { (sectionKey, specs) ->
            val sectionMeta = sectionKey.toGroupedSpecMeta()
            CatalogSpecGroup(
                title = sectionMeta.title,
                rows = specs.toSpecRows(),
            ) to sectionMeta.sort
        }
        .sortedBy { it.second }
        .map { it.first }
}

private fun String.toGroupedSpecMeta(): GroupedSpecMeta {
    return when (this) {
        "general_information" -> GroupedSpecMeta(title = "Common information", sort = 1)
        "engine" -> GroupedSpecMeta(title = "Engine and performance", sort = 2)
        "transmission" -> GroupedSpecMeta(title = "Transmission and drive", sort = 3)
        "dimensions" -> GroupedSpecMeta(title = "Dimensions and weight", sort = 4)
        "operational_performance" -> GroupedSpecMeta(title = "Performance and consumption", sort = 5)
        "suspension_and_brakes" -> GroupedSpecMeta(title = "Suspension and brakes", sort = 6)
        "volume_and_mass" -> GroupedSpecMeta(title = "Volume and mass", sort = 7)
        else -> GroupedSpecMeta(title = "Other", sort = 999)
    }
}

private data class GroupedSpecMeta(
    val title: String,
    val sort: Int,
)
