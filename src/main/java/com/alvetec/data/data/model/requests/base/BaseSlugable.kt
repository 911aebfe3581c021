package com.alvetec.data.data.model.requests.base

/**
 * Refers to a server object by its slug, sent as {"slug": "..."}.
 */
data class BaseSlugable(
    val slug: String
)
