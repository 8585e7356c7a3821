/*
 * Replaces Glide's in-memory resource cache with an LRU cache sized by Glide's screen-based
 * calculator.
 */
package com.garvolor.image_loader

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
public class VGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Get the size in bytes of the memory cache.
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(3f)
            .build()
        // Three screens means room for three full-screen bitmaps. For example, 1080x1920 at 4
        // bytes per pixel is 8,294,400 bytes per screen, about 24.9 MB for three.
        val memoryCacheSizeBytes = calculator.memoryCacheSize

        // memoryCacheSize is an Int and is widened for LruResourceCache's long size.
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
    }
}
