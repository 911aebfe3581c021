/*
 * Holds one process-wide Media3 SimpleCache in a shorts folder under the external cache directory,
 * evicting least-recently-used content beyond 256,000,000 bytes; release closes the cache and then
 * deletes that folder.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object ShortsCache {

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    internal lateinit var cache: SimpleCache
    private const val CACHE_MAX_SIZE = 256_000_000L

    fun init(context: Context) {
        cache = SimpleCache(
            cacheDir(context),
            LeastRecentlyUsedCacheEvictor(CACHE_MAX_SIZE),
            StandaloneDatabaseProvider(context)
        )
    }

    fun release(context: Context) {
        cache.release()
        cacheDir(context).deleteRecursively()
    }

    private fun cacheDir(context: Context) = File(context.externalCacheDir, "/shorts").also { cacheFolder ->
        if (!cacheFolder.exists()) cacheFolder.mkdir()
    }
}
