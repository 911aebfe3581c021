/*
 * Wraps a single author; the field is required and cannot be null.
 */
package com.alvetec.data.data.model.response.mx

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxAuthorByIdResponse(
    val author: AuthorResponse,
)
