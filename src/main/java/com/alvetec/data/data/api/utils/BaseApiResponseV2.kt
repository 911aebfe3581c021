package com.alvetec.data.data.api.utils

/**
 * Base API response model, targeting the V2 string format received from the server.
 */
data class BaseApiResponseV2(
    val code: Int,
    val message: String?,
    val errors: List<Map<String, String>>,
)
