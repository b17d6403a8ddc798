/*
 * Shows one toast-style in-app message from start to end. It fills the card's text, color and
 * optional image, plays the entry animation, then reports the display to the listener and logs. It
 * waits the display duration, plays the exit animation, removes the toast container and resets the
 * view status. The function suspends and touches views, so the calling coroutine must run on the
 * Android main thread.
 */
package com.seldedex.ma2.messaging

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import coil.request.ImageRequest

import com.seldedex.ma2.messaging.view.NautilusInAppMessage
import com.seldedex.ma2.messaging.view.NautilusInAppMessageController
import com.seldedex.ma2.util.imaging.ImagingUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showToastInAppMessageAnimation(
    activity: Activity,
    toast: CardView,
    inAppMessage: NautilusInAppMessage,
    parent: FrameLayout,
    messaging: NautilusMessaging,
) {
    val animation: Animation = AnimationUtils.loadAnimation(activity, R.anim.nautilus_toast_in)
    // The non-null assertion throws if the toast layout lacks the text view.
    val toastText: TextView = toast.findViewById<TextView>(R.id.nautilus_iam_toast_text)!!
    toastText.text = inAppMessage.message
    // Color.parseColor throws IllegalArgumentException when the configured color string cannot be
    // parsed.
    toastText.setTextColor(Color.parseColor(NautilusMessaging.config.onToastColor))
    val imageView: ImageView? = toast.findViewById(R.id.nautilus_iam_toast_image)
    if (imageView != null) {
        // A drawable resource id takes precedence over an image path; execute suspends until Coil
        // finishes the request, and a failed load gives a null drawable.
        val drawable: Drawable? = when {
            inAppMessage.drawableId != null -> ContextCompat.getDrawable(activity, requireNotNull(inAppMessage.drawableId))
            inAppMessage.imagePath.isNullOrBlank().not() -> {
                val imageLoader = ImagingUtil.getImageLoader(messaging.applicationContext)
                val request = ImageRequest.Builder(activity.applicationContext)
                    .data(requireNotNull(inAppMessage.imagePath))
                    .build()
                imageLoader.execute(request).drawable
            }
            else -> null
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
            imageView.visibility = View.VISIBLE
        } else {
            // With no image, GONE hides the view and frees its layout space.
            imageView.visibility = View.GONE
        }
    }
    toast.startAnimation(animation)
    toast.visibility = View.VISIBLE
    NautilusMessaging.sendShowInAppMessageEvent(inAppMessage)
    NautilusMessaging.eventListener?.afterDisplayInAppMessage(inAppMessage.messageId)
    // Logging, removal and the SHOWED log entry happen only when the message has an id.
    inAppMessage.messageId?.let {
        NautilusMessaging.logDisplayedInAppMessageId(it)
        NautilusMessaging.deleteDisplayedMessage(it)
        NautilusMessaging.registerInAppMessageLog(it, NautilusMessaging.LogType.SHOWED)
    }

    // The coroutine suspends without blocking, so the toast stays on screen for this duration.
    delay(NautilusMessaging.inAppMessageToastDisplayDuration)

    NautilusMessaging.eventListener?.beforeCloseInAppMessage(inAppMessage.messageId)
    val outAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.nautilus_toast_out)
    toast.startAnimation(outAnimation)
    val frameLayout: ConstraintLayout = activity.window.decorView.findViewById<ConstraintLayout>(R.id.nautilus_iam_toast_parent)!!
    // 退場アニメーションがほぼ終わるまで待ってからViewを取り除く
    val outAnimationDuration =
        parent.resources.getInteger(R.integer.nautilus_iam_toast_anim_duration) * 0.99
    // After this block, execution resumes on the caller's dispatcher, so the view calls below stay
    // on its thread.
    withContext(Dispatchers.IO) {
        delay(outAnimationDuration.toLong())
    }
    frameLayout.visibility = View.INVISIBLE
    parent.removeView(frameLayout)
    NautilusMessaging.eventListener?.afterCloseInAppMessage(inAppMessage.messageId)

    // A background state is kept so the messaging module does not treat the app as ready while it
    // is in the background.
    if (NautilusMessaging.viewStatus != NautilusMessaging.ViewStatus.IN_BACKGROUND) {
        NautilusMessaging.viewStatus = NautilusMessaging.ViewStatus.READY
    }
    // Tells the controller that this message has closed, after the view is removed and the status
    // is updated.
    NautilusInAppMessageController.tellInAppMessageClosed()
}
