package com.alvetec.data.data.model.requests.base

/**
 * Refers to an uploaded media object by its UUID, sent as {"id": "..."}.
 */
data class BaseWithIdUUID(
    val id: String
)
