/*
 * Name and slug pair that sits under the model key of HandbookModelResponseV2.
 */
package com.alvetec.data.data.model.response.handbook

data class HandbookModelResponseData(
    val name: String,
    val slug: String,
)
