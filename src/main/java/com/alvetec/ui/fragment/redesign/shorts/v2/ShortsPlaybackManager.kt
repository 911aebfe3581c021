package com.alvetec.ui.fragment.redesign.shorts.v2

import android.content.Context
import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * One player per screen, tied to its lifecycle: paused when the screen pauses and released when
 * it is destroyed. Shorts loop. With [useCache], network videos are read through [ShortsCache],
 * so a short seen before plays from disk.
 */
@OptIn(UnstableApi::class)
class ShortsPlaybackManager(
    context: Context,
    lifecycle: Lifecycle,
    private val useCache: Boolean
) : DefaultLifecycleObserver {

    val player: ExoPlayer = ExoPlayer.Builder(context)
        .apply {
            if (useCache) {
                val cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(ShortsCache.cache)
                    .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            }
        }
        .build()
        .apply { repeatMode = Player.REPEAT_MODE_ONE }

    init {
        lifecycle.addObserver(this)
    }

    fun addListener(listener: Player.Listener) {
        player.addListener(listener)
    }

    override fun onPause(owner: LifecycleOwner) {
        player.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        player.release()
    }
}
