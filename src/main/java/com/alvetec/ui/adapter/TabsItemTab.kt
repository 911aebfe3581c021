package com.alvetec.ui.adapter

/**
 * One tab of a TabLayout: name is its label, id what the screen tells tabs apart by.
 */
data class TabsItemTab(
    val name: String,
    val id: Int,
)
