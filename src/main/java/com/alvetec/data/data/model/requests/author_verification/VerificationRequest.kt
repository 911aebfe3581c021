/*
 * Request body holding one list of verification files, serialized by a generated Moshi adapter.
 */
package com.alvetec.data.data.model.requests.author_verification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationRequest(
    val files: List<VerificationRequestFile>
)
