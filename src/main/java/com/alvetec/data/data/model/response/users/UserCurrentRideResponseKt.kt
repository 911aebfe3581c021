/*
 * Converts the response into a domain UserCurrentRide only when both make and model are present;
 * otherwise it returns null and the notification flag is discarded.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.handbook.toHandbookMake
import com.alvetec.data.data.model.response.handbook.toHandbookModel
import com.alvetec.domain.domain.model.users.UserCurrentRide

internal fun UserCurrentRideResponse.toUserCurrentRide(): UserCurrentRide? {
    val make = make
    val model = model
    return if (make == null || model == null) null else UserCurrentRide(
        isNotificationOn = isNotificationOn,
        make = make.toHandbookMake(),
        model = model.toHandbookModel()
    )
}
