package com.alvetec.ui.chats.ui.screens.messages.v2

import org.matrix.android.sdk.api.session.events.model.Event

/**
 * Comparator for Event by originServerTs, missing timestamps count as 0
 */
class EventOriginTsComparator : Comparator<Event> {
    override fun compare(
        a: Event,
        b: Event
    ): Int {
        // Ascending order; events without a timestamp sort as 0, before any positive timestamp.
        val timestampA = a.originServerTs ?: 0L
        val timestampB = b.originServerTs ?: 0L
        return timestampA.compareTo(timestampB)
    }
}
