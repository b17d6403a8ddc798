/*
 * Push message decoded by Moshi, JSON keys bound to constructor parameters; the image URL stays a
 * private raw string, exposed only as a parsed Uri.
 */
package com.seldedex.ma2.notification.api

import android.net.Uri
import com.squareup.moshi.Json

data class NautilusRemoteMessage(
        @param:Json(name = "push_id") val pushId: Int,
        @param:Json(name = "message") val message: String,
        @param:Json(name = "send_date") val sendDate: String,
        @param:Json(name = "push_id_type") val pushIdType: Int,
        @param:Json(name = "trans") val transitionParameter: String?,
        @param:Json(name = "push_title") val title: String?,
        @param:Json(name = "image_url") private val imageUrlString: String?,
        @param:Json(name = "image_aspect_ratio") val imageAspectRatio: Double?,
        @param:Json(name = "flg_external_push") val isExternalMessage: Boolean
) {
    /**
     * Parsed anew on every read and never cached; null whenever the payload carried no image URL.
     */
    val imageUrl: Uri?
        get() = imageUrlString?.let { Uri.parse(it) }
}
