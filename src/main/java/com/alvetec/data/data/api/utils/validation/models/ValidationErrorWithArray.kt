package com.alvetec.data.data.api.utils.validation.models

import com.squareup.moshi.Json

/**
 * Form validation reply with a list of texts per field, e.g.
 * {"code": 400, "message": "Fields validation error", "errors": {"email": ["Invalid email"]}}.
 */
data class ValidationErrorWithArray(
    val code: Int,
    @Json(name = "message") val mainMessage: String?,
    val errors: Map<String, List<String>>? = null,
)
