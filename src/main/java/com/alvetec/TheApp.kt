/*
 * Sets up process-wide services when the application starts: Koin dependency injection, Hawk
 * storage, the night mode, notification channels, Joda time, the shorts cache, the FCM token and
 * the Matrix session via MxHolder. Startup runs in a fixed order, because the lazily injected
 * properties can only resolve after startKoin has run. A process lifecycle observer then tracks
 * foreground and background changes. On each change it updates the public isAppInForeground flag
 * and sends an online or offline presence on the IO coroutine scope, but only when the state
 * differs from the last one sent.
 */
package com.alvetec

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import com.alvetec.data.data.fcm.enums.NotificationDataType
import com.alvetec.di.appModule
import com.alvetec.di.domainModule
import com.alvetec.di.monoliteDomainModule
import com.alvetec.di.networkModule
import com.alvetec.di.repositoryModule
import com.alvetec.di.viewModelsModule
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.fragment.redesign.shorts.v2.ShortsCache
import com.alvetec.ui.utils.AlvetecLocalizationManager
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.matrix.android.sdk.api.session.presence.model.PresenceEnum
import timber.log.Timber

class TheApp : Application() {

    /**
     * Resolved lazily by Koin on first access, so neither property may be read before startKoin in
     * onCreate.
     */
    private val tokenRepository: TokenRepository by inject()
    private val settingsUseCase: SettingsUseCase by inject()

    /**
     * SupervisorJob keeps one failed presence launch from cancelling the scope, so later launches
     * still run.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts as null so the first lifecycle event, online or offline, always passes the duplicate
     * check in setMatrixMyPresence.
     */
    @Volatile
    private var lastPresenceOnline: Boolean? = null

    override fun onCreate() {
        super.onCreate()

        Log.d("APP_TAG", "TheApp onCreate: START")

        // Must come first: settingsUseCase is first read a few lines below, and that read would
        // fail without the Koin modules.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@TheApp)

            modules(
                appModule,
                networkModule,
                domainModule,
                repositoryModule,
                viewModelsModule,
                monoliteDomainModule
            )
        }

        Hawk.init(this).build()

        // This is the first access to settingsUseCase, which makes Koin resolve it.
        AppCompatDelegate.setDefaultNightMode(settingsUseCase.nightMode)

        // Notification channels exist only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }

        JodaTimeAndroid.init(this)
        ShortsCache.init(this)
        fetchAndSaveFcmToken()
        // Runs before the lifecycle observer is registered, so a restored session can already be
        // in place when the first onStart asks for presence.
        createMatrix()
        observeAppLifecycleForMatrixPresence()

        Log.d("APP_TAG", "TheApp onCreate: COMPLETE")
    }

    private fun createMatrix() {
        Log.d("APP_TAG", "TheApp createMatrix: START")
        MxHolder.initialize(this)
        MxHolder.restoreSessionIfAny(this)
        Log.d("APP_TAG", "TheApp createMatrix: COMPLETE")
    }

    private fun observeAppLifecycleForMatrixPresence() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground = true
                MxHolder.onAppForegrounded()
                setMatrixMyPresence(isOnline = true)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground = false
                MxHolder.onAppBackgrounded()
                setMatrixMyPresence(isOnline = false)
            }
        })
    }

    private fun setMatrixMyPresence(isOnline: Boolean) {
        // Skips repeats: two onStart calls in a row send ONLINE once, because the second finds
        // lastPresenceOnline already true.
        if (lastPresenceOnline == isOnline) return
        lastPresenceOnline = isOnline

        // Catches throwables that escape the inner try, which only handles Exception subclasses.
        val handler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable, "Failed to set Matrix presence (isOnline=$isOnline)")
        }

        appScope.launch(handler) {
            // With no session nothing is sent, yet lastPresenceOnline stays updated, so the same
            // state is not retried until the opposite state is sent.
            val session = MxHolder.session ?: return@launch
            try {
                session.presenceService().setMyPresence(if (isOnline) PresenceEnum.ONLINE else PresenceEnum.OFFLINE)
            } catch (throwable: Exception) {
                Timber.e(throwable, "Failed to set Matrix presence (isOnline=$isOnline)")
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before it reaches super, so the app's resources resolve
        // through the wrapped context.
        super.attachBaseContext(AlvetecLocalizationManager.wrapContext(base))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val defaultChannelId = getString(R.string.default_notification_channel_id)
        val messagesChannelId = getString(R.string.messages_notification_channel_id)

        // Removes the per-type channels except the two ids kept, so a per-type id equal to a
        // current one survives.
        deleteLegacyNotificationChannels(
            notificationManager = notificationManager,
            keepIds = setOf(defaultChannelId, messagesChannelId)
        )

        // The channel id string doubles as the visible channel name.
        val defaultChannel = NotificationChannel(
            defaultChannelId,
            defaultChannelId,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
        }

        val messagesChannel = NotificationChannel(
            messagesChannelId,
            messagesChannelId,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
        }

        notificationManager.createNotificationChannels(
            listOf(defaultChannel, messagesChannel)
        )
    }

    private fun deleteLegacyNotificationChannels(
        notificationManager: NotificationManager,
        keepIds: Set<String>
    ) {
        // Turns every enum's string resource into its channel id; distinct makes a shared id
        // trigger only one delete.
        val legacyChannelIds = NotificationDataType.values()
            .map(NotificationDataType::channelId)
            .map(::getString)
            .distinct()

        legacyChannelIds
            .filter { it !in keepIds }
            .forEach { channelId ->
                notificationManager.deleteNotificationChannel(channelId)
            }
    }

    private fun fetchAndSaveFcmToken() {
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("APP_TAG", "FCM token failed", task.exception)
                    return@addOnCompleteListener
                }
                // A successful task with a null result saves nothing.
                task.result?.let {
                    tokenRepository.saveFirebaseToken(it)
                }
            }
    }

    /**
     * Builds a per-type channel. Lights and vibration are on only when getImportance returns
     * IMPORTANCE_HIGH, so a FOLLOWER channel gets both and a POST_LIKE channel gets neither.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(type: NotificationDataType): NotificationChannel {
        val channelId = getString(type.channelId)
        val importance = getImportance(type)
        val notificationChannel = NotificationChannel(channelId, channelId, importance)

        val isVibrationAndLightEnabled = importance == NotificationManager.IMPORTANCE_HIGH

        notificationChannel.enableLights(isVibrationAndLightEnabled)
        notificationChannel.enableVibration(isVibrationAndLightEnabled)

        return notificationChannel
    }

    /**
     * The when is an expression returning Int, so it must cover every enum constant. Adding a
     * NotificationDataType value means adding it to one branch here.
     */
    private fun getImportance(type: NotificationDataType): Int =
        when (type) {
            NotificationDataType.REPLY_COMMENT,
            NotificationDataType.FOLLOWER,
            NotificationDataType.MANAGEMENT,
            NotificationDataType.CTA,
            NotificationDataType.REWARDS -> NotificationManager.IMPORTANCE_HIGH

            NotificationDataType.POST_LIKE,
            NotificationDataType.COMMENT_LIKE,
            NotificationDataType.POST_COMMENT,
            NotificationDataType.REPOST,
            NotificationDataType.STORE_POST,
            NotificationDataType.UNKNOWN,
            NotificationDataType.OTHER -> NotificationManager.IMPORTANCE_LOW
        }

    companion object {
        @Volatile
        var isAppInForeground: Boolean = false
            private set
    }
}
