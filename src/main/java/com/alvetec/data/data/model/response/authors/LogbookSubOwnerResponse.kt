package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id and user have no defaults, so when JSON omits them they are read as null.
 */
@JsonClass(generateAdapter = true)
data class LogbookSubOwnerResponse(
    val id: Int?,

    @field:Json(name = "user")
    val user: AuthorResponse?,

    @field:Json(name = "status")
    val status: String? = null,

    @field:Json(name = "started_at")
    val startedAt: String? = null,

    @field:Json(name = "finished_at")
    val finishedAt: String? = null,
)
