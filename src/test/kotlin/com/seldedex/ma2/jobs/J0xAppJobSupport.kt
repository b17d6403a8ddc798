/*
 * Provides the shared harness for the job tests: the AppJobs helpers, which drive the app as a
 * user would, and the AppJob base class, which prepares each test. The helpers rest on await,
 * which polls the main looper until a condition holds and otherwise fails with the latest dialog's
 * texts and the last six server calls. The view steps type, tap, tapText and fill each insist that
 * their target is on screen, and every tap goes through tapOn's one-second spacing. The screen
 * steps main, tab, logIn, registration and nextScreen chain: each gives the activity or view the
 * next step starts from.
 */
package com.seldedex.ma2.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.app.AppTestRunner
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.StartUpDriver
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import android.content.Intent
import com.seldedex.ma2.stubserver.StandInServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared by the app job tests (J4–J13, J23, J28–J36): the stand-in server, a few waits and screen steps. */
internal object AppJobs {
    /** One server for the whole run: the app's HTTP clients keep the proxy of their build time. */
    val server: StandInServer by lazy { StandInServer.start() }

    /** Idles the main looper, its clock moving on unless [moveClock] is false, until [done] gives a non-null, non-false value (StartUpDriver.poll). */
    fun <T : Any> await(timeoutMs: Long = StartUpDriver.LIMIT_MS, moveClock: Boolean = true, done: () -> T?): T = StartUpDriver.poll(timeoutMs, moveClock, done)
        ?: throw AssertionError("timed out; dialog: ${texts(ShadowDialog.getLatestDialog()?.window?.decorView)}, calls: ${server.log.takeLast(6)}")

    /** Texts of the TextViews (buttons included) shown in [view]'s tree. */
    fun texts(view: View?): List<String> = when {
        // A hidden subtree contributes nothing, so the texts of a view that is not shown are
        // empty.
        view == null || !view.isShown -> emptyList()
        // Blank texts are dropped, so empty labels never appear in the lists that tests compare.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are walked in child order, depth first, which is the order the tests' expected
        // lists follow.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Texts of the dialog on top, once one shows [text]. */
    fun dialogWith(text: String): List<String> = await {
        // Stays null until a showing dialog has some text containing [text], so a dismissed dialog
        // never matches.
        texts(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).takeIf { t -> t.any { text in it } }
    }

    /** True when [view] is shown with a size, inside the window (a user can see and tap it). */
    fun onScreen(view: View): Boolean {
        // The visible rectangle is filled in by getGlobalVisibleRect.
        val r = android.graphics.Rect()
        // The view needs a positive size and a non-empty visible rectangle in the window. A view
        // scrolled out of its parent's bounds fails getGlobalVisibleRect.
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(r) && !r.isEmpty
    }

    /** Types [text] into the field [id], as the user does: the field must be on screen. */
    fun View.type(id: Int, text: String) = findViewById<TextView>(id)!!.also {
        // Fails instead of typing into a hidden field, and names the field by its resource entry.
        check(onScreen(it)) { "field ${resources.getResourceEntryName(id)} is not on screen" }
    }.setText(text)

    /**
     * Wall-clock end time of the last tap, in milliseconds. At 0, the first tap goes without
     * waiting.
     */
    private var lastTap = 0L

    /**
     * Taps the view [find] gives more than a second after the last tap ended, as a user does (the
     * app drops taps within a second of the last one it took, timed while that tap ran:
     * Utils.isValidClick). The view is found after that wait, so it is the one on screen when tapped.
     */
    fun tapOn(find: () -> View): Boolean {
        // Example: a tap that ended at 1000 ms, with now at 1500 ms, gives a wait of 501, so the
        // next tap lands 1001 ms after the last one ended.
        val wait = lastTap + 1_001 - System.currentTimeMillis()
        // Sleeps so the wall clock passes, and idles the main looper by the same amount so its
        // clock and queued work move on too.
        if (wait > 0) { Thread.sleep(wait); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait)) }
        // The time is taken after performClick returns, so the spacing counts from when the tap
        // ended.
        return find().performClick().also { lastTap = System.currentTimeMillis() }
    }

    /** Taps the view [id], which must be on screen, after the wait [tapOn] makes. */
    fun View.tap(id: Int) = findViewById<View>(id)!!.also {
        // Fails when the view is not on screen, before any waiting.
        check(onScreen(it)) { "${resources.getResourceEntryName(id)} is not on screen" }
    }.let { view -> tapOn { view } }

    /** Scrolls the member form to [field], as the user does, and types [parts] into it (two parts: the two halves of a name). */
    fun View.fill(field: Int, vararg parts: String) = findViewById<View>(field).run {
        // Scrolls the register form's scroll view to the field's top, which is the field's offset
        // within its parent.
        rootView.findViewById<androidx.core.widget.NestedScrollView>(R.id.nsv_register).scrollTo(0, top)
        // Scrolling may take a layout pass before the field counts as on screen.
        await { onScreen(this) }
        // One part fills the field's single input. Two or more parts fill the two inputs, and any
        // parts after the second are ignored. With no parts, parts[0] throws.
        if (parts.size == 1) type(R.id.tiet_layout_input_field, parts[0])
        else { type(R.id.tiet_layout_input_field1, parts[0]); type(R.id.tiet_layout_input_field2, parts[1]) }
    }

    /** The app from its launcher: SplashActivity, the onboarding steps as a new user taps them, then MainActivity. */
    fun main(): MainActivity =
        StartUpDriver.start(StartUpDriver.launchThroughOnboarding(RuntimeEnvironment.getApplication()).second) as MainActivity

    /** The screen on top of [main]'s tab area: one a tab opened over itself, else the tab's own fragment. */
    fun top(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.home_main_content_view).let {
        // A NavHostFragment holds the tab's navigation, and its primary navigation fragment is the
        // screen shown.
        if (it is NavHostFragment) it.childFragmentManager.primaryNavigationFragment else it
    }

    /** Taps [main]'s bottom tab [title] and gives the screen it shows. */
    fun tab(main: MainActivity, title: String): Fragment {
        val tabs = main.findViewById<BottomNavigationView>(R.id.home_navigation)
        // single fails unless exactly one tab has this title.
        val item = (0 until tabs.menu.size()).map { tabs.menu.getItem(it) }.single { it.title.toString() == title }
        tabs.findViewById<View>(item.itemId).performClick() // the item ids are small numbers that generated view ids reuse
        // Waits until the shown fragment is resumed and has a view, so callers can use
        // requireView.
        return await { top(main)?.takeIf { it.isResumed && it.view != null } }
    }

    /** [view] and every view in its tree. */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Taps what shows [text] (its words or its description) in this view's tree, as the user does:
     * the lists scroll to it as a swipe does, and it must be on screen.
     */
    fun View.tapText(text: String) {
        // The tap goes to the nearest clickable view among v and its ancestors.
        fun tappable(v: View) = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }
        tapOn {
            // Every list starts scrolled far up, so the search moves down from the top.
            views(this).filter { it is RecyclerView || it is androidx.core.widget.NestedScrollView }.forEach { it.scrollBy(0, -100_000) }
            // Each miss scrolls every list down by 400 px and looks again, until await times out.
            val shown = await {
                val all = views(this)
                // A match needs the exact text or content description, must be on screen, and must
                // be clickable itself or have a clickable ancestor.
                all.firstOrNull { v -> ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text) && onScreen(v) && tappable(v) != null }
                    ?: null.also { all.filter { it is RecyclerView || it is androidx.core.widget.NestedScrollView }.forEach { it.scrollBy(0, 400) } }
            }
            // tapOn clicks the clickable holder found, not necessarily the text view itself.
            tappable(shown)!!
        }
    }

    /**
     * Logs a member in on the person tab's login screen (J7), as the user types and taps, presses OK
     * on "ログインしました" and gives the MainActivity that OK opens.
     */
    fun logIn(main: MainActivity, mail: String = "taro@example.com", password: String = "pass1234"): MainActivity {
        val view = tab(main, "マイページ").requireView()
        view.type(R.id.tiet_activity_login_mail, mail)
        view.type(R.id.tiet_activity_login_password, password)
        view.tap(R.id.b_activity_login_login)
        // A successful login is shown by this dialog. Its OK is clicked directly, without the tap
        // spacing.
        dialogWith("ログインしました")
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // OK starts a new MainActivity, which is created, resumed and returned here.
        return nextScreen() as MainActivity
    }

    /**
     * On the person tab (logged out) taps 新規会員登録, agrees to the terms and taps [button] there
     * (b_register_have_member: the card holder's PIN screen; tv_forgot_member_number: the number
     * search), as the user does, and gives the window of the screen that opens.
     */
    fun registration(main: MainActivity, button: Int): View {
        tab(main, "マイページ").requireView().tap(R.id.b_activity_login_register)
        // The terms screen replaces the tab's top fragment and is recognised by its accept
        // checkbox.
        val terms = await { top(main)?.view?.takeIf { it.findViewById<View>(R.id.cb_accept_policy) != null } }
        // The policy is accepted before [button] is tapped.
        terms.tap(R.id.cb_accept_policy)
        terms.tap(button)
        return nextScreen().window.decorView
    }

    /** The next activity the app asked to start. */
    fun nextStarted(): Intent = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** The next of the app's own screens it asked to start (an intent naming its activity), created and resumed. */
    fun nextScreen(): android.app.Activity = StartUpDriver.start(await { nextStarted().takeIf { it.component != null } })

    /** Hands [screen]'s result back [to] the screen that started it for one, as the system does once [screen] has finished. */
    fun returnResult(screen: android.app.Activity, to: android.app.Activity) {
        // Only a finished screen has a result to hand back.
        check(screen.isFinishing) { "${screen.javaClass.simpleName} has not finished" }
        // Passes the finished screen's own intent as the request, along with its result code and
        // result data.
        shadowOf(to).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }
}

/**
 * Base of the app job tests: the app starts as on a device (AppTestRunner: the manifest's
 * MAApplication and providers); each test goes from the launcher, MainActivity's tabs, menus and
 * routes once its SDK start has finished; the stand-in server answers every backend. Conscrypt stays out so the JDK's TLS
 * reaches the stand-in server from Firebase's threads.
 */
@RunWith(AppTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 window
abstract class AppJob {
    /**
     * Touching the lazy server starts it before the first test class runs; later classes reuse the
     * same server.
     */
    companion object { @BeforeClass @JvmStatic fun server() { AppJobs.server } }

    /**
     * Collects crashes from background threads through the handler set in app, and is checked
     * after each test.
     */
    private val crashes = java.util.concurrent.ConcurrentLinkedQueue<Throwable>()

    /**
     * The handler is set before every test and replaces the process-wide default.
     */
    @Before fun app() {
        // Crashlytics' handler would end the JVM on Firebase's own background failures (no session
        // service here); those are printed, any other crash on a background thread fails the test.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (e.stackTrace.any { it.className.startsWith("com.google.firebase.") }) System.err.println("uncaught in $t: $e") else crashes += e
        }
        // Each test starts only after the application reports that its initialisation is done.
        AppJobs.await { (RuntimeEnvironment.getApplication() as MAApplication).isInitialized().get() }
    }

    /**
     * Only the first crash is rethrown, wrapped so that its stack trace is kept as the cause.
     */
    @After fun noCrash() { crashes.peek()?.let { throw AssertionError("crash on a background thread", it) } }
}
