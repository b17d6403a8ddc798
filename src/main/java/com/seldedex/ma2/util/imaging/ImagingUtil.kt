/*
 * Builds a shared Coil image loader and checkbox state drawables. Drawables come either from
 * resource ids directly or from resource names that are looked up reflectively on a given class. A
 * name lookup falls back to an alternate id when the name is missing. Either helper returns null
 * unless both the checked and unchecked drawables load.
 */
package com.seldedex.ma2.util.imaging

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.res.ResourcesCompat
import coil.ImageLoader
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil

object ImagingUtil {

    /**
     * Stays null-free only after the first getImageLoader call. Later calls reuse this instance.
     */
    private lateinit var imageLoader: ImageLoader

    fun getImageLoader(context: Context): ImageLoader {
        // Only the first caller's context and the default settings (60 timeout) build the loader.
        // Contexts passed afterwards are ignored.
        if (!::imageLoader.isInitialized)
            imageLoader = ImageLoader.Builder(context)
                .okHttpClient(
                    NetworkUtil.okHttpClient(
                        NetworkClientSettings.default
                    )
                )
                .build()
        return imageLoader
    }

    /**
     * Each config string is a field name on drawableClass. If the name is not found, the matching
     * alternate resource id is used instead.
     */
    fun <T> createCheckboxStateListDrawable(
        context: Context,
        drawableClass: Class<T>,
        checkedTrueConfigString: String,
        checkedTrueAlternateResourceId: Int,
        checkedFalseConfigString: String,
        checkedFalseAlternateResourceId: Int
    ): StateListDrawable? {
        val checkedTrueDrawable =
            getDrawableFromConfig(context, drawableClass, checkedTrueConfigString, checkedTrueAlternateResourceId)
        val checkedFalseDrawable =
            getDrawableFromConfig(context, drawableClass, checkedFalseConfigString, checkedFalseAlternateResourceId)
        return if (checkedTrueDrawable == null || checkedFalseDrawable == null)
            null
        else StateListDrawable().apply {
            // The checked entry goes first. StateListDrawable picks the first state set that
            // matches, so the two entries resolve by the checked flag.
            addState(intArrayOf(android.R.attr.state_checked), checkedTrueDrawable)
            // A negated attribute matches views whose checked state is false.
            addState(intArrayOf(-android.R.attr.state_checked), checkedFalseDrawable)
        }
    }

    fun createCheckboxStateListDrawable(
        context: Context,
        checkedTrueResourceId: Int,
        checkedFalseResourceId: Int
    ): StateListDrawable? {
        val checkedTrueDrawable = ResourcesCompat.getDrawable(context.resources, checkedTrueResourceId, null)
        val checkedFalseDrawable = ResourcesCompat.getDrawable(context.resources, checkedFalseResourceId, null)
        return if (checkedTrueDrawable == null || checkedFalseDrawable == null)
            null
        else StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedTrueDrawable)
            addState(intArrayOf(-android.R.attr.state_checked), checkedFalseDrawable)
        }
    }

    fun <T> getDrawableFromConfig(
        context: Context,
        drawableClass: Class<T>,
        configString: String,
        alternateResourceId: Int
    ): Drawable? {
        return try {
            val resourceId = getResourceId(drawableClass, configString)
            // A null id means the name was not found, so the alternate id is used. Failures from
            // getDrawable turn into null as well.
            ResourcesCompat.getDrawable(context.resources, resourceId ?: alternateResourceId, null)
        } catch (throwable: Throwable) {
            null
        }
    }

    fun <T> getResourceId(resourceClass: Class<T>, resourceName: String): Int? =
        try {
            // Reads a static int field, so the object passed to getInt is ignored. A missing field
            // or a non-int field yields null.
            resourceClass.getDeclaredField(resourceName).let { field ->
                field.getInt(field)
            }
        } catch (throwable: Throwable) {
            null
        }
}
