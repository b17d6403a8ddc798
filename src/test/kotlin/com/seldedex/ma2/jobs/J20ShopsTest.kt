/*
 * Drives the shop search through a chain of screens started for a result: the search, the input,
 * the filter and the area list. Activities are built with Robolectric controllers and kept in
 * screens. This lets returning move the screen underneath through pause, stop, restart and resume
 * around the one it opens, and hand that screen's result back. Compose elements on the filter are
 * found in the semantics trees of every ViewRootForTest under the window. They are clicked through
 * their OnClick action after a check that they lie inside the window.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.seldedex.ma2.R
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.jobs.AppJobs.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * J20: on the shop search (route "shop_search") the user searches by keyword, narrows the results
 * with a tag and a prefecture on the filter screen (which names the chosen area), swaps the tag on
 * the filter opened again, and opens a result's detail, which shows the shop's name, address and
 * telephone number; route "shop_list" lists the shops nearby.
 */
class J20ShopsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        // navigate returns true when it handled the route. The started screen is then built by
        // open, so its controller is kept for returning.
        assertTrue(NautilusNavigation.navigate("shop_search"))
        val search = open(AppJobs.nextStarted())
        val bar = search.findViewById<View>(R.id.shop_search_bar_editor_input)
        assertTrue(AppJobs.onScreen(bar))
        val now = SystemClock.uptimeMillis()
        // The touch on the bar starts the input screen that returning opens next.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        returning(search) { screen ->
            screen.window.decorView.type(R.id.text_input_edit_search, "店")
            screen.findViewById<TextView>(R.id.text_input_edit_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The results come up in the collapsed sheet, which the user opens with its button.
        AppJobs.await { search.findViewById<View>(R.id.button_show_list).takeIf(AppJobs::onScreen) }
        search.window.decorView.tap(R.id.button_show_list)
        // Both shops must appear once the sheet is open, before any filter is applied.
        AppJobs.await { AppJobs.texts(search.window.decorView).takeIf { "横浜店" in it && "新宿店" in it } }
        // After the input screen returns, the bar shows the typed keyword.
        assertEquals("店", (bar as TextView).text.toString())

        search.window.decorView.tap(R.id.shop_search_bar_filter)
        returning(search) { filter ->
            tapCompose(filter, "オーダースーツ")
            // The area row reads 選択されていません while no area is chosen; tapping it starts the area
            // screen that the nested returning opens.
            tapCompose(filter, "選択されていません")
            returning(filter) { area ->
                // The user scrolls the area list down to Tokyo.
                area.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(13)
                SdkJob.waitUntil { "東京都" in AppJobs.texts(area.window.decorView) }
                area.window.decorView.tapText("東京都")
            }
            // The area row now names the chosen area.
            assertTrue(composeNode(filter, "東京都").boundsInWindow.height > 0)
            filter.window.decorView.tap(R.id.button_submit)
        }
        // The search shows the chosen conditions and only the Tokyo shop with that tag.
        AppJobs.await { AppJobs.texts(search.window.decorView).takeIf { "東京都" in it && "オーダースーツ" in it && "新宿店" in it && "横浜店" !in it } }
        // Opened again, the filter shows the area and the tags; the user swaps the tag for another.
        search.window.decorView.tap(R.id.shop_search_bar_filter)
        returning(search) { filter ->
            assertTrue(composeNode(filter, "東京都").boundsInWindow.height > 0)
            tapCompose(filter, "オーダースーツ")
            tapCompose(filter, "駐車場あり")
            filter.window.decorView.tap(R.id.button_submit)
        }
        // After the tag swap, the results must show the new tag, drop the old one and still
        // include 新宿店.
        AppJobs.await { AppJobs.texts(search.window.decorView).takeIf { "駐車場あり" in it && "オーダースーツ" !in it && "新宿店" in it } }

        search.window.decorView.tapText("新宿店")
        val detail = AppJobs.nextScreen()
        for (text in listOf("新宿店", "東京都新宿区新宿1-1", "03-0000-0001")) ShopJobs.shown(detail.window.decorView, text)
        // The list of shops near the user (route "shop_list").
        SdkJob.atShop()
        // atShop places the user near the shops, so the nearby list includes 横浜店.
        SdkJob.waitForText(SdkJob.navigate("shop_list"), "横浜店")
    }

    /** The screens this test opened, by their controllers. */
    private val screens = mutableMapOf<Activity, ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { screens[it.get()] = it }.get()

    /**
     * Opens the screen [from] started for a result, lets [step] act on it and hands its result back;
     * [from] stops under it and restarts as it closes, as on a device.
     */
    private fun returning(from: Activity, step: (Activity) -> Unit) {
        // Must come right after the action that starts the screen, because it takes the next
        // started intent.
        val intent = AppJobs.nextStarted()
        // Follows the device lifecycle order: the lower screen pauses before the new one is
        // created, and stops after it.
        val under = screens.getValue(from).pause()
        val screen = open(intent)
        under.stop()
        step(screen)
        SdkJob.waitUntil { screen.isFinishing }
        screens.getValue(screen).pause()
        under.restart()
        // The result is delivered between restart and resume, where a device calls
        // onActivityResult.
        AppJobs.returnResult(screen, to = from)
        under.resume()
        // The closed screen is taken out of screens and destroyed.
        screens.remove(screen)!!.stop().destroy()
        SdkJob.waitUntil { true }
    }

    /** Taps the Compose element showing [text], as a finger on it would: it must be clickable and inside the window. */
    private fun tapCompose(activity: Activity, text: String) {
        val node = composeNode(activity, text)
        val bounds = node.boundsInWindow
        // Fails, naming the text, when the node lies above the window's top, below its bottom or
        // has no height.
        assertTrue("$text is not on screen", bounds.top >= 0 && bounds.bottom <= activity.window.decorView.height && bounds.height > 0)
        // The semantic click action is called directly, so the bounds check above is what limits
        // taps to nodes a finger could reach.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        SdkJob.waitUntil { true }
    }

    /** The clickable Compose element that shows [text], once it is there. */
    private fun composeNode(activity: Activity, text: String): SemanticsNode {
        // Compose hosts can sit anywhere in the view tree, so every ViewRootForTest under the
        // decor view is collected.
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Flattens a semantics tree depth-first, with the node itself first.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        return AppJobs.await {
            // A match must show the exact text and also have a click action, so a plain label with
            // the same text is passed over. await retries until such a node exists.
            roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.contains(SemanticsActions.OnClick)
            }
        }
    }
}
