/*
 * Orders room members by the sort weight of their power level in the given room, highest weight
 * first.
 */
package com.alvetec.ui.chats.ui.screens.settings

import com.alvetec.ui.chats.mx.powerLevelOf
import com.alvetec.ui.chats.mx.sortWeight
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary
import org.matrix.android.sdk.api.session.room.powerlevels.RoomPowerLevels

class PowerLevelSortWeightComparator(private val powerLevels: RoomPowerLevels) :
    Comparator<RoomMemberSummary> {
    override fun compare(a: RoomMemberSummary, b: RoomMemberSummary): Int {
        // b's weight is passed first, so the order is descending: a with weight 2 and b with 5
        // give a positive result, putting a after b.
        return compareValues(
            powerLevels.powerLevelOf(b.userId).sortWeight(),
            powerLevels.powerLevelOf(a.userId).sortWeight()
        )
    }
}
