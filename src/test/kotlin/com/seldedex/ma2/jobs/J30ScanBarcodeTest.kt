package com.seldedex.ma2.jobs

import android.Manifest
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.view.fragment.FragmentMyPage
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.searchScreen.FindFragmment
import com.seldedex.ma2.view.fragment.ScanFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J30: a member taps the さがす tab's scan button; the camera reads a product's JAN code, the app
 * looks the product up and opens its page, and the scan is listed in the my page's scan history.
 */
class J30ScanBarcodeTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShopJobs.tab<FindFragmment>(main, "さがす").tapText("バーコードスキャン")
        val scanner = AppJobs.await { AppJobs.top(main) as? ScanFragment }
        // What the scanner view hands the app when its camera decodes an EAN-13 code.
        val view = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.dbv_scan_preview)!!.barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("4900000000011", null, null, BarcodeFormat.EAN_13), null))
        val page = AppJobs.await { AppJobs.top(main) as? FragmentWebview }
        assertTrue(page.directUrl, page.directUrl.contains("/A1001"))

        // Back from the product page and the scanner, then the scans on the my page
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        ShopJobs.tab<FragmentMyPage>(main, "マイページ").tapText("スキャン・お取り置き")
        ShopJobs.shown(ShopJobs.top<BaseFragmentWithTabbar>(main), "ウールスーツ")
    }
}
