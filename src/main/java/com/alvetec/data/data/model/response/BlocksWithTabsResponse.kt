/*
 * Wraps the two-block payload under a single data field.
 */
package com.alvetec.data.data.model.response

data class BlocksWithTabsResponse(
    val data: BlocksWithTabsDataResponse,
)
