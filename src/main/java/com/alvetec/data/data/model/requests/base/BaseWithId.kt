package com.alvetec.data.data.model.requests.base

/**
 * Refers to a server object by its numeric id, sent as {"id": ...}.
 */
data class BaseWithId(
    val id: Int
)
