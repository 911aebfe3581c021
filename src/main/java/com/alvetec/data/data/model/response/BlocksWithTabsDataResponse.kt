/*
 * Holds the top and middle blocks, each parsed as a list of tabs.
 */
package com.alvetec.data.data.model.response

data class BlocksWithTabsDataResponse(
    val top_block: BlocksWithTabsResponseBlockResponse,
    val middle_block: BlocksWithTabsResponseBlockResponse,
)
