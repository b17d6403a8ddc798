package com.seldedex.ma2.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.app.AppTestRunner
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.R
import com.seldedex.ma2.view.activity.PinInputCodeActivity
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.viewmodel.LoginViewModel
import android.app.Activity
import android.content.Intent
import com.seldedex.ma2.stubserver.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shared by the app job tests (J4–J13, J23, J28–J36): the stand-in server, a few waits and screen steps. */
internal object AppJobs {
    /** One server for the whole run: the app's HTTP clients keep the proxy of their build time. */
    val server: StandInServer by lazy { StandInServer.start() }

    /** Idles the main looper until [done] gives a non-null, non-false value (background calls finish). */
    fun <T : Any> await(timeoutMs: Long = 15_000, done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // runs layout frames too
            done()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; dialog: ${texts(ShadowDialog.getLatestDialog()?.window?.decorView)}, calls: ${server.log.takeLast(4)}" }
            Thread.sleep(50)
        }
    }

    /** Texts shown in [view]'s tree. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Rows the lists (RecyclerViews) in [view]'s tree hold. */
    fun rows(view: View?): Int = when (view) {
        is RecyclerView -> view.adapter?.itemCount ?: 0
        is ViewGroup -> (0 until view.childCount).sumOf { rows(view.getChildAt(it)) }
        else -> 0
    }

    /** Texts of the dialog on top, once one shows [text]. */
    fun dialogWith(text: String): List<String> = await {
        texts(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView).takeIf { t -> t.any { text in it } }
    }

    /** Types [text] into the field [id], as the user does. */
    fun View.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

    /** Taps the view [id]. */
    fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()

    /** Logs a member in the way the login screen does (J7), for jobs that need one. */
    fun logIn(mail: String = "taro@example.com", password: String = "pass1234") {
        PreferenceUtils.setSalt(server.state.salt)
        val card = server.state.members.first { it.email == mail }.cardNo
        val calls = server.log.size
        LoginViewModel().login(mail, sha1(password + server.state.salt))
        await { PreferenceUtils.getCardNo() == card && server.log.drop(calls).any { "card_getv3" in it } }
    }

    /** Starts [type] with [intent] extras and returns it resumed. */
    fun <A : Activity> start(type: Class<A>, intent: Intent = Intent()): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The next activity the app asked to start. */
    fun nextStarted(): Intent = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Enters card number and PIN on the PIN screen (reached from registration or member search) and taps Next. */
    fun enterCard(card: String, pin: String) = start(PinInputCodeActivity::class.java).window.decorView.run {
        type(R.id.tiet_input_member_number, card)
        type(R.id.tiet_input_pin_code, pin)
        tap(R.id.b_next)
    }

    /** Shows [fragment] in a bare activity, as the tab host would. */
    fun <F : Fragment> show(fragment: F): F {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }
}

/**
 * Base of the app job tests: the app starts as on a device (AppTestRunner: the manifest's
 * MAApplication and providers); screens start from their fragments and intents once its SDK start
 * has finished; the stand-in server answers every backend. Conscrypt stays out so the JDK's TLS
 * reaches the stand-in server from Firebase's threads.
 */
@RunWith(AppTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
abstract class AppJob {
    companion object { @BeforeClass @JvmStatic fun server() { AppJobs.server } }

    @Before fun app() {
        // Crashlytics' handler would end the JVM on Firebase's background failures (no session service here).
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in $t: $e") }
        AppJobs.await(30_000) { (RuntimeEnvironment.getApplication() as MAApplication).isInitialized().get() }
    }
}
