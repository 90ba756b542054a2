/*
 * A Glide module that takes memory and bitmap pool sizes from Glide's own calculator, enlarges
 * each by a fifth, and points the disk cache at the app's configured directory and size.
 */
package com.ralvanix.core.dependencies.glide.integration.cache

import android.content.Context
import app.config.AppConfig.GlideCacheConfig
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CacheGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        val calculatorBuilder = MemorySizeCalculator.Builder(context)
        // The calculator sizes the memory cache to hold about two full screens of images before
        // its defaults are read.
        calculatorBuilder.setMemoryCacheScreens(2f)

        val calculator = calculatorBuilder.build()

        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize

        // Both pools get 1.2 times the calculated size, so a 20 MB default becomes 24 MB.
        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize * 1.2f).toLong()))
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toLong()))
        // cacheSize is in megabytes, so 100 becomes 104,857,600 bytes.
        builder.setDiskCache(
            DiskLruCacheFactory(
                GlideCacheConfig.getCacheDir(context).absolutePath,
                GlideCacheConfig.cacheSize * 1024 * 1024L
            )
        )
    }
}
