/*
 * Holds keyed context items for a message and an event; both maps default to empty.
 */
package com.alvetec.data.data.model.response.interactions

data class InteractionContext(
    val message: Map<String, InteractionContextItem> = emptyMap(),
    val event: Map<String, InteractionContextItem> = emptyMap()
)
