/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is stored and then uploaded in
 * the background. Each incoming message becomes a notification plan through the first handler that
 * accepts it. The plan is dropped when its matching handler asks to stay quiet while the app is in
 * the foreground, or when the system forbids posting. Plans carrying both a room id and an event
 * id go through ChatRoomNotifications' per-room state and become a grouped summary plus one child
 * per event; any other plan becomes a single standalone notification, tagged and tracked under its
 * room when it has one.
 */
package com.alvetec.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alvetec.R
import com.alvetec.TheApp
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.push.notifications.ChatNotificationsHandler
import com.alvetec.push.notifications.InteractionsNotificationsHandler
import com.alvetec.push.notifications.NotificationPlan
import com.alvetec.push.notifications.NotificationsHandler
import com.alvetec.ui.activity.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * Shared by every instance of the service. The SupervisorJob means one failing upload does not
 * cancel the others, and Dispatchers.IO keeps network work off the main thread.
 */
private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "FCM refreshed token")
        // If Koin has not started or has no TokenRepository, the lookup yields null and the new
        // token is neither saved nor sent.
        val tokenRepo = runCatching { GlobalContext.get().get<TokenRepository>() }.getOrNull()
        if (tokenRepo != null) {
            tokenRepo.saveFirebaseToken(token)
            // The token is saved synchronously before the upload is launched. Any failure of the
            // upload is swallowed by runCatching.
            scope.launch { runCatching { tokenRepo.sendFirebaseToken() } }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "FCM from: ${remoteMessage.from}")
        Log.d(TAG, "FCM from: ${remoteMessage.toIntent().extras}")
        remoteMessage.notification?.let { n ->
            Log.d(TAG, "FCM notification: title=${n.title} body=${n.body}")
        }
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "FCM data: ${remoteMessage.data}")
        }

        // A null plan means every handler declined or threw. Those payloads are only logged.
        val plan = resolveNotificationPlan(remoteMessage)
        if (plan == null) {
            Log.w(TAG, "Skipping push: no handler accepted payload")
            return
        }

        // The handler is looked up again from the plan's kind to read its foreground rule. If no
        // handler is found, the foreground check passes and the notification is shown.
        val handler = resolveHandlerByPlanKind(plan.kind)
        val isForeground = TheApp.isAppInForeground
        if (isForeground && handler?.suppressInForeground == true) {
            Log.d(TAG, "Skipping ${handler.name} notification: app is in foreground")
            return
        }

        showNotification(remoteMessage, plan)
    }

    private fun showNotification(remoteMessage: RemoteMessage, plan: NotificationPlan) {
        // Checked before the channel is created, so a blocked push creates nothing.
        if (!canShowSystemNotification()) {
            Log.w(TAG, "Skipping notify: permission off or notifications disabled in settings")
            return
        }

        val roomIdRaw = plan.roomId.orEmpty()
        val eventIdRaw = plan.eventId.orEmpty()
        val title = plan.title
        val body = plan.body
        ensureChannel()

        // With both ids, the request code is tied to room and event. Otherwise it is hashed from
        // room, message id and sent time. Distinct pushes then get distinct PendingIntents, so
        // FLAG_UPDATE_CURRENT does not overwrite another notification's extras.
        val pendingIntentRequestCode = if (roomIdRaw.isNotEmpty() && eventIdRaw.isNotEmpty()) {
            ChatRoomNotifications.pendingIntentRequestCode(roomIdRaw, eventIdRaw)
        } else {
            ChatRoomNotifications.stableId("intent|$roomIdRaw|${remoteMessage.messageId.orEmpty()}|${remoteMessage.sentTime}")
        }

        val intent = Intent(this, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top of the task
                    // instead of stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            plan.intentExtras.forEach { (key, value) -> putExtra(key, value) }
        }

        val pendingIntent = PendingIntent.getActivity(
            this,
            pendingIntentRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = NotificationManagerCompat.from(this)

        Log.d(TAG, "showNotification: kind=${plan.kind} roomId=$roomIdRaw eventId=$eventIdRaw")
        // The grouped path needs both ids. Missing either one falls through to the standalone path
        // below.
        if (roomIdRaw.isNotEmpty() && eventIdRaw.isNotEmpty()) {
            val update = ChatRoomNotifications.onMessageReceived(roomIdRaw, eventIdRaw, body)
            Log.d(TAG, "showNotification: roomId $roomIdRaw eventId $eventIdRaw roomState ${update}")

            // A null update is treated as a duplicate event for this room, and nothing is posted.
            if (update == null) {
                Log.d(TAG, "Skipping duplicate chat notification roomId=$roomIdRaw eventId=$eventIdRaw")
                return
            }

            // Children for events that the room state dropped are cancelled, so the tray matches
            // the messages listed in the summary.
            update.removedEventIds.forEach { oldEventId ->
                notificationManager.cancel(ChatRoomNotifications.childNotificationId(roomIdRaw, oldEventId))
            }

            // InboxStyle has its own apply(accessor) member, so the scope function here is run,
            // which returns the style from setSummaryText.
            val style = NotificationCompat.InboxStyle().run {
                update.messages.forEach { addLine(it) }
                // Example: three stored messages give the text "3 messages", and exactly one gives
                // "1 message".
                setSummaryText(if (update.messages.size == 1) "1 message" else "${update.messages.size} messages")
            }
            val groupKey = ChatRoomNotifications.groupKey(roomIdRaw)
            val notificationId = ChatRoomNotifications.childNotificationId(roomIdRaw, eventIdRaw)
            val summaryId = ChatRoomNotifications.summaryNotificationId(roomIdRaw)
            val summaryTag = ChatRoomNotifications.summaryNotificationTag(roomIdRaw)

            // The summary is reposted under the same tag and id for each new message.
            // setOnlyAlertOnce keeps those updates from sounding again.
            val summary = NotificationCompat.Builder(this, getChannelId())
                    .setSmallIcon(R.drawable.ic_notification_new)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(style)
                    .setGroup(groupKey)
                    .setGroupSummary(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setNumber(update.messages.size)
                    .build()

            try {
                // The summary is posted before the child. If it fails, the child is not posted, so
                // no ungrouped child is left behind.
                notificationManager.notify(summaryTag, summaryId, summary)
            } catch (se: SecurityException) {
                Log.w(TAG, "Failed to show summary notification for roomId=$roomIdRaw", se)
                return
            }

            // GROUP_ALERT_SUMMARY keeps children silent, so only the summary can alert.
            val child = NotificationCompat.Builder(this, getChannelId())
                    .setSmallIcon(R.drawable.ic_notification_new)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setGroup(groupKey)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                    .build()

            try {
                notificationManager.notify(notificationId, child)
            } catch (se: SecurityException) {
                Log.w(TAG, "Failed to show child notification for roomId=$roomIdRaw eventId=$eventIdRaw", se)
                return
            }

            Log.d(
                TAG,
                "Chat room notification updated roomId=$roomIdRaw eventId=$eventIdRaw summaryTag=$summaryTag summaryId=$summaryId childId=$notificationId count=${update.messages.size}"
            )
            return
        }

        // Reached when the room id or the event id is empty. These notifications have no group,
        // and each one alerts on its own.
        val notification = NotificationCompat.Builder(this, getChannelId())
            .setSmallIcon(R.drawable.ic_notification_new)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // The id hashes the message id, room, kind and body. A retried push with identical values
        // replaces the earlier notification, while any difference, such as a new body, posts a
        // separate one.
        val notificationId = ChatRoomNotifications.stableId(
            "standalone|${remoteMessage.messageId.orEmpty()}|$roomIdRaw|${plan.kind}|$body"
        )
        // Tag by event id, falling back to the message id and then the notification id
        val standaloneTag = if (roomIdRaw.isNotEmpty()) {
            // A tag is set only when there is a room. Pushes without a room get a null tag and are
            // posted by id alone.
            ChatRoomNotifications.standaloneNotificationTag(
                roomIdRaw,
                eventIdRaw.ifEmpty { remoteMessage.messageId.orEmpty().ifEmpty { notificationId.toString() } }
            )
        } else {
            null
        }
        try {
            if (standaloneTag != null) {
                notificationManager.notify(standaloneTag, notificationId, notification)
            } else {
                notificationManager.notify(notificationId, notification)
            }
        } catch (se: SecurityException) {
            Log.w(TAG, "Failed to show notification without roomId id=$notificationId", se)
            return
        }
        // Only notifications that have a room are recorded, together with their id and tag, in
        // ChatRoomNotifications.
        if (roomIdRaw.isNotEmpty()) {
            ChatRoomNotifications.trackStandaloneNotification(
                roomIdRaw,
                notificationId,
                standaloneTag
            )
        }
        Log.d(TAG, "Notification shown kind=${plan.kind} roomId=$roomIdRaw id=$notificationId tag=$standaloneTag")
    }

    private fun resolveNotificationPlan(remoteMessage: RemoteMessage): NotificationPlan? {
        // Handlers are tried in list order, so the interactions handler takes precedence over the
        // chat handler. An exception from a handler counts as a decline, and the next handler is
        // tried.
        return buildHandlers().firstNotNullOfOrNull { handler ->
            runCatching { handler.build(remoteMessage) }.getOrNull()
        }
    }

    private fun resolveHandlerByPlanKind(kind: NotificationPlan.Kind): NotificationsHandler? {
        // The when covers both kinds. A null result is possible only if buildHandlers lacks the
        // matching class.
        return buildHandlers().find {
            when (kind) {
                NotificationPlan.Kind.INTERACTIONS -> it is InteractionsNotificationsHandler
                NotificationPlan.Kind.CHAT -> it is ChatNotificationsHandler
            }
        }
    }

    // A fresh list is built on each call, so one message creates two sets of handlers.
    private fun buildHandlers(): List<NotificationsHandler> = listOf(
        InteractionsNotificationsHandler(this),
        ChatNotificationsHandler(this)
    )

    // Returns false when the user has disabled notifications for the app. On API 33 and later it
    // also returns false when POST_NOTIFICATIONS is not granted. Older versions need no runtime
    // permission.
    private fun canShowSystemNotification(): Boolean {
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!enabled) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    private fun ensureChannel() {
        // Channels exist only from API 26. Creating a channel whose id already exists keeps the
        // settings the user has chosen, so it can run on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's id doubles as its user-visible name.
            val channel = NotificationChannel(getChannelId(), getChannelId(), NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                enableVibration(true)
            }
            val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mgr.createNotificationChannel(channel)
        }
    }

    // The channel id comes from resources. The channel and every builder use this same value, so
    // the notifications land in the created channel.
    private fun getChannelId(): String = getString(R.string.messages_notification_channel_id)

    companion object {
        private const val TAG = "FCM"
    }
}
