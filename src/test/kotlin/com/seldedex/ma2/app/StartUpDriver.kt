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

    /**
     * Launches SplashActivity and answers each onboarding step it opens with OK, until it starts
     * MainActivity. Gives the steps' class names and the MainActivity intent.
     */
    fun launchThroughOnboarding(app: Application): Pair<List<String>, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val steps = mutableListOf<String>()
        var next = awaitNextStart(app, 30_000)!!
        while (next.component!!.className != MainActivity::class.java.name && steps.size < 5) {
            steps += next.component!!.className
            // The step opens, and its OK hands the result back to the splash.
            start(next).finish()
            shadowOf(splash).receiveResult(next, Activity.RESULT_OK, Intent())
            next = awaitNextStart(app, 10_000)!!
        }
        return steps to next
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
