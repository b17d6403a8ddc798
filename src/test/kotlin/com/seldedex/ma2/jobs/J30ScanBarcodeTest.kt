package com.seldedex.ma2.jobs

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.seldedex.ma2.R
import com.seldedex.ma2.view.activity.ScanBarcodeActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30: the camera reads a product's JAN code; the app looks the product up and opens its page. */
class J30ScanBarcodeTest : AppJob() {
    @Test
    fun aScannedJanCodeOpensTheProductPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scanner = AppJobs.start(ScanBarcodeActivity::class.java)
        // What the scanner view hands the app when its camera decodes an EAN-13 code.
        val view = scanner.findViewById<DecoratedBarcodeView>(R.id.dbv_scan_preview)!!.barcodeView
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("4900000000011", null, null, BarcodeFormat.EAN_13), null))
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("directUrl")!!.contains("A1001"))
    }
}
