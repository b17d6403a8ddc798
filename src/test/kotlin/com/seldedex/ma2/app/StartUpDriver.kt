package com.seldedex.ma2.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app's start-up under Robolectric: idles the main looper while the SDK's background
 * start-up work (initialisation, version check against the stand-in server) runs, and hands back
 * the next activity intent the app starts.
 */
internal object StartUpDriver {

    /** The next startActivity intent, or null when none comes within [timeoutMs]. */
    fun awaitNextStart(app: Application, timeoutMs: Long): Intent? {
        val deadline = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
        return null
    }

    /** Creates, starts and resumes the activity [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Texts of the TextViews (buttons included) that are shown in [view]'s tree. */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
