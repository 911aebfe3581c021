/*
 * A block is an ordered list of tabs, parsed from JSON.
 */
package com.alvetec.data.data.model.response

data class BlocksWithTabsResponseBlockResponse(
    val tabs: List<BlocksWithTabsResponseBlockTabResponse>,
)
