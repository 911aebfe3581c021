/*
 * Author reference by slug with an optional picture id; both may be null.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorRequest(
    val slug: String?,
    val picture: BaseWithIdUUID? = null
)
