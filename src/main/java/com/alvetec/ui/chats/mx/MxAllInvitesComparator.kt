/*
 * Orders room summaries newest first by their latest previewable event's server timestamp;
 * swapping the compareValues arguments puts summaries without one last.
 */
package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.session.room.model.RoomSummary

internal class MxAllInvitesComparator<T> : Comparator<RoomSummary> {
    override fun compare(o1: RoomSummary, o2: RoomSummary): Int {
        val timestamp2 = o2.latestPreviewableEvent?.root?.originServerTs
        val timestamp1 = o1.latestPreviewableEvent?.root?.originServerTs
        return compareValues(timestamp2, timestamp1)
    }
}
