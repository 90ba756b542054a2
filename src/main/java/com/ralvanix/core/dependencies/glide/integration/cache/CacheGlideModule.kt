package com.ralvanix.core.dependencies.glide.integration.cache

import android.content.Context
import app.config.GlideCacheConfig
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

class CacheGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        val builder1 = MemorySizeCalculator.Builder(context)
        builder1.a(2f)

        val calculator = builder1.build()

        val defaultMemoryCacheSize = calculator.c()
        val defaultBitmapPoolSize = calculator.b()

        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize * 1.2f).toLong()))
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toLong()))
        builder.setDiskCache(
            DiskLruCacheFactory(
                GlideCacheConfig.getCacheDir(context).absolutePath,
                GlideCacheConfig.getCacheSize() * 1024 * 1024L
            )
        )
    }
}
