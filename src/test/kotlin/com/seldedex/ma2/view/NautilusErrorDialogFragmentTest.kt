package com.seldedex.ma2.view

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * buildNautilusErrorDialogFragment: 渡したタイトル・本文・ボタン文言でダイアログが表示され、
 * ボタンで閉じる。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NautilusErrorDialogFragmentTest {

    /** A subclass, as the feature screens use (e.g. CouponDetailErrorDialogFragment). */
    class SampleErrorDialogFragment : NautilusErrorDialogFragment()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AlertDialog needs an AppCompat theme on the host activity.
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = AppCompatActivity::class.java.name
            packageName = app.packageName
            theme = R.style.AppTheme
        })
    }

    @Test
    fun builderPutsTextIntoArgumentsAndReturnsTheSameFragment() {
        val fragment = SampleErrorDialogFragment()

        val built: SampleErrorDialogFragment =
            fragment.buildNautilusErrorDialogFragment("通信エラー", "時間をおいてお試しください", "閉じる")

        assertSame(fragment, built)
        val args = built.requireArguments()
        assertEquals("通信エラー", args.getString("title"))
        assertEquals("時間をおいてお試しください", args.getString("message"))
        assertEquals("閉じる", args.getString("closeButtonText"))
    }

    @Test
    fun dialogShowsTheMessageAndButtonAndTheButtonDismissesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = buildNautilusErrorDialogFragment(
            SampleErrorDialogFragment(),
            "読み込みエラー",
            "クーポンを取得できませんでした",
            "OK"
        )

        fragment.show(activity.supportFragmentManager, "ERROR")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragment.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            "クーポンを取得できませんでした",
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        )
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("OK", button.text.toString())

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ERROR"))
    }

    @Test
    fun newInstanceBuildsTheBaseDialog() {
        val fragment = NautilusErrorDialogFragment.newInstance("t", "m", "c")

        assertEquals("t", fragment.requireArguments().getString("title"))
        assertEquals("m", fragment.requireArguments().getString("message"))
        assertEquals("c", fragment.requireArguments().getString("closeButtonText"))
    }
}
