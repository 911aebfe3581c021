/*
 * Contract for push handlers: each has a name, flags whether it is suppressed in the foreground,
 * and builds a plan or null.
 */
package com.alvetec.push.notifications

import com.google.firebase.messaging.RemoteMessage

internal interface NotificationsHandler {
    val name: String

    val suppressInForeground: Boolean

    fun build(remoteMessage: RemoteMessage): NotificationPlan?
}
