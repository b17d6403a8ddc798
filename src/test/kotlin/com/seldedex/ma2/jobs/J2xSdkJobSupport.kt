/*
 * Gives the SDK job tests one shared driver over AppJobs. start() and login() record the
 * MainActivity shown last in main, and login() depends on that record, so start() must come first;
 * couponList() runs both. Every wait goes through waitUntil, which idles the main looper without
 * moving its clock, so timed views stay up while tests look for them. waitForText rethrows a
 * timeout together with the screen's texts and the server's last requests.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.StartUpDriver
import androidx.fragment.app.FragmentActivity
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.appnavigation.NautilusNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.seldedex.ma2.app.BasicCodeReaderActivity
import com.seldedex.ma2.code_reader.NautilusCodeReader
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The SDK job tests (J14–J27), AppJobs on the app's real start with the one stand-in server; routes
 * start from MainActivity, since NautilusNavigation.navigate starts screens from the resumed activity.
 */
internal object SdkJob {
    val server get() = AppJobs.server

    /** The MainActivity shown last (start, login); login() logs in from it. */
    private var main: MainActivity? = null

    /** The app from its launcher to MainActivity (AppJobs.main); routes start from it. */
    fun start(): MainActivity = AppJobs.main().also { main = it }

    /** The stand-in server's record of this app user (pid from NautilusIdentify). */
    fun user() = server.state.users.getValue(NautilusIdentify.pId)

    /**
     * Member 1 logs in on the person tab's login screen of the MainActivity start() gave
     * (AppJobs.logIn); the app then tells Nautilus (register_login), which member-only lists need.
     * Gives the MainActivity the login opens.
     */
    fun login(): MainActivity = AppJobs.logIn(main!!).also { main = it; waitUntil { user().loggedIn } }

    /** Member 1 logs in and opens the coupon list (route "common_coupon") at its おすすめ tab, once it shows 全品10%OFF. */
    fun couponList(): Activity {
        start()
        login()
        val list = navigate("common_coupon")
        waitForText(list, "おすすめ")
        // tapText is an extension declared in AppJobs, hence with(AppJobs) to bring it into scope.
        with(AppJobs) { list.window.decorView.tapText("おすすめ") }
        waitForText(list, "全品10%OFF")
        return list
    }

    /** The device stands at the Shinjuku shop, with location permitted (check-ins are QR + GPS). */
    fun atShop() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        lm.setLocationEnabled(true)
        // Location and the GPS provider are enabled before the fix is simulated on that provider.
        lm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        lm.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 35.6909; longitude = 139.7003; time = System.currentTimeMillis(); accuracy = 5f })
    }

    /**
     * Taps [detail]'s check-in button (stamp card or rally) and hands the code reader it opens
     * [code], as its camera would: the reader gives a decoded code to the handler and closes.
     */
    fun checkIn(detail: Activity, code: String) {
        with(AppJobs) { detail.window.decorView.tap(com.seldedex.ma2.R.id.button_check_in) }
        // nextStarted gives the intent without starting it, so the reader is started here through
        // StartUpDriver.
        val intent = AppJobs.nextStarted()
        assertEquals(BasicCodeReaderActivity::class.java.name, intent.component!!.className)
        val reader = StartUpDriver.start(intent) as BasicCodeReaderActivity
        // The Boolean from handleCodeText is asserted, so a code the handler does not take fails
        // here.
        assertTrue(NautilusCodeReader.getCodeReaderHandler()!!.handleCodeText(code))
        // Navigating up closes the reader, and the wait lets the caller go on only once it is
        // finishing.
        reader.onSupportNavigateUp()
        waitUntil { reader.isFinishing }
    }

    /** Idles the main looper, its clock standing (timed views such as the in-app toast stay), until [check] holds. */
    fun waitUntil(timeoutMs: Long = StartUpDriver.LIMIT_MS, check: () -> Boolean) { AppJobs.await(timeoutMs, moveClock = false, check) }

    /** Navigates as a user's link does and opens the screen it starts. */
    fun navigate(path: String): Activity {
        // navigate returns false for a route it does not handle, and the route is named in the
        // message.
        assertTrue("route $path", NautilusNavigation.navigate(path))
        return AppJobs.nextScreen()
    }

    /** Waits until the screen shows [text]. */
    fun waitForText(activity: Activity, text: String, timeoutMs: Long = StartUpDriver.LIMIT_MS) = try {
        waitUntil(timeoutMs) { AppJobs.texts(activity.window.decorView).any { it.contains(text) } }
    } catch (e: AssertionError) {
        // The last eight server requests tell an unanswered call apart from a screen that never
        // showed the text.
        throw AssertionError("'$text' not in ${activity.javaClass.simpleName} ${AppJobs.texts(activity.window.decorView)}; requests ${server.log.takeLast(8)}")
    }

    /** Presses OK (button1) on the dialog fragment [activity] shows, and returns the dialog's texts. */
    fun confirm(activity: Activity): List<String> {
        // Searches fragments depth first and returns the first DialogFragment dialog that is
        // showing, recursing into each fragment's children, or null when none is found.
        fun dialog(fm: androidx.fragment.app.FragmentManager): android.app.Dialog? = fm.fragments.firstNotNullOfOrNull {
            (it as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { d -> d.isShowing } ?: dialog(it.childFragmentManager)
        }
        var shown: android.app.Dialog? = null
        // waitUntil returns nothing, so the found dialog is kept in shown as a side effect.
        waitUntil { dialog((activity as FragmentActivity).supportFragmentManager).also { shown = it } != null }
        // Texts are read before the click, since the dialog's views may be gone once it is
        // dismissed.
        val texts = AppJobs.texts(shown!!.window!!.decorView)
        shown!!.findViewById<View>(android.R.id.button1).performClick()
        // Idling lets the click's handlers run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
        return texts
    }
}
