/*
 * Lets tests step the app through start-up on Robolectric's paused main looper while real
 * background threads do their work. poll is the single waiting loop: it idles the looper, checks a
 * condition and sleeps, until the condition holds or a deadline passes. awaitNextStart reads the
 * next activity intent the application recorded. launchThroughOnboarding chains those intents
 * through the onboarding steps by tapping each step's button, and start turns an intent into a
 * resumed activity. Reading nextStartedActivity removes that intent, so each start is seen by one
 * caller only.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app's start-up under Robolectric: idles the main looper while the SDK's background
 * start-up work (initialisation, version check against the stand-in server) runs, and hands back
 * the next activity intent the app starts.
 */
internal object StartUpDriver {

    /**
     * The limit of a wait for what a working run does: far above what the busiest machine needs
     * (job tests run several times slower there), so only a broken run reaches it.
     */
    const val LIMIT_MS = 5 * 60_000L

    /**
     * The tests' one wait: idles the main looper (moving its clock on when [moveClock], which runs
     * timed work and layout frames) until [done] gives a non-null, non-false value, while background
     * calls finish; null when none comes within [timeoutMs].
     */
    fun <T : Any> poll(timeoutMs: Long = LIMIT_MS, moveClock: Boolean = false, done: () -> T?): T? {
        // The deadline uses wall-clock time because idleFor moves the looper's own clock, so that
        // clock cannot tell how long the wait has really lasted.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor(50 ms) moves the paused looper's clock on by 50 ms and runs what falls due;
            // plain idle runs only work already due.
            if (moveClock) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) else shadowOf(Looper.getMainLooper()).idle()
            // A Boolean false counts as not done, so a condition may return a plain Boolean. Any
            // other non-null value, such as an Intent or true, ends the wait and is returned.
            done()?.takeIf { it != false }?.let { return it }
            // The deadline is checked only after one idle and one check, so even a timeout of 0
            // tries once.
            if (System.currentTimeMillis() >= deadline) return null
            // The sleep gives background threads time to post their results to the main looper
            // before the next idle.
            Thread.sleep(50)
        }
    }

    /** The next startActivity intent, or null when none comes within [timeoutMs]. */
    fun awaitNextStart(app: Application, timeoutMs: Long = LIMIT_MS): Intent? = poll(timeoutMs) { shadowOf(app).nextStartedActivity }

    /** The button a new user taps on each onboarding step the app registers (MAApplication.addOnboardingNavigation). */
    private val stepButtons = mapOf(
        PrivacyActivity::class.java.name to R.id.b_policy_accept,
        AppIntroductionActivity::class.java.name to R.id.btn_next,
    )

    /**
     * Launches SplashActivity and goes through each onboarding step it opens as a new user does
     * (the step's own button, tapped until the step closes), handing the step's result back to the
     * splash, until it starts MainActivity. Gives the steps' class names and the MainActivity intent.
     */
    fun launchThroughOnboarding(app: Application): Pair<List<String>, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val steps = mutableListOf<String>()
        // The splash's first start must come within LIMIT_MS; the !! turns a missing start into a
        // NullPointerException.
        var next = awaitNextStart(app)!!
        // At most 5 steps are followed. After 5 the loop stops and returns whatever intent came
        // next, even if it is not MainActivity's.
        while (next.component!!.className != MainActivity::class.java.name && steps.size < 5) {
            steps += next.component!!.className
            val step = start(next)
            // getValue throws NoSuchElementException for a step class missing from stepButtons, so
            // every onboarding step needs its button listed there.
            val button = stepButtons.getValue(next.component!!.className)
            // The button is tapped only while the step is still open. isFinishing turning true
            // ends poll with true; a timeout gives null and raises the AssertionError.
            poll { step.isFinishing.also { if (!it) step.findViewById<View>(button).performClick() } }
                ?: throw AssertionError("onboarding step ${steps.last()} did not close within $LIMIT_MS ms of taps on its button")
            AppJobs.returnResult(step, to = splash)
            next = awaitNextStart(app)!!
        }
        return steps to next
    }

    /** Creates, starts and resumes the activity [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The class is loaded by the name in the intent's component; an intent without a component
        // fails on the !!, and the unchecked cast is why the warning is suppressed.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
