/*
 * Boost story content: title, bullets and media URLs are always present; other text is nullable.
 */
package com.alvetec.domain.domain.model.wallet

data class BoostStory(
    val id: Int,
    val code: String?,
    val title: String,
    val subtitle: String?,
    val body: String?,
    val bullets: List<String>,
    val footer: String?,
    val description: String?,
    val mediaUrls: List<String>,
)
