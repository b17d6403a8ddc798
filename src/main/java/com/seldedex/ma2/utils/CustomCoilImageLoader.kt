/*
 * Builds one shared Coil ImageLoader with crossfade, a memory cache limited to a quarter of app
 * memory, a disk cache in an image_cache folder under the cache directory, and the
 * ImageDecoder-based decoder for animated images. The companion getInstance creates the loader on
 * its first call and returns that same object afterwards, so contexts passed on later calls are
 * ignored.
 */
package com.seldedex.ma2.utils

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

class CustomCoilImageLoader(var context: Context) : ImageLoaderFactory {

    var isUseCache = false
    var isUseGif = false

    override fun newImageLoader(): ImageLoader {

        val builder = ImageLoader.Builder(context)
            .crossfade(true)
            .memoryCache {
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25) // fetch 25% of available application memory
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
        builder.components {
            add(ImageDecoderDecoder.Factory())
        }
        return builder.build()
    }

    companion object {
        /**
         * Stays null until the first getInstance call and then holds the one shared loader.
         */
        var instance: ImageLoader? = null

        fun getInstance(context: Context): ImageLoader {
            if (instance == null) {
                instance = CustomCoilImageLoader(context).newImageLoader()
            }
            return instance!!
        }
    }
}
