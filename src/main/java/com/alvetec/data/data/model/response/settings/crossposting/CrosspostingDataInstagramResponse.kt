/*
 * Instagram crossposting state: a connected flag, plus an optional account string and an optional
 * linked author.
 */
package com.alvetec.data.data.model.response.settings.crossposting

import com.alvetec.data.data.model.response.authors.AuthorResponse

data class CrosspostingDataInstagramResponse(
    val connected: Boolean,
    val account: String?,
    val author: AuthorResponse?
)
