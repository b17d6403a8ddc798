/*
 * Fills an in-app message modal's text and image views from the message. Null or blank text hides
 * the text view. The image comes from a drawable resource when drawableId is set, otherwise from a
 * non-blank imagePath loaded through the shared image loader. Views missing from the modal's
 * layout are skipped through the null-safe lookups.
 */
package com.seldedex.ma2.messaging

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import com.seldedex.ma2.messaging.R
import com.seldedex.ma2.messaging.view.NautilusInAppMessage
import com.seldedex.ma2.util.imaging.ImagingUtil

internal suspend fun loadModalInAppMessageImage(inAppMessage: NautilusInAppMessage, modal: AlertDialog, activity: Activity) {
    // 上部テキストを更新
    inAppMessage.message.let { message ->
        if (message.isNullOrBlank()) {
            modal.findViewById<TextView>(R.id.nautilus_iam_modal_text)?.visibility = View.GONE
        } else {
            modal.findViewById<TextView>(R.id.nautilus_iam_modal_text)?.let {
                it.visibility = View.VISIBLE
                it.text = message
            }
        }
    }

    // 中部画像を更新
    modal.findViewById<ImageView>(R.id.nautilus_iam_modal_image)?.let { targetImageView ->
        val imageDrawable: Drawable? = if (inAppMessage.drawableId != null) {
            // リソースIDからDrawableを取得する
            ContextCompat.getDrawable(activity, requireNotNull(inAppMessage.drawableId))
        } else inAppMessage.imagePath?.takeIf { it.isNotBlank() }?.let {
            // 画像URLからロードする
            val request = ImageRequest.Builder(activity.applicationContext)
                .data(it)
                .build()
            // execute suspends until the load finishes. The result's drawable can be null, and a
            // null drawable hides the image view below.
            val imageLoader = ImagingUtil.getImageLoader(NautilusMessaging.applicationContext)
            imageLoader.execute(request).drawable
        }

        // drawableId wins even when imagePath is also set. If neither source gives a drawable, the
        // view is set to GONE instead of keeping an older image.
        imageDrawable?.let {
            targetImageView.setImageDrawable(it)
            targetImageView.visibility = View.VISIBLE
        } ?: kotlin.run { targetImageView.visibility = View.GONE }
    }
}
