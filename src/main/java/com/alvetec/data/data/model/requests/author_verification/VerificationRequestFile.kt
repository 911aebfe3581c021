/*
 * Plain value holder for one entry of VerificationRequest.files, with three non-null strings.
 */
package com.alvetec.data.data.model.requests.author_verification

data class VerificationRequestFile(
    val id: String,
    val filetype: String,
    val url: String
)
