/*
 * Runs the continuous barcode decoder and routes each result. The decode callback lets one result
 * through at a time, opens web URLs from QR codes directly, and asks the view model to look up
 * other codes. The product flow then opens the product page, and the result flow shows errors in
 * dialogError. Opening a page pauses the camera, and onResume re-arms the scanner.
 */
package com.seldedex.ma2.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.ActivityScanBarcodeBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * In-store product barcode scanner of the find tab (ZXing/journeyapps). A JAN code is looked up
 * (GetItemInfoByJanCode) and the product page opens in FragmentWebview; a QR code holding a web
 * URL opens that page. The web views call [mFragment]'s onResume when they close, to restart the
 * camera.
 */
class ScanFragment : BaseFragment<ActivityScanBarcodeBinding>() {
    /**
     * Set in onCreate and cleared in onDestroy only by the same instance, so an older scanner's
     * destroy cannot clear a newer one.
     */
    companion object {
        /** The scanner currently shown, if any. */
        var mFragment: ScanFragment? = null
    }

    /** Shared with the activity, so the scan state survives the product page on top. */
    val mViewModel: ScanbarcodeViewModel by createViewModelLazy(
        ScanbarcodeViewModel::class,
        ScanFragmentStoreProvider(this),
        ScanFragmentCreationExtrasProvider(null, this),
        ScanFragmentFactoryProvider(this)
    )

    /**
     * The last error dialog; while it shows, decode results are only flagged, not handled.
     */
    var dialogError: Dialog? = null
    /**
     * Blocks further decode results once one is taken; reset in onResume or once the error dialog
     * has closed.
     */
    var isResult = false
    /**
     * True while a product page is open, so product emissions are not acted on twice.
     */
    var isStartWebview = false
    /**
     * The camera is resumed only after checkPermission has set this.
     */
    var isPermissionCamera = false

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityScanBarcodeBinding = ActivityScanBarcodeBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFragment = this
    }

    override fun init() {
        setUpToolbar(binding.topAppBar2, getString(R.string.title_header_scan_barcode), true)
        binding.topAppBar2.setNavigationOnClickListener { parentFragmentManager.popBackStackImmediate() }
        checkPermissionWithPermissionCheck()
        mViewModel.mProductScanbarcode.onEach {
            // Skips empty lookups and any emission while a page is already open. isFetch is
            // cleared so the next scan may fetch.
            if (it.janCode.isNullOrEmpty() || isStartWebview) return@onEach
            mViewModel.isFetch = false
            openProductPage(Constrans.createScanItem("%s".format(it.itemCode), "%s".format(it.colorCode)))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        mViewModel.resultCode.onEach {
            when (it.status) {
                Status.ERROR -> dialogError =
                    DialogUtils.showOkDialogError(requireActivity(), "${it.message}", it.apiName, it.comment)
                Status.ERROR_NETWORK -> dialogError =
                    DialogUtils.showErrorNetWorkSystem(requireActivity(), getString(R.string.error_read_barcode))
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.dbvScanPreview.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // If no dialog was ever shown, dialogError is null and this reset does not happen.
                // For example, a second barcode is then ignored until onResume, while a closed
                // dialog re-arms the scanner.
                if (dialogError?.isShowing == false) isResult = false
                if (isResult) return
                isResult = true
                // While an error dialog is up, the result is only marked as found.
                if (dialogError?.isShowing == true) {
                    mViewModel.iFindProduct.value = true
                    return
                }
                mViewModel.iFindProduct.value = false
                if (TextUtils.equals(result?.barcodeFormat?.name, BarcodeFormat.QR_CODE.name)) {
                    if (Patterns.WEB_URL.matcher(result?.text ?: "").matches()) {
                        // Adds tracking parameters with & when the URL already has a query, so
                        // page?id=1 becomes page?id=1&utm_source=...; otherwise they start with ?.
                        val separator = if (result?.text?.contains('?') == true) "&" else "?"
                        openProductPage("${result?.text}${separator}utm_source=apuri&utm_medium=scan&utm_campaign=app_ews_takeout")
                    } else {
                        // A QR code that is not a web URL shows the read-error dialog.
                        dialogError = DialogUtils.showErrorNetWorkSystem(
                            requireActivity(), getString(R.string.error_read_barcode)
                        )
                    }
                } else if (mViewModel.iFindProduct.value != true && !mViewModel.isFetch) {
                    // Other formats are looked up only if no lookup is running and iFindProduct is
                    // not set.
                    mViewModel.fetchProductByBarcode(result?.text ?: "")
                }
            }
        })
    }

    private fun openProductPage(url: String) {
        // Pausing the camera here keeps new results from arriving while the product page is on
        // top.
        isStartWebview = true
        binding.dbvScanPreview.pause()
        transFragment(FragmentWebview().newInstance(url))
    }

    override fun onResume() {
        super.onResume()
        // Clears both guards so scanning starts over when the page on top closes.
        isResult = false
        isStartWebview = false
        if (isPermissionCamera && view != null) binding.dbvScanPreview.resume()
    }

    override fun onPause() {
        super.onPause()
        if (view != null) binding.dbvScanPreview.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mFragment === this) mFragment = null
    }

    /** Called once the camera permission is granted. */
    fun checkPermission() {
        isPermissionCamera = true
        if (view != null) binding.dbvScanPreview.resume()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument overload, so the permission check started in init can
        // finish and reach checkPermission.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
