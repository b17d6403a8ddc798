/*
 * Drives one push from delivery to the opened-push report under Robolectric. A RemoteMessage built
 * here goes straight to the messaging service, and the shadow NotificationManager records what is
 * posted. The notification's PendingIntent is then replayed through StartUpDriver, from
 * SplashActivity to MainActivity to the coupon list. The StandInServer must outlive the whole flow
 * because the open report arrives in the background and is read from its state. The finally block
 * stops the server even when an assertion fails.
 */
package com.seldedex.ma2.jobs

import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.seldedex.ma2.app.AOKIMessagingService
import com.seldedex.ma2.app.AppTestRunner
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.stubserver.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J23: Firebase hands a push to the app's messaging service, as its host would; the app shows the
 * notification, and its tap starts SplashActivity, which opens the pushed command in MainActivity
 * and tells the server the push was opened. The device is registered with the push service as on
 * Android 13+ before the member allows notifications (no FCM token here: Play services are absent).
 */
@RunWith(AppTestRunner::class)
class J23ReceivePushTest {
    @Test
    fun aPushIsShownAndItsTapOpensThePushedCommand() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false) // Android 13+ before POST_NOTIFICATIONS is granted
        val server = StandInServer.start()
        try {
            // launchThroughOnboarding returns a pair whose second element is the intent to start
            // after onboarding, so starting it brings the app to where a push can be handled.
            StartUpDriver.start(StartUpDriver.launchThroughOnboarding(app).second)
            val push = RemoteMessage.Builder("000000000000@fcm.googleapis.com").addData("version", "ma2.0")
                .addData("push_id", "1").addData("push_id_type", "1").addData("title", "お知らせ")
                .addData("message", "セール開始").addData("cmd_trans", "common_coupon").build()
            notifications.setNotificationsEnabled(true) // the member allows notifications
            Robolectric.setupService(AOKIMessagingService::class.java).onMessageReceived(push)
            shadowOf(Looper.getMainLooper()).idle() // the local broadcast reaches MAApplication's receiver

            // single() fails when nothing or more than one notification was posted, so a duplicate
            // post for one push fails here.
            val shown = notifications.allNotifications.single()
            assertEquals("セール開始", shadowOf(shown).contentText)
            val splash = shadowOf(shown.contentIntent).savedIntent
            assertEquals("com.seldedex.ma2.app.SplashActivity", splash.component!!.className)
            // Draining the shadow's queue of started activities means the awaitNextStart calls
            // below see only what the notification tap starts.
            while (shadowOf(app).nextStartedActivity != null) Unit // what start-up opened before the push
            StartUpDriver.start(splash)
            StartUpDriver.start(StartUpDriver.awaitNextStart(app)!!) // MainActivity, from the notification
            assertEquals(CommonCouponListPagerActivity::class.java.name, StartUpDriver.awaitNextStart(app)!!.component!!.className)
            val user = server.state.users.getValue(NautilusIdentify.pId)
            // The report is sent in the background, so polling comes before the exact-set check,
            // and that equality also fails on any extra id.
            StartUpDriver.poll { 1 in user.openedPushes }
            assertEquals(setOf(1), user.openedPushes)
        } finally {
            server.stop()
        }
    }
}
