/*
 * Feeds barcode results into the scanner's callback instead of through a camera. scan() finds the
 * ScanFragment on top, reads BarcodeView's private callback by reflection and calls it with a
 * ZXing Result, then waits for the product web view fragment. leave() presses Back twice, for the
 * product page and for the scanner, so the さがす tab can open a fresh scanner. Camera permission is
 * granted before the scan button is tapped.
 */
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J30: a member taps the さがす tab's scan button; the camera reads a product's JAN code, the app
 * looks the product up and opens its page, and the scan is listed in the my page's scan history. A
 * QR code of a web address opens that page.
 */
class J30ScanBarcodeTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShopJobs.tab<FindFragmment>(main, "さがす").tapText("バーコードスキャン")
        // What the scanner view hands the app when its camera decodes a code.
        fun scan(text: String, format: BarcodeFormat): FragmentWebview {
            val scanner = AppJobs.await { AppJobs.top(main) as? ScanFragment }
            val view = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.dbv_scan_preview)!!.barcodeView
            // getDeclaredField throws NoSuchFieldException if BarcodeView has no field of that
            // name; setAccessible lets the private value be read.
            val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
            // The Result carries only text and format; its raw bytes and result points are null,
            // and so is the BarcodeResult's source data.
            callback.barcodeResult(BarcodeResult(Result(text, null, null, format), null))
            return AppJobs.await { AppJobs.top(main) as? FragmentWebview }
        }
        val page = scan("4900000000011", BarcodeFormat.EAN_13)
        assertTrue(page.directUrl, page.directUrl.contains("/A1001"))
        // Back from the product page and the scanner
        fun leave() = repeat(2) { main.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        leave()

        // A QR code of a page address without a query: the app's tracking query starts with "?"
        ShopJobs.tab<FindFragmment>(main, "さがす").tapText("バーコードスキャン")
        val qrPage = scan("https://www.example.com/shop/A1001", BarcodeFormat.QR_CODE)
        // Exact equality also fixes the order of the appended parameters.
        assertEquals("https://www.example.com/shop/A1001?utm_source=apuri&utm_medium=scan&utm_campaign=app_ews_takeout", qrPage.directUrl)
        leave()

        // The scans on the my page
        ShopJobs.tab<FragmentMyPage>(main, "マイページ").tapText("スキャン・お取り置き")
        // The history screen is looked up only as BaseFragmentWithTabbar and must show the wool
        // suit, the product the JAN scan opened.
        ShopJobs.shown(ShopJobs.top<BaseFragmentWithTabbar>(main), "ウールスーツ")
    }
}
