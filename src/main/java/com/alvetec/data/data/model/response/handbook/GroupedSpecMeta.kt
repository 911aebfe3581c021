package com.alvetec.data.data.model.response.handbook

/**
 * Group title with its sort key; private to this file.
 */
private data class GroupedSpecMeta(
    val title: String,
    val sort: Int,
)
