/*
 * Pairs a handbook make and model as the user's current ride, together with a notification on/off
 * flag.
 */
package com.alvetec.domain.domain.model.users

import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import java.io.Serializable

data class UserCurrentRide(
    val isNotificationOn: Boolean,
    val make: HandbookMake,
    val model: HandbookModel
) : Serializable
