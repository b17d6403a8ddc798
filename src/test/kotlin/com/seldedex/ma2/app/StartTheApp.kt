package com.seldedex.ma2.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.seldedex.ma2.jobs.AppJobs
import com.seldedex.ma2.stubserver.StandInServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: `mvn -B test -Dtest=StartTheApp`. Starts the stand-in server, launches
 * SplashActivity (MAApplication comes from the manifest), follows the activities start-up opens
 * until one stays, then prints it, its visible texts and a PNG of its window.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 window
class StartTheApp {

    @Test
    fun start() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // setup creates, starts and resumes the splash; the variable is typed Activity so that
            // later screens of any class can replace it.
            var shown: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The splash always moves on once the SDK is up; after that, wait briefly for more.
            while (true) {
                // While the splash is shown the wait is LIMIT_MS; any later screen gets 3000 ms. A
                // screen that starts nothing within its wait ends the loop and becomes the one
                // reported.
                val next = StartUpDriver.awaitNextStart(app, if (shown is SplashActivity) StartUpDriver.LIMIT_MS else 3_000) ?: break
                shown = StartUpDriver.start(next)
            }
            val decor = shown.window.decorView
            println("Shown: ${shown.javaClass.name}")
            AppJobs.texts(decor).forEach { println("  text: $it") }
            println("Screenshot: ${screenshot(decor).absolutePath}")
        } finally {
            server.stop()
        }
    }

    private fun screenshot(view: View): File {
        // An activity that was never laid out has a zero-sized decor view, and createBitmap
        // rejects a zero width or height. So the view is laid out at exactly 1080x1920, the pixel
        // size of the configured 360x640 dp at xxhdpi (times 3).
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the process's working directory, and every run overwrites the
        // same file.
        val file = File("target/start-screen.png")
        file.parentFile?.mkdirs()
        // The quality argument 100 has no effect on lossless PNG; use closes the stream even if
        // compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
