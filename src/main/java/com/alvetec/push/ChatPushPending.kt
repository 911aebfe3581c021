/*
 * Stores a chat room id from an Intent in Hawk, preferring the namespaced extra over the FCM
 * "room_id" key. peekRoomId reads the id without removing it, and clear drops it once it is
 * handled.
 */
package com.alvetec.push

import android.content.Intent
import com.orhanobut.hawk.Hawk

/** Pending deep-link from FCM data [room_id] or intent extra [EXTRA_ROOM_ID]. */
object ChatPushPending {
    const val EXTRA_ROOM_ID = "alvetec.push.room_id"
    private const val EXTRA_ROOM_ID_FCM = "room_id"
    private const val HAWK_KEY = "alvetec_pending_push_room_id"

    fun ingestFromIntent(intent: Intent?) {
        val fromExtra = intent?.getStringExtra(EXTRA_ROOM_ID)?.trim().orEmpty()
        val fromFcm = intent?.getStringExtra(EXTRA_ROOM_ID_FCM)?.trim().orEmpty()
        val roomId = fromExtra.ifEmpty { fromFcm }
        // A blank id writes nothing, so any earlier pending room id is kept.
        if (roomId.isNotEmpty()) {
            Hawk.put(HAWK_KEY, roomId)
        }
    }

    fun peekRoomId(): String? = Hawk.get<String>(HAWK_KEY, null)?.trim()?.takeIf { it.isNotEmpty() }

    fun clear() {
        Hawk.delete(HAWK_KEY)
    }
}
