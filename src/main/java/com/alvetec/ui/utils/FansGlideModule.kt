/*
 * Configures Glide for the whole app through its annotation-processed module. The memory cache is
 * sized for five screens of images, the disk cache lives in the app's internal cache directory and
 * is capped at 40 MiB, and only error-level logs are emitted.
 */
package com.alvetec.ui.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class FansGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val size = MemorySizeCalculator.Builder(context).setMemoryCacheScreens(5f).build()

        builder.setMemoryCache(LruResourceCache(size.memoryCacheSize.toLong()))
        // 40 * 1024 * 1024L is 41,943,040 bytes, and the L suffix makes the product a Long.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 40 * 1024 * 1024L))
        builder.setLogLevel(Log.ERROR)
    }
}
