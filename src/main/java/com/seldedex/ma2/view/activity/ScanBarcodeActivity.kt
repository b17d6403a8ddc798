/*
 * Runs a continuous camera barcode scan and sends each read one of two ways: QR codes holding a
 * web URL open WebViewActivity with tracking parameters added, and other formats are looked up
 * through ScanbarcodeViewModel. The view model's product flow, collected in init, opens
 * WebViewActivity at a scan-item address built from the product's item and color codes. Its result
 * flow shows error dialogs. The flags isResult and isStartWebview gate the scan callback so that
 * one read leads to one action, and onResume clears both so scanning starts again when the user
 * returns. Camera permission is requested in onCreate through the dispatcher extension, and the
 * answer is kept in isPermissionCamera and isPermissionAnswered.
 */
package com.seldedex.ma2.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityScanBarcodeBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScanBarcodeActivity :
    BaseActivity<ScanbarcodeViewModel, ActivityScanBarcodeBinding>() {
    companion object {
        var EXTRA_RESULT = "extra_result"
    }

    /**
     * Holds the last error dialog shown; the scan callback checks whether it is still showing
     * before it accepts a new read.
     */
    var dialogError: Dialog? = null
    lateinit var dialogLoading: Dialog
    /**
     * Set once a read has been taken, so later frames are ignored until onResume clears it or the
     * error dialog has been dismissed.
     */
    var isResult = false
    /**
     * Keeps repeated product emissions from starting more than one WebViewActivity; onResume
     * resets it.
     */
    var isStartWebview = false
    var isFirstTime = true
    val mViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this)[ScanbarcodeViewModel::class.java]
    }

    /**
     * Only checkPermission sets this to true, while isPermissionAnswered becomes true on any
     * system answer, so onResume can tell a refusal from a request still pending.
     */
    var isPermissionCamera = false
    var isPermissionAnswered = false

    override fun getViewBinding(): ActivityScanBarcodeBinding =
        ActivityScanBarcodeBinding.inflate(layoutInflater)

    override fun init() {
        setUpToolbar(getString(R.string.title_header_scan_barcode), true)
        dialogLoading = DialogUtils.createProgressDialog(this)
        mViewModel.mProductScanbarcode.onEach {
            // Results without a jan code stop here and show no dialog.
            if (it.janCode.isNullOrEmpty()) {
                return@onEach
            }
            if (TextUtils.isEmpty(it.janCode)) {
                if (!isFirstTime) {
                    dialogError =
                        DialogUtils.showErrorNetWorkSystem(
                            this,
                            getString(R.string.error_read_barcode)
                        )
                } else {
                    isFirstTime = false
                }
            } else {
                // isFetch is cleared so that the next barcode can be fetched again.
                if (!isStartWebview) {
                    mViewModel.isFetch = false
                    // Each code goes through "%s".format, so a null colorCode becomes the text
                    // null in the address.
                    val action = Constrans.createScanItem(
                        "%s".format(
                            it.itemCode
                        ),
                        "%s".format(it.colorCode)
                    )
                    // isNeedSSO carries the current PreferenceUtils.isLogin value.
                    val intent = Intent(this, WebViewActivity::class.java)
                        .putExtra("directUrl", action)
                        .putExtra("haveToolbar", true)
                        .putExtra("isNeedSSO", PreferenceUtils.isLogin)
                    isStartWebview = true
                    startActivity(intent)
                }
            }
        }.launchIn(lifecycleScope)
        /*Result error API */
        mViewModel.resultCode.onEach {
            // ERROR shows the API's message with its name and comment, ERROR_NETWORK shows the
            // generic read-error text, and other statuses are ignored.
            when (it.status) {
                Status.ERROR -> {
                    dialogError =
                        DialogUtils.showOkDialogError(this, "${it.message}", it.apiName, it.comment)
                }
                Status.ERROR_NETWORK -> {
                    /*Error network or server*/
                    dialogError =
                        DialogUtils.showErrorNetWorkSystem(
                            this,
                            getString(R.string.error_read_barcode)
                        )
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the camera permission is already held, checkPermission runs at once; otherwise the
        // system request is started.
        checkPermissionWithPermissionCheck()
        // decodeContinuous calls back for every decoded frame, which is why the flags below are
        // needed.
        binding.dbvScanPreview.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // Once the previous error dialog is dismissed, isResult is cleared so a fresh read
                // can go through; when no dialog has been shown (null), the flag is left
                // unchanged.
                if (dialogError?.isShowing == false) {
                    isResult = false
                }
                if (!isResult) {
                    isResult = true
                    // While the error dialog is visible, a read only sets iFindProduct to true,
                    // which also blocks the fetch path below.
                    if (dialogError?.isShowing == true) {
                        mViewModel.iFindProduct.value = true
                        return
                    }
                    mViewModel.iFindProduct.value = false
                    // Formats are compared by enum name, so a null result gives a null name and
                    // falls through to the product lookup.
                    if (TextUtils.equals(
                            result?.barcodeFormat?.name,
                            BarcodeFormat.QR_CODE.name
                        )
                    ) {
                        // The whole text must match Patterns.WEB_URL, and the tracking parameters
                        // are appended after an ampersand without checking for an existing query.
                        if (Patterns.WEB_URL.matcher(result?.text).matches()) {
                            val intent = Intent(this@ScanBarcodeActivity, WebViewActivity::class.java)
                                .putExtra("directUrl", "${result?.text}&utm_source=apuri&utm_medium=scan&utm_campaign=app_ews_takeout")
                                .putExtra("haveToolbar", true)
                                .putExtra("isNeedSSO", PreferenceUtils.isLogin)
                            startActivity(intent)
                        } else {
                            dialogError =
                                DialogUtils.showErrorNetWorkSystem(
                                    this@ScanBarcodeActivity,
                                    getString(R.string.error_read_barcode)
                                )
                        }
                    } else {
                        // A fetch starts only when this read was not blocked by a dialog and
                        // isFetch is false; a null text is sent as an empty string.
                        if (mViewModel.iFindProduct.value != true && !mViewModel.isFetch) {
                            mViewModel.fetchProductByBarcode(result?.text ?: "")
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.dbvScanPreview.resume()
        // Clearing both flags here lets the next read act again after returning from
        // WebViewActivity.
        isResult = false
        isStartWebview = false
        // After a refusal, the user is sent to MainActivity on resume; before any answer,
        // isPermissionAnswered keeps this from firing.
        if (!isPermissionCamera && isPermissionAnswered) {
            startActivity(
                Intent(this, MainActivity::class.java)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        binding.dbvScanPreview.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
    }

    /**
     * The dispatcher calls this only when the camera permission is held or has just been granted.
     */
    fun checkPermission() {
        isPermissionCamera = true
    }

    /**
     * Hands the camera permission answer to ScanBarcodeActivityPermissionsDispatcher, which calls
     * checkPermission when it was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set for every answer, granted or refused, so that onResume can react to a refusal.
        isPermissionAnswered = true
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
