/*
 * Orders room summaries newest first by a timestamp found per room in three steps: the cached
 * preview event in MxRoomHistoryHolder, then the summary's latest previewable event, then the
 * room's creation event read through the current MxHolder session, else 0. Both rooms resolve
 * their timestamps this same way before the comparison.
 */
package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.model.RoomSummary

internal class MxAllRoomsComparator<T> : Comparator<RoomSummary> {
    override fun compare(o1: RoomSummary, o2: RoomSummary): Int {
        val preview2 = MxRoomHistoryHolder.getPreviewEvent(o2.roomId)
        val previewTs2 = preview2?.originServerTs
        val ts2: Long = if (previewTs2 != null) {
            previewTs2
        } else {
            val latest2 = o2.latestPreviewableEvent?.root?.originServerTs
            if (latest2 != null) {
                latest2
            } else {
                try {
                    val room2 = MxHolder.session?.getRoom(o2.roomId)
                    // The empty state key selects the room's single m.room.create event; if there
                    // is no session or room, or reading it fails, the value is 0, so such rooms
                    // sort last.
                    val createEvent2 = room2?.getStateEvent("m.room.create", QueryStringValue.IsEmpty)
                    createEvent2?.originServerTs ?: 0L
                } catch (e: Exception) {
                    0L
                }
            }
        }

        val preview1 = MxRoomHistoryHolder.getPreviewEvent(o1.roomId)
        val previewTs1 = preview1?.originServerTs
        val ts1: Long = if (previewTs1 != null) {
            previewTs1
        } else {
            val latest1 = o1.latestPreviewableEvent?.root?.originServerTs
            if (latest1 != null) {
                latest1
            } else {
                try {
                    val room1 = MxHolder.session?.getRoom(o1.roomId)
                    val createEvent1 = room1?.getStateEvent("m.room.create", QueryStringValue.IsEmpty)
                    createEvent1?.originServerTs ?: 0L
                } catch (e: Exception) {
                    0L
                }
            }
        }

        // Arguments are swapped for descending order: ts2 = 200 and ts1 = 100 give a positive
        // result, so o2 is placed first.
        return compareValues(ts2, ts1)
    }
}
