/*
 * Carries a link preview: id, address, image, title and description.
 */
package com.alvetec.domain.models.post

data class PostLinkInfo(
    val id: Long,
    val url: String,
    val image: String,
    val title: String,
    val description: String
)
