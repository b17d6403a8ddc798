/*
 * Finds views by the text they show. find walks AppJobs.views and keeps the first shown TextView
 * with exactly that text. tab, top and shown all poll with AppJobs.await until the wanted fragment
 * is resumed or the text is visible.
 */
package com.seldedex.ma2.jobs

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.seldedex.ma2.app.MainActivity

/** Shared by the shop's EC job tests (J28–J34): rows and tabs found by the text the user reads. */
internal object ShopJobs {
    /**
     * Matches the whole text exactly and skips views that are not shown, so hidden copies of a
     * label are ignored.
     */
    private fun find(view: View, text: String): TextView? =
        AppJobs.views(view).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    /** Taps [main]'s bottom tab [title] and gives the view of its screen [F] once it shows. */
    inline fun <reified F : Fragment> tab(main: MainActivity, title: String): View =
        AppJobs.tab(main, title).let { AppJobs.await { (AppJobs.top(main) as? F)?.takeIf { it.isResumed }?.view } }

    /** The view of the screen [F] once it is on top of [main]'s tab area. */
    inline fun <reified F : Fragment> top(main: MainActivity): View = AppJobs.await { (AppJobs.top(main) as? F)?.takeIf { it.isResumed }?.view }

    /** The view in [root]'s tree showing [text], scrolled into the window as the user scrolls to it; it must be on screen. */
    fun shown(root: View, text: String): TextView = AppJobs.await {
        // Asks the view's ancestors to scroll its whole rectangle into view at once, without
        // animation, and then waits until AppJobs.onScreen agrees that it is visible.
        find(root, text)?.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }?.takeIf { AppJobs.onScreen(it) }
    }
}
