/*
 * Picks a drawable resource id for a spec row on the trim detail screen, or returns null when
 * nothing matches. A key must match one of the listed keys exactly. The name fallback uses
 * case-insensitive substring checks.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.trim

import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogSpecRow

/**
 * Icons for the primary specs on the trim detail screen, looked up by spec key
 * and, failing that, by spec name.
 */
object CatalogTrimPrimarySpecIcons {

    fun iconRes(spec: CatalogSpecRow): Int? {
        // A null key, or a key with no icon, falls through to the name lookup.
        spec.key?.let { key ->
            iconResForKey(key)?.let { return it }
        }
        return iconResForName(spec.name)
    }

    private fun iconResForKey(key: String): Int? = when (key) {
        "engine-type" ->
            R.drawable.ic_pack_explore_trim_engine
        "engine-capacity" ->
            R.drawable.ic_pack_explore_trim_volume
        "maximum-power" ->
            R.drawable.ic_pack_explore_trim_power
        "transmission" ->
            R.drawable.ic_pack_explore_trim_transmission
        "drive-type" ->
            R.drawable.ic_pack_explore_trim_drive_train
        "country-of-origin" ->
            R.drawable.ic_pack_explore_trim_brand_country
        "acceleration-to-100-km-h" ->
            R.drawable.ic_pack_explore_trim_acceleration
        "maximum-speed" ->
            R.drawable.ic_pack_explore_trim_top_speed
        "fuel",
        "fuel-type",
        "fuel-tank-capacity",
        "fuel-consumption-city-highway-combined" ->
            R.drawable.ic_pack_explore_trim_fluel
        else -> null
    }

    /**
     * The first matching branch wins, so order matters. For example, "Fuel tank volume" hits the
     * volume branch before the fuel branch and gets the volume icon.
     */
    private fun iconResForName(name: String): Int? = when {
        name.contains("engine type", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_engine
        name.contains("engine capacity", ignoreCase = true) ||
            name.contains("volume", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_volume
        // Any name containing "power" matches, not only maximum power.
        name.contains("power", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_power
        name.contains("transmission", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_transmission
        // Any name containing "drive" matches here, for example "Drive type".
        name.contains("drive", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_drive_train
        name.contains("country", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_brand_country
        name.contains("acceleration", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_acceleration
        // The word "speed" alone is enough, so any speed-related name gets the top speed icon.
        name.contains("speed", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_top_speed
        name.contains("fuel", ignoreCase = true) ->
            R.drawable.ic_pack_explore_trim_fluel
        else -> null
    }
}
