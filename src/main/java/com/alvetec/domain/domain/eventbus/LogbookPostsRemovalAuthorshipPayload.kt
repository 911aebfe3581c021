/*
 * Bundles two author slugs for the bus's logbook authorship-removal event.
 */
package com.alvetec.domain.domain.eventbus

data class LogbookPostsRemovalAuthorshipPayload(
    val postsAuthorSlug: String,
    val subAuthorSlug: String,
)
