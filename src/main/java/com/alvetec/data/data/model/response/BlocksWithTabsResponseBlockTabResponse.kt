/*
 * Each tab's data field holds its list of AuthorResponse items.
 */
package com.alvetec.data.data.model.response

import com.alvetec.data.data.model.response.authors.AuthorResponse

data class BlocksWithTabsResponseBlockTabResponse(
    val data: List<AuthorResponse>,
)
