/*
 * Lists the home tab categories, each paired with the label text shown for it.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

enum class HomeCategory(
    val displayValue: String,
) {
    ALL("All"),
    LOGBOOKS("Logbooks"),
    CHANNELS("Channels"),
    AUTHORS("Authors"),
}
