package com.alvetec.data.data.api.utils.validation.models

import com.squareup.moshi.Json

/**
 * Form validation reply with one text per field, e.g.
 * {"code": 400, "message": "Fields validation error", "errors": {"email": "Invalid email"}}.
 */
data class ValidationError(
    val code: Int,
    @Json(name = "message") val mainMessage: String?,
    val errors: Map<String, String>? = null,
) {
    /**
     * The field texts one per line, or the main message when no field is named.
     */
    val message: String?
        get() = errors?.values?.joinToString("\n")?.takeIf { it.isNotEmpty() } ?: mainMessage
}
