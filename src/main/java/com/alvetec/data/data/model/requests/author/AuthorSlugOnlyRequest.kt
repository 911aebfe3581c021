/*
 * Request body that carries only an author slug, which must be a non-null string.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorSlugOnlyRequest(val slug: String)
